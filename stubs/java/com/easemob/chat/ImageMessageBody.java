/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) picture body, written from its callers
 * (EMChatFragment sends a picture, GroupMessageAdapter shows it).
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    ImageMessageBody(JSONObject fields) {
        super(fields);
    }
}
