/*
 * Runnable that ToastManager.postLong posts to the main-thread handler; it shows the long toast
 * while holding ToastManager.lock, so it never interleaves with a short-toast task.
 */
package com.cyvorio.teacher.modules.common;

class LongToastTask implements Runnable {

    final ToastManager toastManager;
    final String message;


    LongToastTask(ToastManager atoastManager, String amessage) {
        this.toastManager = atoastManager;
        this.message = amessage;
    }

    @Override
    public void run() {
        synchronized (ToastManager.lock) {
            toastManager.showLong(toastManager.appContext, message);
        }
    }
}
