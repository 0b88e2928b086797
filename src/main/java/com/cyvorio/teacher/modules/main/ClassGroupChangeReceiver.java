/*
 * Broadcast receiver that reloads the owning MainClassGroupFragment's data whenever any intent
 * arrives; the intent's action and extras are never read.
 */
package com.cyvorio.teacher.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 班级有变化（学生加入、踢出，班级改名等）时重新加载班级列表
 */
class ClassGroupChangeReceiver extends BroadcastReceiver {

    final MainClassGroupFragment fragment;

    ClassGroupChangeReceiver(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadData(2, 1);
    }
}
