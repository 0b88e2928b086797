package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;

/**
 * Hides the soft keyboard before saving the draft. Which view was clicked does not matter.
 */
class ActivityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ScreenUtils.hideKeyboard(fragment.getActivity());
        fragment.saveDraft();
    }

    ActivityClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
