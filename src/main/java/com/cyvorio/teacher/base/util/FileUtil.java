/*
 * Static file helpers for storage state, deletion, whole-file reads and JPEG saving; I/O errors
 * are printed and turned into null or false instead of being thrown.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.solsabex.framework.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 外部存储是否可用
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean deleteFile(String path) {
        // A null path returns false without touching the file system; delete also returns false
        // when the file is absent.
        return path != null && new File(path).delete();
    }

    /**
     * 读出文件的全部内容；读不出时为 null
     */
    public static byte[] readBytes(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                return IoUtils.toByteArray(in);
            } finally {
                // Closing in finally releases the file handle even when the read throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片存为 JPEG 文件
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try {
            // Creates missing parent directories first; its result is ignored, so a failure
            // surfaces as an IOException from the stream.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                // Quality 90 of 100; the compress result is returned after the finally block has
                // closed the stream.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 确保路径所在的目录存在
     */
    public static void savePath(String path) {
        File parent = new File(path).getParentFile();
        // A path with no parent part, such as a bare file name, needs no directory and is skipped.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
