package com.cyvorio.base.service.upload;

/**
 * 一次上传：文件路径或内存中的数据；type 1 用主 token（图片），其他用次 token
 */
public class UploadTask {
    public final int type;
    public final String path;
    public final byte[] data;

    public UploadTask(int type, String path) {
        this.type = type;
        this.path = path;
        this.data = null;
    }

    public UploadTask(int type, byte[] data) {
        this.type = type;
        this.path = null;
        this.data = data;
    }
}
