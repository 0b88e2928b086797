/*
 * Reports index 3 to the OnMenuSelectedListener when the blank area of the photo-source popup is
 * clicked.
 */
package com.cyvorio.teacher.modules.common;

import android.view.View;

/**
 * 照片来源弹窗：点击空白处
 */
class PhotoEmptyClickListener implements View.OnClickListener {

    final OnMenuSelectedListener callback;

    PhotoEmptyClickListener(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onSourceSelected(3);
    }
}
