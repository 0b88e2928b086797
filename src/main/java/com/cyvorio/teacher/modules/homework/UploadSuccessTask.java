package com.cyvorio.teacher.modules.homework;

/**
 * On success, removes the progress display and then closes the fragment.
 */
class UploadSuccessTask implements Runnable{

    final UploadStatsListener listener;

    UploadSuccessTask(UploadStatsListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.hideUploadProgress();
        listener.fragment.finish();
    }
}
