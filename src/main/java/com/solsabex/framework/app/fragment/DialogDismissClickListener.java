/*
 * Click listener that dismisses its dialog through dismissDialog on every click.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final DialogFragment dialog;

    DialogDismissClickListener(DialogFragment d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
