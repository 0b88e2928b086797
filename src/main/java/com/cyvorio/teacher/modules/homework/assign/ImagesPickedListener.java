/*
 * Appends the picked paths to the photo fragment reached through the source listener, then
 * rebuilds that fragment's thumbnails.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.imagepicker.ImageSelectCallback;

import java.util.List;

/**
 * 相册选中的图片（文件路径）加入拍照出题的图片并刷新缩略图
 */
class ImagesPickedListener implements ImageSelectCallback {
    final PhotoSourceListener listener;

    ImagesPickedListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onImagesSelected(List images) {
        // A null selection adds nothing, but the thumbnails are still refreshed.
        if (images != null) {
            listener.fragment.photoPaths.addAll(images);
        }
        listener.fragment.refreshThumbnails();
    }
}
