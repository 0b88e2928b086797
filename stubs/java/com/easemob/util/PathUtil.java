/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) path helper, written from its caller ImagePaths:
 * the folder for chat images, in the app's files folder (from EMChat.init's context).
 */
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        File folder = new File(EMChat.getInstance().getContext().getFilesDir(), "chat/image");
        folder.mkdirs();
        return folder;
    }
}
