/*
 * Broadcast receiver that replaces the profile fragment's userInfo with the current user and then
 * redraws the header; the intent's contents are not read.
 */
package com.cyvorio.teacher.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvorio.teacher.modules.common.AccountHelper;

/**
 * 老师信息修改后（com.cyvorio.teacher_userinfochange）重新读取当前老师并刷新个人页头部。
 */
class ProfileUserInfoReceiver extends BroadcastReceiver {

    final MainProfileFragment fragment;

    ProfileUserInfoReceiver(MainProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The user is read again before the redraw, so refreshUserInfo works from the updated
        // record and not the one cached earlier.
        fragment.userInfo = AccountHelper.getCurrentUser();
        fragment.refreshUserInfo();
    }
}
