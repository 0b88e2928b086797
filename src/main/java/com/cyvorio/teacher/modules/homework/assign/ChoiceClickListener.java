/*
 * Updates the fragment's correct answers when a choice view is tapped, then redraws the choice
 * options so the marks match the new answers.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The view's tag must hold the choice index as an Integer, or the cast throws.
        Integer index = (Integer) view.getTag();
        // Type 0 keeps exactly one answer, so the tapped index replaces any others; every other
        // type toggles the tapped index on or off.
        if (fragment.questionType == 0) {
            fragment.rightAnswers.clear();
            fragment.rightAnswers.add(index);
        } else {
            if (fragment.rightAnswers.contains(index)) {
                // The boxed index is removed by value, not by position.
                fragment.rightAnswers.remove(index);
            } else {
                fragment.rightAnswers.add(index);
            }
        }
        fragment.showChoiceOptions();
    }

    ChoiceClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
