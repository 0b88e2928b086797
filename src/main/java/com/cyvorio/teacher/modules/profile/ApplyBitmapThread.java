/*
 * Hands a compressed bitmap from CompressCallback to its fragment. It shows the bitmap as the
 * avatar through the fragment's static showAvatar and then calls refreshView, in that order.
 */
package com.cyvorio.teacher.modules.profile;

import android.graphics.Bitmap;

/**
 * Callback for applying bitmap in UserAuthNotyetFragment.
 */
class ApplyBitmapThread extends Thread {
    final CompressCallback callback;
    final Bitmap bitmap;

    ApplyBitmapThread(CompressCallback owner, Bitmap bitmapValue) {
        super();
        this.callback = owner;
        this.bitmap = bitmapValue;
    }

    @Override
    public void run() {
        super.run();
        UserAuthNotyetFragment.showAvatar(this.callback.userAuthFragment, this.bitmap);
        this.callback.userAuthFragment.refreshView();
    }
}
