/*
 * On tap, asks the preview fragment to show its delete dialog instead of acting at once; the
 * dialog's buttons decide what follows.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

class ImgPreviewDeleteListener implements View.OnClickListener {

    final DocumentImgPreviewFragment fragment;

    ImgPreviewDeleteListener(DocumentImgPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DocumentImgPreviewFragment.showDeleteDialog(fragment);
    }
}
