/*
 * Run after a failed upload: restores the fragment's content view, then shows its upload-failure
 * dialog.
 */
package com.cyvorio.teacher.modules.homework.correct;

class RefreshRunnable implements Runnable {
    final QiniuUploadCallback callback;

    RefreshRunnable(QiniuUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showContent();
        callback.fragment.showUploadFailDialog();
    }
}
