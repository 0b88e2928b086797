/*
 * Registers the main activity's receivers on its own thread, reaching the activity through the
 * login callback, and prints any exception it throws.
 */
package com.cyvorio.teacher;

class ReceiverRegisterThread extends Thread {
    final ChatLoginCallback callback;

    ReceiverRegisterThread(ChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        try {
            callback.activity.registerReceivers();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
