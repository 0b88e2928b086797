/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) text body, written from its callers
 * (HomeworkSubmitManager, SubmitCartImpl create it; ChatHistoryAdapter, ReceivedCreateClassAdapter,
 * MessageMenuItemClickListener read it).
 */
package com.easemob.chat;

import org.json.JSONObject;

public class TextMessageBody extends MessageBody {

    public TextMessageBody(String message) {
        super(new JSONObject());
        EMMessage.put(fields, "message", message);
    }

    TextMessageBody(JSONObject fields) {
        super(fields);
    }

    public String getMessage() {
        return fields.optString("message");
    }
}
