/*
 * Refresh callback that tells the class fragment to show its class tasks when it fires; it keeps
 * no state of its own.
 */
package com.cyvorio.teacher.modules.main;

import com.cyvorio.teacher.modules.homework.submit.RefreshListener;

/**
 * 班级任务提醒加载完成后显示提示和任务网页
 */
class ClassGroupRefreshCallback implements RefreshListener {

    final MainClassGroupFragment fragment;

    ClassGroupRefreshCallback(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.showClassTasks();
    }
}
