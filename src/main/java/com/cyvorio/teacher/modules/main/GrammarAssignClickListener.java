/*
 * Handles the grammar assignment button on the homework fragment by choosing which assignment
 * screen to push. When no grammar book id is stored in preferences, the book picker opens first
 * and gets a GrammarBookCallback that later opens the grammar assignment form. Otherwise the form
 * opens straight away.
 */
package com.cyvorio.teacher.modules.main;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.modules.homework.assign.AssignGrammarBookFragment;
import com.cyvorio.teacher.modules.homework.assign.AssignGrammarFragment;

class GrammarAssignClickListener implements View.OnClickListener {

    final MainHomeworkFragment fragment;

    GrammarAssignClickListener(MainHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseUIFragment tempFragment;
        String grammerBookId = PrefsUtil.getString("grammar_bookValue");
        // An empty or absent stored value counts as no book chosen, so the picker is shown instead
        // of the form.
        if (TextUtils.isEmpty(grammerBookId)) {
            tempFragment = AssignGrammarBookFragment.newFragment(fragment.getActivity(),
                    AssignGrammarBookFragment.class, null);
            ((AssignGrammarBookFragment) tempFragment).setCallback(new GrammarBookCallback(this));
        } else {
            tempFragment = (AssignGrammarFragment) Fragment.instantiate(fragment.getActivity(),
                    AssignGrammarFragment.class.getName(), null);
        }
        // Both branches end here, so whichever screen was built is pushed by the same homework
        // fragment.
        fragment.showFragment((BaseSubFragment) tempFragment);
    }

}
