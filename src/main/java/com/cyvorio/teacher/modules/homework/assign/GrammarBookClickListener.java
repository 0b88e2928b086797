/*
 * Opens the book picker page as a sub-fragment that slides in from the right, and shows it from
 * the host. It hooks a GrammarBookSelectListener to the picker, so finishing a pick clears the
 * host's homework service and reloads the grammar book.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.solsabex.framework.app.fragment.AnimType;
import com.solsabex.framework.app.fragment.BaseSubFragment;

/**
 * 点击后打开书籍教材选择子页面
 */
class GrammarBookClickListener implements View.OnClickListener {

    final AssignGrammarFragment fragment;

    GrammarBookClickListener(AssignGrammarFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        AssignGrammarBookFragment subFragment = AssignGrammarBookFragment
                .newFragment(fragment.getActivity(),
                        AssignGrammarBookFragment.class, null, AnimType.RIGHT_TO_LEFT);
        // The finish callback is set before the page is shown, so the pick can report back.
        subFragment.setCallback(new GrammarBookSelectListener(this));
        fragment.showFragment((BaseSubFragment) subFragment);
    }
}
