/*
 * Holds the filename and Content-Type that HttpProvider writes into a multipart part header, and
 * the bytes written after it.
 */
package com.solsabex.framework.http;

/**
 * multipart 上传中的一个文件
 */
public class MultipartFile {

    public final String fileName;

    public final String contentType;

    public final byte[] data;

    public MultipartFile(String fileName, String contentType, byte[] data) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }
}
