/*
 * Runs after a failed avatar upload: it returns the profile edit fragment to its content view and
 * shows an upload-failed toast.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

class HeadUploadFailRunnable implements Runnable {

    final HeadUploadListener listener;

    HeadUploadFailRunnable(HeadUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.showContent();
        Toast.makeText(listener.fragment.getActivity(), "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
