/*
 * Handles clicks on the SMS-code step. The send button starts the fragment's load 161 and logs an
 * analytics event. The phone label opens the dialer with its number.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键监听
 */
class SmsCodeClickListener extends BaseClickListener {


    final ForgetPasswordStepSmsCodeFragment fragment;

    SmsCodeClickListener(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (fragment.sendCodeBtn == view) {
            // Load 161 gets a fresh VerifyCodeInfo as its result holder. The analytics event is
            // logged right after, before the outcome is known.
            fragment.loadData(161, 1, new Object[]{new VerifyCodeInfo()});
            Map<String, String> label = new HashMap<String, String>();
            label.put("message_phone", "send");
            MobclickAgent.onEvent(fragment.getActivity(), "EVENT_PHONE_SMS", label);
        } else if (fragment.phoneText == view) {
            // The text is trimmed and its dashes removed, so " 138-0000-0000 " becomes
            // "13800000000". Empty text opens nothing.
            String phoneNum = fragment.phoneText.getText().toString().trim().replace("-", "");
            if (!TextUtils.isEmpty(phoneNum)) {
                Intent i = new Intent();
                // The DIAL action opens the dialer with the number filled in but does not place
                // the call.
                i.setAction("android.intent.action.DIAL");
                i.setData(Uri.parse("tel:" + phoneNum));
                fragment.startActivity(i);
            }
        }
    }
}
