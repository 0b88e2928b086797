package com.cyvorio.teacher.modules.common;

import android.app.Dialog;

/**
 * DialogFactory 所建对话框的按钮回调
 */
public interface DialogActionListener {

    /**
     * @param which 被点击的按钮（或列表项）的序号
     */
    void onButtonClick(Dialog dialog, int which);
}
