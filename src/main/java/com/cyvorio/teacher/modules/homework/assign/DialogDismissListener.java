/*
 * Dialog button handler that closes the dialog whichever button index was pressed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class DialogDismissListener implements DialogActionListener {

    @Override
    public void onButtonClick(Dialog dialog, int index) {
        dialog.dismiss();
    }

    DialogDismissListener(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPreviewFragment fragment;
}
