/*
 * Contract that PushServiceImpl implements: handlePush delivers a message, and getPushObserver
 * gives the registry where listeners sign up.
 */
package com.cyvorio.teacher.base.services.push;

import com.cyvorio.teacher.base.db.entity.PushInfo;

/**
 * 推送消息服务（"com.knownbox.wb_push"）：收到的推送交给各监听者
 */
public interface PushManager {

    void handlePush(PushInfo pushInfo);

    PushObserver getPushObserver();
}
