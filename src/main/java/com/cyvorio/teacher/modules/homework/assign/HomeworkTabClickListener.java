/*
 * Shared click handler for the assignment page. The make button opens HomeworkPreviewFragment as a
 * sub-page only when the host's make-homework service has at least one selected question. The four
 * tab views switch the host's pages through selectPage. Ids not listed here do nothing.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;
import com.cyvorio.teacher.modules.homework.HomeworkPreviewFragment;

/**
 * 作业页面的点击回调，处理标签切换和生成作业按钮的点击事件
 */
class HomeworkTabClickListener implements View.OnClickListener {

    final AssignHomeworkFragment fragment;

    HomeworkTabClickListener(AssignHomeworkFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assign_make:
                // A null selected list and an empty one both count as nothing chosen. The toast is
                // shown and no preview opens.
                if (fragment.makeHomeworkService.getSelectedList() == null
                        || fragment.makeHomeworkService.getSelectedList().size() == 0) {
                    ToastUtils.showShortToast(fragment.getActivity(),
                            "您还没有选择题目");
                    return;
                }
                // The preview page is created by class name with no arguments, then shown by the
                // host.
                HomeworkPreviewFragment subFragment = (HomeworkPreviewFragment) Fragment
                        .instantiate(fragment.getActivity(),
                                HomeworkPreviewFragment.class.getName(), null);
                fragment.showFragment((BaseSubFragment) subFragment);
                break;
            // Each tab maps to an index for selectPage: personal 0, refenence 1, knowledge 2,
            // paper 3. Changing the tab order means changing these indices.
            case R.id.assign_homework_personal:
                fragment.selectPage(0);
                break;
            case R.id.assign_homework_refenence:
                fragment.selectPage(1);
                break;
            case R.id.assign_homework_knowledge:
                fragment.selectPage(2);
                break;
            case R.id.assign_homework_paper:
                fragment.selectPage(3);
                break;
            default:
                break;
        }
    }
}
