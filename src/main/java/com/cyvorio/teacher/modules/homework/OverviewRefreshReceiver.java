/*
 * Disables the overview fragment's urge button and relabels it as already urged whenever this
 * broadcast is received; the intent's contents are never read.
 */
package com.cyvorio.teacher.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 提交详情页催作业成功后发出本地广播，概览页的催作业按钮随之改为已催
 */
class OverviewRefreshReceiver extends BroadcastReceiver {
    final HomeworkOverviewFragment fragment;

    OverviewRefreshReceiver(HomeworkOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null button means the broadcast has no effect.
        if (fragment.urgeButton != null) {
            fragment.urgeButton.setEnabled(false);
            fragment.urgeButton.setText("已催作业");
        }
    }
}
