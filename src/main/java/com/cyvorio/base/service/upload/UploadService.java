package com.cyvorio.base.service.upload;

/**
 * 文件上传服务（"com.cyvorio.service.upload_qiniu"）
 */
public interface UploadService {

    /**
     * 在后台上传，结果交给 listener
     */
    void upload(UploadTask task, UploadListener listener);
}
