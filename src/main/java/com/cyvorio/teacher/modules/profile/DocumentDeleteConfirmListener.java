/*
 * Handles the buttons of the document preview's delete dialog: action 0 hands the fragment's file
 * to its fileListener and closes the preview. Every button dismisses the dialog; with no listener
 * set, action 0 only dismisses it.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class DocumentDeleteConfirmListener implements DialogActionListener {

    final DocumentImgPreviewFragment fragment;

    DocumentDeleteConfirmListener(DocumentImgPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        if (action == 0 && fragment.fileListener != null) {
            fragment.fileListener.onFileReady(fragment.file);
            fragment.finish();
        }
        dialog.dismiss();
    }
}
