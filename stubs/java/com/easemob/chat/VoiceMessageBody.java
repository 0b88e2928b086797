/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) voice body, written from its caller
 * EMChatFragment.sendVoiceMessage: the recorded file's path and name and its length in seconds.
 */
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends MessageBody {

    public VoiceMessageBody(File voiceFile, int length) {
        super(new org.json.JSONObject());
        EMMessage.put(fields, "localUrl", voiceFile.getAbsolutePath());
        EMMessage.put(fields, "fileName", voiceFile.getName());
        EMMessage.put(fields, "length", Integer.toString(length));
    }
}
