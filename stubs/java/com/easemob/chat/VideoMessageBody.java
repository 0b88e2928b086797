/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) video body, written from its caller
 * VideoClickListener: the local file, the remote address and the secret to fetch it.
 */
package com.easemob.chat;

import org.json.JSONObject;

public class VideoMessageBody extends MessageBody {

    VideoMessageBody(JSONObject fields) {
        super(fields);
    }

    public String getLocalUrl() {
        return fields.optString("localUrl");
    }

    public String getRemoteUrl() {
        return fields.optString("remoteUrl");
    }

    public String getSecret() {
        return fields.optString("secret");
    }
}
