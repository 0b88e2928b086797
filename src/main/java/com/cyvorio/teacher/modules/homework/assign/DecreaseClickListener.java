/*
 * Handles the minus button of one section row in the grammar list: it lowers the section's chosen
 * item count by five, not below zero, saves the section through the host's homework service, then
 * redraws the list.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.modules.common.ToastUtils;

/**
 * 减少按钮点击回调，每次减少5道题
 */
class DecreaseClickListener implements View.OnClickListener {

    final GrammarSectionAdapter adapter;
    final SectionNode section;

    DecreaseClickListener(GrammarSectionAdapter adapter, SectionNode section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // A zero count only shows a toast and returns, so nothing is saved or redrawn.
        if (section.itemCount == 0) {
            ToastUtils.showShortToast(adapter.fragment.getActivity(), "还没有添加题目！");
            return;

        }
        // Example: 7 becomes 2, while 3 becomes 0 instead of -2.
        if(section.itemCount >= 5){
            section.itemCount -= 5;
        }else {
            section.itemCount = 0;
        }
        adapter.fragment.homeworkService.updateGroup(section);
        adapter.notifyDataSetChanged();
    }
}
