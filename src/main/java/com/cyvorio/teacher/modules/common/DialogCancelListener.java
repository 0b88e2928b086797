/*
 * Hides the soft keyboard when a dialog is cancelled, using whichever view inside the dialog
 * currently holds focus.
 */
package com.cyvorio.teacher.modules.common;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * 对话框取消（返回键或点击外部）：收起软键盘
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        android.app.Dialog d = (android.app.Dialog) dialog;
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (d.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) d.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(d.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
