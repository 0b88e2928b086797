/*
 * Replaces each character other than letters, digits, dot, underscore and hyphen with an
 * underscore.
 */
package com.solsabex.framework.utils;

/**
 * 由地址得到文件名
 */
public class FileNameUtils {

    /**
     * 把地址中不能用于文件名的字符换成下划线
     */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
