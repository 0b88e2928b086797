/*
 * Receives the local forget-password broadcast and copies its verified phone number and token into
 * the update-password step. That step later uses them to build the modify-password request and to
 * find the local user row.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ForgetPasswordReceiver extends BroadcastReceiver {

    final ForgetPasswordStepUpdatePassFragment fragment;

    ForgetPasswordReceiver(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cyvorio.teacher.forget_password")) {
            fragment.phoneNumber = intent.getStringExtra("valid_phone_number");
            fragment.token = intent.getStringExtra("token");
            // The number and token are stored in every case, but the label is refreshed only when
            // the text view is bound.
            if (fragment.phoneText != null) {
                fragment.phoneText.setText(fragment.phoneNumber);
            }
        }
    }
}
