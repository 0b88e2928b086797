/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) message body: what EMMessage.getBody() returns
 * before the app casts it (TextMessageBody, ImageMessageBody, VideoMessageBody, NormalFileMessageBody, VoiceMessageBody).
 * Location messages keep a plain body. The fields travel to the chat relay as JSON.
 */
package com.easemob.chat;

import org.json.JSONObject;

public class MessageBody {

    final JSONObject fields;

    MessageBody(JSONObject fields) {
        this.fields = fields;
    }

    static MessageBody of(EMMessage.Type type, JSONObject fields) {
        JSONObject json = fields == null ? new JSONObject() : fields;
        switch (type) {
            case TXT:
                return new TextMessageBody(json);
            case IMAGE:
                return new ImageMessageBody(json);
            case VIDEO:
                return new VideoMessageBody(json);
            case FILE:
                return new NormalFileMessageBody(json);
            case VOICE:
                return new VoiceMessageBody(json);
            default:
                return new MessageBody(json);
        }
    }
}
