/*
 * Runs the main activity's connection-conflict handling, reached through the connection listener,
 * when the scheduler executes it.
 */
package com.cyvorio.teacher;

class ReconnectRunnable implements Runnable {
    final ChatConnectionListener connectionListener;

    ReconnectRunnable(ChatConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        connectionListener.activity.onConnectionConflict();
    }
}
