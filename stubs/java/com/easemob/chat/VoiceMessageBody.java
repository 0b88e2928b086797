/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) voice body, written from its caller
 * EMChatFragment.sendVoiceMessage (creates it) and the chat rows
 * (TextMessageRowAdapter, VoicePlayHelper read it): the recorded file's path and name and its length in seconds.
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

    public VoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        EMMessage.put(fields, "length", Integer.toString(length));
    }

    VoiceMessageBody(JSONObject fields) {
        super(fields);
    }

    public int getLength() {
        return fields.optInt("length");
    }
}
