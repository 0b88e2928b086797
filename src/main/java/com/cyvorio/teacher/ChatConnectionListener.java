/*
 * Listens to the chat connection state for the main activity, logging each disconnect code and,
 * only for code -1014, scheduling the activity's conflict handling through TaskScheduler.
 */
package com.cyvorio.teacher;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.utils.TaskScheduler;

class ChatConnectionListener implements EMConnectionListener {
    final MainActivity activity;

    ChatConnectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int errorCode) {
        this.activity.log("emchat error: " + errorCode);
        // -1014: the account has connected from another device
        if (errorCode == -1014) {
            // Other codes stop after the log line; the conflict handling runs later through the
            // scheduler, not inside this callback.
            TaskScheduler.post(new ReconnectRunnable(this));
        }
    }
}
