/*
 * Adapts a dialog button callback into an input result, reading the EditText's text at the moment
 * of the click.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.widget.EditText;

/**
 * 输入对话框按钮：把按钮（确认为 0）和输入内容交给 InputDialogListener
 */
class InputConfirmListener implements DialogActionListener {

    final InputDialogListener listener;
    final EditText editText;

    InputConfirmListener(InputDialogListener listener, EditText editText) {
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Index 0 counts as confirmed; any other index reports not confirmed but still passes the
        // current text.
        listener.onInputResult(dialog, which == 0, editText.getText().toString());
    }
}
