/*
 * Forwards "action_tab_tips" broadcasts to the fragment's showTabTips and ignores every other
 * action.
 */
package com.cyvorio.teacher.modules.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TabTipsReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    TabTipsReceiver(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_tab_tips".equals(intent.getAction())) {
            // If the extras are missing, it passes type -1 with visible false.
            int type = intent.getIntExtra("type", -1);
            boolean visible = intent.getBooleanExtra("visible", false);
            fragment.showTabTips(type, visible);
        }
    }
}
