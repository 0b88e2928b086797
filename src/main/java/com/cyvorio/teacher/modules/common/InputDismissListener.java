/*
 * Hides the soft keyboard when a dialog is dismissed, using the stored EditText's window token
 * rather than the dialog's focused view.
 */
package com.cyvorio.teacher.modules.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入对话框关闭时收起软键盘
 */
class InputDismissListener implements DialogInterface.OnDismissListener {

    final EditText editText;
    final Context context;

    InputDismissListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on every dismissal, whichever button or path closed the dialog, so the keyboard
        // does not stay open.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
