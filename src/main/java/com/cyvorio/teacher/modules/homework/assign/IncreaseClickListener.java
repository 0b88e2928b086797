/*
 * Handles the plus button of one section row. It raises the chosen item count by five, capped at
 * the section's questionCount. It then saves the section through the host's homework service and
 * redraws the list.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.modules.common.ToastUtils;

/**
 * 增加按钮点击回调，每次增加5道题
 */
class IncreaseClickListener implements View.OnClickListener {

    final GrammarSectionAdapter adapter;
    final SectionNode section;

    IncreaseClickListener(GrammarSectionAdapter adapter, SectionNode section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // A section with no questions only shows a toast; nothing is saved or redrawn.
        if(section.questionCount == 0){
            ToastUtils.showShortToast(adapter.fragment.getActivity(), "当前章节无题目！");
        }else {
            if (section.itemCount == section.questionCount) {
                ToastUtils.showShortToast(adapter.fragment.getActivity(), "当前章节无更多题目");
                return;
            }
            // Example with questionCount 12: 0 becomes 5, then 10, then 12 because 15 would pass
            // the cap. At 12 the check above stops further clicks.
            if ((section.itemCount + 5) < section.questionCount) {
                section.itemCount += 5;
            } else {
                section.itemCount = section.questionCount;
            }
            adapter.fragment.homeworkService.updateGroup(section);
            adapter.notifyDataSetChanged();
        }
    }
}
