/*
 * Reads a password from the response's data object. The preset default is kept when data or its
 * password key is absent.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONObject;

/**
 * 密码信息
 */
public class PasswordInfo extends ResponseResult {

    public String password = "666666";

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null && dataObject.has("password")) {
            password = dataObject.optString("password");
        }

    }

}
