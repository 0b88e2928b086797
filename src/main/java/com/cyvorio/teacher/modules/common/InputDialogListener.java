package com.cyvorio.teacher.modules.common;

import android.app.Dialog;

/**
 * 输入对话框回调
 */
public interface InputDialogListener {

    /**
     * @param dialog    对话框
     * @param confirmed 是否点击了确认
     * @param input     输入的内容
     */
    void onInputResult(Dialog dialog, boolean confirmed, String input);
}
