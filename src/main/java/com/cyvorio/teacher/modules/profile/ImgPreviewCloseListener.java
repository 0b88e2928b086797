/*
 * Closes the document image preview when tapped, without handing the file to any listener.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

class ImgPreviewCloseListener implements View.OnClickListener {

    final DocumentImgPreviewFragment fragment;

    ImgPreviewCloseListener(DocumentImgPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.finish();
    }
}
