/*
 * Runnable that refreshes the preview's result list, reaching the fragment through the
 * previewFragment field of the listener that posted it.
 */
package com.cyvorio.teacher.modules.homework;

class PreviewRefreshTask implements Runnable {

    final PreviewDataListener listener;

    PreviewRefreshTask(PreviewDataListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.previewFragment.refreshResultList();
    }
}
