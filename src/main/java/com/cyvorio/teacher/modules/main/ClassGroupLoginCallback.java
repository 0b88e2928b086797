/*
 * Close callback for a page opened from the class fragment: a "status" key in the result turns the
 * task tip off, and the tab tips are rebroadcast after every close, including a null result.
 */
package com.cyvorio.teacher.modules.main;

import android.os.Bundle;

import com.solsabex.framework.app.fragment.BaseSubFragment;

/**
 * 班级任务页关闭：带回 "status" 时任务已处理，不再提示
 */
class ClassGroupLoginCallback implements BaseSubFragment.FragmentResultCallback {

    final MainClassGroupFragment fragment;

    ClassGroupLoginCallback(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentClose(int actionId, Bundle result) {
        if (result != null && result.containsKey("status")) {
            fragment.taskTipsVisible = false;
        }
        fragment.broadcastTabTips();
    }
}
