package com.cyvorio.teacher.modules.main;

class PendingDismissRunnable implements Runnable {
    final DialogDismissListener listener;

    PendingDismissRunnable(DialogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The stack may have emptied during the delay, and then nothing is shown.
        if (!listener.dialogStack.isEmpty()) {
            MainFragment.showDialogStack(listener.fragment, listener.dialogStack);
        }
    }
}
