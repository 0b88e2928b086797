/*
 * Runs after a dialog is dismissed and shows the next queued dialog through
 * MainFragment.showDialogStack, but only if the stack still holds one.
 */
package com.cyvorio.teacher.modules.main;

class ShowNextDialogRunnable implements Runnable {
    final DialogDismissListener listener;

    ShowNextDialogRunnable(DialogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!listener.dialogStack.isEmpty()) {
            MainFragment.showDialogStack(listener.fragment, listener.dialogStack);
        }
    }
}
