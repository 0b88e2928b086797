package com.solsabex.framework.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件操作工具类。
 *
 */
public class FileUtils {

    /**
     * 获取指定目录下的子目录， 不存在则创建。 
     * @param parent 目录。
     * @param name 目录的名称。
     * @return 返回目录。 
     */
    public static File getOrCreateDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 创建一个指定大小的文件。
     * @param path 文件的路径。
     * @param length 文件的大小。
     * @return 返回布尔值。
     * @throws IOException IO异常。
     */
    public static boolean createFileWithSize(String path, long length) throws IOException {
        File file = new File(path);
        //确保文件所在路径存在。
        file.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.setLength(length);
        } finally {
            raf.close();
        }
        return true;
    }
}
