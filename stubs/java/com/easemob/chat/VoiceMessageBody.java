/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) voice body, written from its caller
 * EMChatFragment.sendVoiceMessage (creates it) and the chat rows
 * (TextMessageRowAdapter, VoicePlayHelper read it): the recorded file's path and name and its length in seconds.
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.io.File;

public class VoiceMessageBody extends MessageBody {

    public VoiceMessageBody(File voiceFile, int length) {
        super(new JSONObject());
        EMMessage.put(fields, "localUrl", voiceFile.getAbsolutePath());
        EMMessage.put(fields, "fileName", voiceFile.getName());
        EMMessage.put(fields, "length", Integer.toString(length));
    }

    VoiceMessageBody(JSONObject fields) {
        super(fields);
    }

    public String getLocalUrl() {
        return fields.optString("localUrl");
    }

    public int getLength() {
        return fields.optInt("length");
    }
}
