/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) video body, written from its callers
 * (EMChatFragment sends a video; VideoClickListener hands its local file, remote address and
 * secret to ShowVideoActivity).
 */
package com.easemob.chat;

import org.json.JSONObject;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

    public VideoMessageBody(File videoFile) {
        super(videoFile);
    }

    VideoMessageBody(JSONObject fields) {
        super(fields);
    }
}
