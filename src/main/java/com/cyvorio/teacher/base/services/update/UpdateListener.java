package com.cyvorio.teacher.base.services.update;

import com.cyvorio.teacher.base.bean.VersionInfo;

/**
 * 版本检查的结果（在检查线程上回调）
 */
public interface UpdateListener {

    /**
     * 有新版本
     *
     * @param checked 服务器已回答
     */
    void onRequestSuccess(boolean checked, VersionInfo version);

    /**
     * 没有新版本（errorCode 为 UpdateManager.NO_UPDATE）或检查失败（UpdateManager.CHECK_FAILED）
     *
     * @param checked 服务器已回答
     */
    void onRequestFailed(boolean checked, int errorCode);
}
