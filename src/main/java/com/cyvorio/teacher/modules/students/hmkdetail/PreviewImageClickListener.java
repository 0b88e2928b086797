/*
 * Closes the image preview when a page image is tapped, by finishing the fragment that owns the
 * adapter.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.view.View;

class PreviewImageClickListener implements View.OnClickListener {

    final ImagePreviewerAdapter adapter;

    PreviewImageClickListener(ImagePreviewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.finish();
    }
}
