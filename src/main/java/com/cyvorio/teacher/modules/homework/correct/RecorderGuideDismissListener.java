/*
 * Runs when the recorder guide closes. It sets the prefs_guide_recorder_click flag to true and, if
 * recordings already exist, moves on to the play guide.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.content.DialogInterface;

import com.cyvorio.teacher.base.util.PrefsUtil;

class RecorderGuideDismissListener implements DialogInterface.OnDismissListener {

    final MultiPictureAnswerItemFragment fragment;

    RecorderGuideDismissListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrefsUtil.putBoolean("prefs_guide_recorder_click", true);
        // A null recorder list and an empty one both skip the play guide.
        if (fragment.recorderLayout.getRecorders() != null
                && !fragment.recorderLayout.getRecorders().isEmpty()) {
            fragment.showPlayGuide();
        }
    }
}
