/*
 * Click handler for the correction-mark reminder: it reports whether the confirm button was
 * pressed, plus the checkbox state as text, to the listener.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.cyvorio.teacher.grammar.R;

/**
 * 批改标记提醒的按钮：是否确认，以及“不再提醒”勾选状态（"true"/"false"）交给 InputDialogListener
 */
class CorrectMarkClickListener implements View.OnClickListener {

    final InputDialogListener listener;
    final Dialog dialog;
    final CheckBox checkBox;

    CorrectMarkClickListener(InputDialogListener listener, Dialog dialog, CheckBox checkBox) {
        this.listener = listener;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel; the checkbox state is sent
        // either way as "true" or "false".
        listener.onInputResult(dialog, v.getId() == R.id.dialog_common_confirm, String.valueOf(checkBox.isChecked()));
    }
}
