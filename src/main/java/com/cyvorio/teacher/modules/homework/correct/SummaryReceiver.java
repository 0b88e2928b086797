/*
 * BroadcastReceiver kept with a summary fragment; its onReceive is empty, so any broadcast
 * delivered to it changes nothing.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SummaryReceiver extends BroadcastReceiver {

    final CorrectSummaryFragment fragment;

    SummaryReceiver(CorrectSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
