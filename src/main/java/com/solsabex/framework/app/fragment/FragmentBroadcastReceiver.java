/*
 * BroadcastReceiver that passes each received context and intent to its BaseUIFragment through the
 * static access$1600 method. Any Exception thrown there is sent to Logger.error instead of leaving
 * onReceive.
 */
package com.solsabex.framework.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Logger;

class FragmentBroadcastReceiver extends BroadcastReceiver {
    final BaseUIFragment fragment;

    FragmentBroadcastReceiver(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            BaseUIFragment.access$1600(fragment, context, intent);
        } catch (Exception e) {
            Logger.error("", e);
        }
    }
}
