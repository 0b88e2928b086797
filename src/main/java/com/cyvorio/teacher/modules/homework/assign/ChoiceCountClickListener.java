/*
 * Routes clicks to the fragment by the clicked view's id: the decrease and increase buttons change
 * the choice count, and the knowledge view opens the knowledge selector.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class ChoiceCountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // A view with any other id falls through the switch and nothing happens.
        switch (view.getId()) {
            case R.id.assign_photo_choice_decrease:
                // false lowers the count and true raises it, in the same call.
                fragment.changeChoiceCount(false);
                break;
            case R.id.assign_photo_choice_increase:
                fragment.changeChoiceCount(true);
                break;
            case R.id.assign_photo_knowledge:
                fragment.openKnowledgeSelector();
                break;
        }
    }

    ChoiceCountClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
