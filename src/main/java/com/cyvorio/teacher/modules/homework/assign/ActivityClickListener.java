package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.base.util.DensityUtil;

/**
 * Hides the soft keyboard before saving the draft. Which view was clicked does not matter.
 */
class ActivityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        DensityUtil.hideInputMethod(fragment.getActivity());
        fragment.saveDraft();
    }

    ActivityClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
