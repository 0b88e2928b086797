/*
 * Handles clicks on the account step of registration by view id. One button sends an SMS code
 * request through the fragment's loadData and logs an analytics event. Two clear buttons empty the
 * phone or the password field. The service-phone view opens the dialer with that number. Every
 * branch reads or writes widgets of the owning RegistStepAccountFragment, so those views must
 * exist before a click arrives.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.teacher.base.bean.VerifyCodeInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 填写手机号/密码步骤点击事件监听器
 */
class AccountStepClickListener extends BaseClickListener {

    AccountStepClickListener(RegistStepAccountFragment fragment) {
        this.fragment = fragment;
    }

    final RegistStepAccountFragment fragment;

    @Override
    public void onClick(View view) {
        // The base listener's click handling runs first, before any branch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.regist_send_sms_code_btn:
                // The request is started before the analytics map is built, so a tap is logged
                // whatever the request later does.
                fragment.loadData(161, 1, new VerifyCodeInfo());
                Map<String,String> map = new HashMap<String,String>();
                map.put("message_phone","send");
                MobclickAgent.onEvent(fragment.getActivity(),
                        "EVENT_PHONE_SMS",map);
                break;
            case R.id.clear_phone_view:
                fragment.phoneText.setText("");
                break;
            case R.id.clear_password_view:
                fragment.passwordText.setText("");
                break;
            case R.id.customer_service_phone:
                // Dashes are removed so the tel: URI carries only the digits, so "12-34" becomes
                // "1234".
                String phone = fragment.servicePhoneText.getText()
                        .toString().trim().replace("-", "");
                // An empty or blank number starts nothing.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone));
                    // ACTION_DIAL only fills in the dialer, so the user still has to place the
                    // call.
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
