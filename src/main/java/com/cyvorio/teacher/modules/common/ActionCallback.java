/*
 * One-method callback run when an action, such as an image load, has finished.
 */
package com.cyvorio.teacher.modules.common;

/**
 * 动作完成回调
 */
public interface ActionCallback {

    void onDone();
}
