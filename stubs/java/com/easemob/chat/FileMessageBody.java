/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) attachment body, the parent of the picture,
 * video, file and voice bodies: the local file, and once EMChatManager has uploaded it to the
 * stand-in server's file host, its remote address. A received attachment's local file is where
 * a download (EMChatManager.downloadFile; a voice message's as it arrives) puts it.
 */
package com.easemob.chat;

import com.easemob.util.PathUtil;

import org.json.JSONObject;

import java.io.File;

public class FileMessageBody extends MessageBody {

    FileMessageBody(File file) {
        super(new JSONObject());
        EMMessage.put(fields, "localUrl", file.getAbsolutePath());
        EMMessage.put(fields, "fileName", file.getName());
    }

    FileMessageBody(JSONObject fields) {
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

    public String getFileName() {
        return fields.optString("fileName");
    }

    /** A received attachment goes to the chat folder under the name of its remote file. */
    void receive() {
        String remote = getRemoteUrl();
        File folder = new File(PathUtil.getInstance().getImagePath().getParentFile(), "file");
        folder.mkdirs();
        EMMessage.put(fields, "localUrl", new File(folder, remote.substring(remote.lastIndexOf('/') + 1)).getPath());
    }
}
