/*
 * When a dialog closes, waits 200 ms and then shows the next dialog from the shared stack, so
 * queued dialogs appear one after another.
 */
package com.cyvorio.teacher.modules.main;

import android.content.DialogInterface;

import com.solsabex.framework.utils.TaskScheduler;

import java.util.Stack;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MainFragment fragment;
    final Stack dialogStack;

    DialogDismissListener(MainFragment fragment, Stack dialogStack) {
        this.fragment = fragment;
        this.dialogStack = dialogStack;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TaskScheduler.postDelayed(new ShowNextDialogRunnable(this), 200L);
    }
}
