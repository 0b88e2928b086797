/*
 * Forwards dialog button clicks to a DialogActionListener as an index, with the clicked view's id
 * deciding the index.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.view.View;

import com.cyvorio.teacher.grammar.R;

/**
 * 对话框按钮点击：确认按钮回传 0，取消按钮回传 1
 */
class DialogButtonListener implements View.OnClickListener {

    final DialogActionListener listener;
    final Dialog dialog;

    DialogButtonListener(DialogActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either cancel id gives 1; every other id, not only the confirm button, gives 0.
        listener.onButtonClick(dialog, id == R.id.dialog_common_cancel || id == R.id.dialog_share_cancel ? 1 : 0);
    }
}
