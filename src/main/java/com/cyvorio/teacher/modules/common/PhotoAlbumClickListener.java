/*
 * Reports index 0 to the OnMenuSelectedListener when the album option in the photo-source popup is
 * clicked.
 */
package com.cyvorio.teacher.modules.common;

import android.view.View;

/**
 * 照片来源弹窗：点击相册
 */
class PhotoAlbumClickListener implements View.OnClickListener {

    final OnMenuSelectedListener callback;

    PhotoAlbumClickListener(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onSourceSelected(0);
    }
}
