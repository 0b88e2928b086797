/*
 * Clears the avatar preview. It drops the bitmap, hides the image view and disables the submit
 * button until an avatar is shown again.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

/**
 * Callback for hiding bitmap in UserAuthNotyetFragment.
 */
class HideBitmapRunnable implements Runnable {
    final UserAuthNotyetFragment userAuthFragment;

    HideBitmapRunnable(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void run() {
        this.userAuthFragment.avatarView.setImageBitmap(null);
        this.userAuthFragment.avatarView.setVisibility(View.GONE);
        this.userAuthFragment.submitButton.setEnabled(false);
    }
}
