/*
 * Maps the checked radio button to the fragment's numeric question type, then has the fragment
 * rebuild its choice layout for that type.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.widget.RadioGroup;

import com.cyvorio.teacher.grammar.R;

class ChoiceModeListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Codes are 0 for the single-choice button, 1 for the multi-choice button and 2 for the
        // answer button; ChoiceClickListener treats 0 as one answer only.
        switch (i) {
            case R.id.assign_photo_radio_muitlchoice:
                fragment.questionType = 1;
                break;
            case R.id.assign_photo_radio_sniglechoice:
                fragment.questionType = 0;
                break;
            case R.id.assign_photo_radio_answer:
                fragment.questionType = 2;
                break;
        }
        // Runs for any id, so an unknown id still rebuilds the layout with questionType unchanged.
        fragment.updateChoiceLayout();
    }

    ChoiceModeListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
