/*
 * Dialog button handler bound to a HomeworkPreviewFragment.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class ConfirmDialogListener implements DialogActionListener {
    final HomeworkPreviewFragment fragment;

    ConfirmDialogListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Button 0 opens the add-class page first; any button then dismisses the fragment's
        // confirmDialog field rather than the dialog passed in.
        if (which == 0) {
            fragment.openAddClassPage();
        }
        fragment.confirmDialog.dismiss();
    }
}
