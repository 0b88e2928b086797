/*
 * Run after a successful upload: restores the content view, stores the uploaded URL in
 * correctTask.text, then passes that task to onTaskLoaded.
 */
package com.cyvorio.teacher.modules.homework.correct;

class UploadUrlRunnable implements Runnable {
    final QiniuUploadCallback callback;

    final String url;

    UploadUrlRunnable(QiniuUploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.fragment.showContent();
        callback.fragment.correctTask.text = url;
        callback.fragment.onTaskLoaded(callback.fragment.correctTask);
    }
}
