/*
 * A DialogActionListener that ignores every button index, for dialogs that need a listener but
 * have no action.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;

/**
 * 不处理任何按钮的对话框回调（用于无按钮的对话框）
 */
class EmptyDialogActionListener implements DialogActionListener {

    @Override
    public void onButtonClick(Dialog dialog, int which) {
    }
}
