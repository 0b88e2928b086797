/*
 * Continues the grammar assignment flow once the book picker reports that it has finished. It
 * creates the grammar assignment form and pushes it through the homework fragment held by the
 * click listener that opened the picker.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.app.Fragment;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.homework.assign.AssignFinishCallback;
import com.cyvorio.teacher.modules.homework.assign.AssignGrammarFragment;

class GrammarBookCallback implements AssignFinishCallback {

    final GrammarAssignClickListener listener;

    GrammarBookCallback(GrammarAssignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        BaseSubFragment grammarFormFragment = (AssignGrammarFragment) Fragment.instantiate(
                listener.fragment.getActivity(), AssignGrammarFragment.class.getName(), null);
        listener.fragment.showFragment(grammarFormFragment);
    }

}
