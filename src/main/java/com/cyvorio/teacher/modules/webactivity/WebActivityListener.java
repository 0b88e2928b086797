/*
 * One no-argument callback; any result has to reach the listener some other way.
 */
package com.cyvorio.teacher.modules.webactivity;

/**
 * 网页活动页关闭的回调
 */
public interface WebActivityListener {

    void onFinish();
}
