/*
 * Cancels the dialog when a touch lands outside its content, handling both ACTION_OUTSIDE and a
 * down event outside the first child of the decor view.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 点击对话框内容以外的区域时取消对话框
 */
class OutsideTouchListener implements View.OnTouchListener {

    final Dialog dialog;

    OutsideTouchListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View decorView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dialog.cancel();
            return true;
        }
        // The first child of the decor view is taken as the content; its bounds and the event
        // coordinates are both relative to the decor view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && decorView instanceof ViewGroup
                && ((ViewGroup) decorView).getChildCount() > 0) {
            View content = ((ViewGroup) decorView).getChildAt(0);
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x < content.getLeft() || x > content.getRight() || y < content.getTop() || y > content.getBottom()) {
                dialog.cancel();
                return true;
            }
        }
        // Returning false lets every other touch reach the dialog normally.
        return false;
    }
}
