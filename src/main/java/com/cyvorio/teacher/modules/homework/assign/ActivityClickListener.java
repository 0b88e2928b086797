package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.solsabex.framework.utils.ScreenUtils;

/**
 * Hides the soft keyboard, then checks the input and submits it. Which view was clicked does not matter.
 */
class ActivityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ScreenUtils.hideKeyboard(fragment.getActivity());
        fragment.checkAndSubmit();
    }

    ActivityClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
