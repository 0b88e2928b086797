/*
 * Runnable that ToastManager.postShort posts to the main-thread handler; it shows the short toast
 * while holding ToastManager.lock, so it never interleaves with a long-toast task.
 */
package com.cyvorio.teacher.modules.common;

class ShortToastTask implements Runnable {

    final ToastManager toastManager;
    final String message;


    ShortToastTask(ToastManager atoastManager, String amessage) {
        this.toastManager = atoastManager;
        this.message = amessage;
    }

    @Override
    public void run() {
        synchronized (ToastManager.lock) {
            toastManager.showShort(toastManager.appContext, message);
        }
    }
}
