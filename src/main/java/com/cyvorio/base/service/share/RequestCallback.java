package com.cyvorio.base.service.share;

/**
 * 分享的结果
 */
public interface RequestCallback {

    void onSuccess(Object data);

    void onFail(int code, String desc, Object data);

    void onProgressUpdate(Object data);

    void onCancel();
}
