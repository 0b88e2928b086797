/*
 * Shows the "avatar upload failed" toast for AvatarUploadCallback, reaching the fragment's
 * activity through the callback's userAuthFragment field.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

/**
 * Callback for showing avatar upload failure toast.
 */
class UploadFailToastRunnable implements Runnable {
    final AvatarUploadCallback callback;

    UploadFailToastRunnable(AvatarUploadCallback owner) {
        this.callback = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.callback.userAuthFragment.getActivity(),
                "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
