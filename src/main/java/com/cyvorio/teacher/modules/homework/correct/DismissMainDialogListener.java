/*
 * Click listener that dismisses the fragment's mainDialog, which must be set before the click.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class DismissMainDialogListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;

    DismissMainDialogListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mainDialog.dismiss();
    }
}
