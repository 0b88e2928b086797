/*
 * Click listener that reports a cancel press to the dialog's result callback with code 0, and does
 * nothing when no callback is set.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final DialogFragment dialog;

    DialogCancelClickListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onButtonClick(dialog,
                    0);
        }
    }
}
