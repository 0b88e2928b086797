/*
 * Sends one or more user-info fields to the update endpoint for the current user. The outcome is
 * reported to UserInfoEditFragment's handler: a message with the request type as its code on
 * success, or an empty message with code 0 on failure.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Message;

import com.solsabex.framework.network.HttpProvider;
import com.cyvorio.teacher.base.api.TeacherApiUrls;
import com.cyvorio.teacher.base.bean.ApiResult;
import com.cyvorio.teacher.modules.common.AccountHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for submitting user info to server in UserInfoEditFragment.
 */
class SubmitUserInfoRunnable implements Runnable {
    final UserInfoEditFragment userInfoFragment;
    final int requestType;
    final String keys;
    final String values;

    SubmitUserInfoRunnable(UserInfoEditFragment fragment, int type, String k, String v) {
        this.userInfoFragment = fragment;
        this.requestType = type;
        this.keys = k;
        this.values = v;
    }

    @Override
    public void run() {
        String[] key_array;
        String[] value_array;
        // Type 6 carries several comma-separated keys and values. Every other type carries a
        // single key and value pair.
        if (this.requestType == 6) {
            key_array = this.keys.split(",");
            // The limit keeps values aligned with the keys. Example: keys "city_id,school_name,"
            // split to two keys, because trailing empty parts are dropped. Values "12,A,B" with
            // limit 2 become "12" and "A,B", so commas inside the last value survive.
            value_array = this.values.split(",", key_array.length);
        } else {
            key_array = new String[1];
            value_array = new String[1];
            key_array[0] = this.keys;
            value_array[0] = this.values;
        }
        String url = TeacherApiUrls.getUpdateInfoUrl(AccountHelper.getCurrentUserId());
        JSONObject params = new JSONObject();
        int index;
        // A JSONException stops the loop, and the fields already added are still posted.
        try {
            for (index = 0; index < key_array.length; index++) {
                params.put(key_array[index], value_array[index]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiResult result = new HttpProvider()
                .post(url, params.toString(), new ApiResult());
        if (result.isSuccess()) {
            Message message = this.userInfoFragment.handler.obtainMessage(this.requestType);
            if (this.requestType == 6) {
                // For type 6 the message carries the second value, such as the school name in the
                // example above. Other types carry the whole value string.
                message.obj = value_array[1];
            } else {
                message.obj = this.values;
            }
            this.userInfoFragment.handler.sendMessage(message);
        } else {
            this.userInfoFragment.handler.sendEmptyMessage(0);
        }
    }
}
