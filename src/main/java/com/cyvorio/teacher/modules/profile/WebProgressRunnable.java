/*
 * Applies a page-load progress value to the web fragment's progress bar when run, ignoring any
 * value above 100.
 */
package com.cyvorio.teacher.modules.profile;

class WebProgressRunnable implements Runnable {

    final ActivityWebViewFragment fragment;
    final int progress;

    WebProgressRunnable(ActivityWebViewFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress <= 100) {
        fragment.progressBar.setProgress(progress);
    }
    }
}
