/*
 * Contract for a version check against the server, whose outcome reaches the listeners registered
 * on the notifier from getUpdateNotifier.
 */
package com.cyvorio.teacher.base.services.update;

/**
 * 版本更新服务（"com.cyvorio.wb_update"）
 */
public interface UpdateManager {
    /** 已是最新版本 */
    int NO_UPDATE = 1;
    /** 检查失败 */
    int CHECK_FAILED = 2;

    /**
     * 向服务器检查新版本（在调用线程上请求），结果交给 getUpdateNotifier() 的监听者
     */
    void checkUpdate();

    UpdateNotifier getUpdateNotifier();
}
