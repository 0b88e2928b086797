/*
 * Run after a failed upload: restores the fragment's content view and shows a short toast, using
 * the application context, asking the user to retry later.
 */
package com.cyvorio.teacher.modules.homework;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.modules.common.ToastUtils;

class UploadFailTask implements Runnable {

    final UploadStatsListener listener;

    UploadFailTask(UploadStatsListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showContent();
        ToastUtils.showShortToast(BaseApp.getAppContext(), "上传失败，请稍候重试");
    }
}
