/*
 * Runnable posted after a failed upload. It reaches the fragment through the callback, restores
 * its content view and shows a short upload-failed toast.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.widget.Toast;

class ClassInfoUploadFailedRunnable implements Runnable{
    final ClassInfoUploadCallback uploadCallback;
    ClassInfoUploadFailedRunnable(ClassInfoUploadCallback uploadCallback){
        this.uploadCallback = uploadCallback;
    }
    @Override
    public void run() {
        uploadCallback.fragment.showContent();
        Toast.makeText(uploadCallback.fragment.getActivity(), "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
