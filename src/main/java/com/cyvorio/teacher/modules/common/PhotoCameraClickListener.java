/*
 * Reports index 2 to the OnMenuSelectedListener when the camera option in the photo-source popup
 * is clicked.
 */
package com.cyvorio.teacher.modules.common;

import android.view.View;

/**
 * 照片来源弹窗：点击相机
 */
class PhotoCameraClickListener implements View.OnClickListener {

    final OnMenuSelectedListener callback;

    PhotoCameraClickListener(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onSourceSelected(2);
    }
}
