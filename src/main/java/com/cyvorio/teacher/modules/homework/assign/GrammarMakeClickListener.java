/*
 * Handles the make-homework button on the grammar page. When the host's currentType is zero it
 * shows a toast and stops. Otherwise it creates an AssignPreviewFragment and shows it as a
 * sub-page of the host.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.ToastUtils;

/**
 * 语法精练底部生成作业按钮点击回调，校验题目数量后打开作业预览子页面
 */
class GrammarMakeClickListener implements View.OnClickListener {

    final AssignGrammarFragment fragment;

    GrammarMakeClickListener(AssignGrammarFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        // Only the assign_make id is handled; any other view sharing this listener falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.assign_make:
                if (fragment.currentType == 0) {
                    ToastUtils.showShortToast(fragment.getActivity(), "您还没有选择题目");
                    return;
                }
                // The preview fragment is built by class name with no arguments.
                AssignPreviewFragment subFragment = (AssignPreviewFragment) Fragment
                        .instantiate(fragment.getActivity(),
                                AssignPreviewFragment.class.getName(), null);
                fragment.showFragment((BaseSubFragment) subFragment);
                break;
            default:
                break;
        }
    }
}
