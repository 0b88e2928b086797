/*
 * Removes the shown avatar. It hides the image view, drops its bitmap and disables the submit
 * button, so submitting stays blocked until ShowBitmapRunnable enables it again.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

/**
 * Callback for clearing avatar in UserAuthNotyetFragment.
 */
class ClearAvatarRunnable implements Runnable {
    final UserAuthNotyetFragment userAuthFragment;

    ClearAvatarRunnable(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void run() {
        this.userAuthFragment.avatarView.setVisibility(View.GONE);
        this.userAuthFragment.avatarView.setImageBitmap(null);
        this.userAuthFragment.submitButton.setEnabled(false);
    }
}
