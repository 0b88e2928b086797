/*
 * Displays a chosen avatar bitmap. It sets the image, makes the view visible and enables the
 * submit button, reversing ClearAvatarRunnable and HideBitmapRunnable.
 */
package com.cyvorio.teacher.modules.profile;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callback for showing bitmap in UserAuthNotyetFragment.
 */
class ShowBitmapRunnable implements Runnable {
    final UserAuthNotyetFragment userAuthFragment;
    final Bitmap bitmap;

    ShowBitmapRunnable(UserAuthNotyetFragment fragment, Bitmap bitmapValue) {
        this.userAuthFragment = fragment;
        this.bitmap = bitmapValue;
    }

    @Override
    public void run() {
        this.userAuthFragment.avatarView.setImageBitmap(this.bitmap);
        this.userAuthFragment.avatarView.setVisibility(View.VISIBLE);
        this.userAuthFragment.submitButton.setEnabled(true);
    }
}
