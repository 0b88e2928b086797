/*
 * Shows a new avatar bitmap on UserInfoEditFragment and then uploads it, both on a new thread.
 */
package com.cyvorio.teacher.modules.profile;

import android.graphics.Bitmap;

/**
 * Callback for updating user info in UserInfoEditFragment.
 */
class UserInfoUpdateThread extends Thread {
    final UserInfoEditFragment userInfoFragment;
    final Bitmap bitmap;

    UserInfoUpdateThread(UserInfoEditFragment fragment, Bitmap bitmapValue) {
        super();
        this.userInfoFragment = fragment;
        this.bitmap = bitmapValue;
    }

    @Override
    public void run() {
        super.run();
        // Showing comes before uploading, so the new image is displayed before the upload starts.
        UserInfoEditFragment.showAvatar(this.userInfoFragment, this.bitmap);
        UserInfoEditFragment.uploadAvatar(this.userInfoFragment, this.bitmap);
    }
}
