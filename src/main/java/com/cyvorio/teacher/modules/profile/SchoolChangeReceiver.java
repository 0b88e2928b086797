/*
 * Broadcast receiver that closes its fragment on the school-changed action, the same action
 * SchoolItemClickListener sends locally when a school is picked.
 */
package com.cyvorio.teacher.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.app.fragment.BaseUIFragment;

/**
 * 学校已选定(或已创建)时关闭选择地区/学校的页面
 */
class SchoolChangeReceiver extends BroadcastReceiver {
    final BaseUIFragment fragment;

    SchoolChangeReceiver(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action string must match the sender's exactly, and any other action leaves the page
        // open.
        if ("com.cyvorio.teacher.action_school_chande".equals(intent.getAction())) {
            fragment.finish();
        }
    }
}
