/*
 * Collects the values set by the registration steps and turns them into one JSON request body in
 * getParams.
 */
package com.cyvorio.teacher.modules.login.services;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册过程中各步骤收集的信息，注册时作为请求体提交。
 */
public class SessionInfo {
    private String loginName;
    private String password;
    private String smsCode;
    private String userName;
    private String schoolId;
    private String cityId;
    private String schoolName;
    private String subject;
    private String className;

    /**
     * 注册请求体(JSON)
     */
    public String getParams() {
        // org.json removes a key that is put with a null value, so any field never set is left out
        // of the body.
        JSONObject params = new JSONObject();
        try {
            // loginName goes out as the mobile field; the account step stores the cleaned phone
            // number in it.
            params.put("mobile", loginName);
            params.put("password", password);
            params.put("code", smsCode);
            params.put("name", userName);
            params.put("school_id", schoolId);
            params.put("city_id", cityId);
            params.put("school_name", schoolName);
            params.put("subject", subject);
            params.put("class_name", className);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
