/*
 * Handles the result of a chat login for the main activity. On success it resets the shared retry
 * counter and registers the activity's incoming-call receiver. On error it may retry the login,
 * and it always starts a thread that registers the activity's other receivers.
 */
package com.cyvorio.teacher;

import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.cyvorio.teacher.modules.message.chat.ChatMessageListener;

class ChatLoginCallback extends ChatMessageListener {
    final MainActivity activity;

    ChatLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.log("onError");
        // loginRetryCount is static on MainActivity, so every callback shares it; starting from 0,
        // errors retry at counts 0, 1 and 2, and the fourth error finds 3, resets it to 0 and does
        // not retry.
        if (errorCode == -1000 || errorCode == -1001 || errorCode == -1002 || errorCode == -1003
                || errorCode == -1004 || errorCode == -1007 || errorCode == -1009) {
            // retry the login up to three times, then reset the counter
            if (MainActivity.loginRetryCount < 3) {
                activity.chatLoginHelper.login();
                MainActivity.loginRetryCount++;
            } else {
                MainActivity.loginRetryCount = 0;
            }
        }
        // Runs after every error, whatever the code, on a new thread rather than the calling one.
        new ReceiverRegisterThread(this).start();
    }

    @Override
    public void onSuccess() {
        MainActivity.loginRetryCount = 0;
        activity.log("onSuccess");
        try {
            IntentFilter localIntentFilter = new IntentFilter(
                    EMChatManager.getInstance()
                            .getIncomingCallBroadcastAction());
            // A finishing activity is skipped so no receiver is registered on it; any exception in
            // this block is swallowed.
            if (!activity.isFinishing()) {
                activity.registerReceiver(activity.callReceiver, localIntentFilter);
            }
        } catch (Exception localException) {

        }
    }
}
