/*
 * Button handler for the upload-failed dialog: which 0 retries uploadVoiceRecord, and every button
 * then dismisses the fragment's current dialog.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class UploadFailDialogListener implements DialogActionListener {

    final UploadFailRetryRunnable owner;

    UploadFailDialogListener(UploadFailRetryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        if (which == 0) {
            owner.fragment.uploadVoiceRecord();
        }
        // Dismisses fragment.dialog, the one UploadFailRetryRunnable stored, not the dialog
        // argument.
        owner.fragment.dialog.dismiss();
    }
}
