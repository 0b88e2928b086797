/*
 * Turns a ready image file into the fragment's avatar. It decodes a sampled bitmap into
 * avatarBitmap, compresses it through the fragment, and hands the result to ApplyBitmapThread for
 * display.
 */
package com.cyvorio.teacher.modules.profile;

import android.graphics.Bitmap;

import com.cyvorio.teacher.base.util.BitmapUtil;

import java.io.File;

/**
 * Callback for compressing avatar in UserAuthNotyetFragment.
 */
class CompressCallback implements FileResultListener {
    final UserAuthNotyetFragment userAuthFragment;

    CompressCallback(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void onFileReady(File file) {
        // A null or missing file does nothing. A null result from compressAvatar also stops the
        // flow, but avatarBitmap keeps the decoded bitmap.
        if (file != null && file.exists()) {
            this.userAuthFragment.avatarBitmap = BitmapUtil.decodeSampledBitmap(
                    file, 300, 800, 800);
            Bitmap compressed = UserAuthNotyetFragment.compressAvatar(
                    this.userAuthFragment, this.userAuthFragment.avatarBitmap);
            if (compressed != null) {
                new ApplyBitmapThread(this, compressed).start();
            }
        }
    }
}
