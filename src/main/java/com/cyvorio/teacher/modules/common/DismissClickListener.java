/*
 * Click listener that dismisses the dialog it was built with, whatever view it is attached to.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.view.View;

/**
 * 点击关闭对话框
 */
class DismissClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
