package com.cyvorio.teacher.modules.homework;

/**
 * On success, removes the progress display and submits the uploaded clips, which closes the
 * fragment once the server has them.
 */
class UploadSuccessTask implements Runnable{

    final UploadStatsListener listener;

    UploadSuccessTask(UploadStatsListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showContent();
        listener.fragment.submitRecorders();
    }
}
