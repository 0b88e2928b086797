/*
 * Receives button presses; the cancel listener sends code 0 and the confirm listener sends 1.
 */
package com.solsabex.framework.app.fragment;

/**
 * 对话框中的取消和确认按钮的监听器
 * 
 */
public interface DialogResultListener {
    public void onButtonClick(DialogFragment dialog, int code);
}
