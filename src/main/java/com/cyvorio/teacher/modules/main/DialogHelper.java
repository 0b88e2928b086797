/*
 * Keeps a fixed set of dialogs and closes whichever of them are showing in a single call.
 */
package com.cyvorio.teacher.modules.main;

import android.app.Dialog;

/**
 * 一次关闭页面上弹出的各个对话框
 */
class DialogHelper {

    private final Dialog[] dialogs;

    DialogHelper(Dialog... dialogs) {
        this.dialogs = dialogs;
    }

    /**
     * 关闭其中正在显示的对话框
     */
    void dismissAll() {
        for (Dialog dialog : dialogs) {
            // Null entries are skipped, so dialogs that have not been created yet can still be
            // passed in.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
