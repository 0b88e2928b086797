/*
 * Shows an upload-failed dialog on the fragment that offers retry or give up, and stores it in
 * fragment.dialog so the button handler can dismiss it.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.modules.common.DialogFactory;

class UploadFailRetryRunnable implements Runnable {

    final BaseCorrectFragment fragment;

    UploadFailRetryRunnable(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any dialog already showing is closed first, so only the new one remains in view.
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        fragment.dialog = DialogFactory.createMessageDialog(
                fragment.getActivity(), "上传失败", "重试", "放弃",
                "上传失败，是否重试？", new UploadFailDialogListener(this));
        fragment.dialog.show();
    }
}
