/*
 * Collects verification codes from the response data. A single mobileCode is added first, then
 * each entry of the code array in order. The server time, the last fetch time and the token come
 * from the same data object. Nothing is read when data is not an object.
 */
package com.cyvorio.teacher.base.bean;

import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 验证码
 */
public class VerifyCodeInfo extends ResponseResult {

    /**
     * 服务器时间
     */
    public String currentTime;

    /**
     * 上次抓取的时间
     */
    public String lastTime;

    public String token;

    /**
     * 验证码，个数不定
     */
    public List verifyCodes = new ArrayList();

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);

        if (jsonObject.optJSONObject("data") != null) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject.has("mobileCode")) {
                verifyCodes.add(dataObject.optString("mobileCode"));
            }

            if (dataObject.has("code")) {
                JSONArray codeArray = dataObject.optJSONArray("code");
                for (int i = 0; i < codeArray.length(); i++) {
                    verifyCodes.add(codeArray.optString(i));
                }
            }

            // currentTime is read from the currectTime key. optString leaves it empty when that
            // key is absent.
            currentTime = dataObject.optString("currectTime");
            lastTime = dataObject.optString("lastTime");
            token = dataObject.optString("token");
        }
    }

}
