/*
 * Handles the multi-picture confirm dialog: button position 0 submits the audio answers, and every
 * press then dismisses the fragment's main dialog.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class MultiPictureConfirmDialogListener implements DialogActionListener {

    final MultiPictureAnswerItemFragment fragment;
    MultiPictureConfirmDialogListener(MultiPictureAnswerItemFragment fragment) { this.fragment = fragment; }

    @Override
    public void onButtonClick(Dialog dialog, int position) {
        if (position == 0) {
            fragment.submitAudioAnswers();
        }
        fragment.mainDialog.dismiss();
    }
}
