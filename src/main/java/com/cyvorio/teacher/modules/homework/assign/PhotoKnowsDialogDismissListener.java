/*
 * Closes the photo knowledge fragment's dialog on any button, ignoring which action was pressed
 * and doing nothing else.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class PhotoKnowsDialogDismissListener implements DialogActionListener{
    final AssignPhotoKnowsFragment photoKnowsFragment;

    PhotoKnowsDialogDismissListener(AssignPhotoKnowsFragment fragment) {
        photoKnowsFragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int i) {
        photoKnowsFragment.dialog.dismiss();
    }
}
