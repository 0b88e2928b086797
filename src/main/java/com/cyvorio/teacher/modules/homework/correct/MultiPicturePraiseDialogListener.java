/*
 * Handles the praise input dialog. On confirm it stores the input parsed as a boolean under
 * mark_praise and registers the upload listener for the answer item. The main dialog is dismissed
 * either way.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.app.Dialog;

import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.modules.common.InputDialogListener;

class MultiPicturePraiseDialogListener implements InputDialogListener {

    final MultiPictureAnswerItemFragment fragment;
    MultiPicturePraiseDialogListener(MultiPictureAnswerItemFragment fragment) { this.fragment = fragment; }

    @Override
    public void onInputResult(Dialog dialog, boolean confirmed, String input) {
        if (confirmed) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other input,
            // including null, stores false.
            PrefsUtil.putBoolean("mark_praise", Boolean.valueOf(input));
            fragment.collectCtrl.addResultListener(fragment.answerItem,
                    fragment.uploadListener);
            fragment.mainDialog.dismiss();
        } else {
            fragment.mainDialog.dismiss();
        }
    }
}
