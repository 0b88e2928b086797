/*
 * Resolves named app directories, preferring app-specific external storage when it is mounted and
 * otherwise using internal files storage.
 */
package com.cyvorio.teacher.base.util;

import android.content.Context;

import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * 应用的存储目录：有外部存储时在应用的外部目录下，否则在内部目录下；目录不存在时创建
 */
public class StorageUtils {

    private static File getDir(String name) {
        Context context = BaseApp.getAppContext();
        // getExternalFilesDir can return null even when storage is mounted, so the null check also
        // leads to the internal fallback.
        File root = FileUtil.isSdCardAvailable() ? context.getExternalFilesDir(null) : null;
        // For example, with external storage "record" resolves to the external files directory
        // plus "/record".
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so callers get the File even if creating it failed.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 录音文件
     */
    public static File getRecordDir() {
        return getDir("record");
    }

    /**
     * 下载中的临时文件
     */
    public static File getTempDir() {
        return getDir("temp");
    }

    /**
     * 拍照的图片
     */
    public static File getCameraDir() {
        return getDir("camera");
    }

    /**
     * 保存的图片
     */
    public static File getImageDir() {
        return getDir("image");
    }
}
