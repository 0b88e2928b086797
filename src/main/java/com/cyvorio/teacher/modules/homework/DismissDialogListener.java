/*
 * Dialog button handler that dismisses the dialog passed to it for any button index; unlike
 * ConfirmDialogListener, it does not touch the fragment's own dialog field.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class DismissDialogListener implements DialogActionListener {
    final HomeworkPreviewFragment fragment;

    DismissDialogListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
