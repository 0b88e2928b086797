/*
 * Reports index 1 to the OnMenuSelectedListener when the cancel option in the photo-source popup
 * is clicked.
 */
package com.cyvorio.teacher.modules.common;

import android.view.View;

/**
 * 照片来源弹窗：点击取消
 */
class PhotoCancelClickListener implements View.OnClickListener {

    final OnMenuSelectedListener callback;

    PhotoCancelClickListener(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onSourceSelected(1);
    }
}
