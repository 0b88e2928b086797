/*
 * Closes the dialog and the SuggestionFragment together, whichever button was pressed.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * Callback for handling dialog dismiss in SuggestionFragment.
 */
class SuggestionDialogListener implements DialogActionListener {
    final SuggestionFragment suggestionFragment;

    SuggestionDialogListener(SuggestionFragment fragment) {
        this.suggestionFragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // The dialog is dismissed only while showing. The fragment is finished in every case.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        this.suggestionFragment.finish();
    }
}
