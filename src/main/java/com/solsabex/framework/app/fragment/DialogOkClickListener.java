/*
 * Click listener that reports a confirm press to the dialog's result callback with code 1, and
 * does nothing without a callback.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
    final DialogFragment dialog;

    DialogOkClickListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onButtonClick(dialog, 1);
        }
    }
}
