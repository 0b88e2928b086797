/*
 * Single-method callback that RefreshCallbackList.notifyRefresh calls on each listener registered
 * with it.
 */
package com.cyvorio.teacher.modules.homework.submit;

public interface RefreshListener {
    void onRefresh();
}
