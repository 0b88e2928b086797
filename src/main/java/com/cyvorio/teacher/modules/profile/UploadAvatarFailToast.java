/*
 * Shows the "avatar upload failed" toast on UserAuthNotyetFragment's activity.
 */
package com.cyvorio.teacher.modules.profile;

import android.widget.Toast;

/**
 * Callback for showing upload avatar failure toast.
 */
class UploadAvatarFailToast implements Runnable {
    final UserAuthNotyetFragment userAuthFragment;

    UploadAvatarFailToast(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.userAuthFragment.getActivity(), "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
