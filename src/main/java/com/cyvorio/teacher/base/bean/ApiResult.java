package com.cyvorio.teacher.base.bean;

import com.cyvorio.teacher.base.db.entity.UserItem;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录、注册、取用户信息的结果：data.user 为老师（含 token），data.classList 为他的班级
 */
public class ApiResult extends ResponseResult {
    public UserItem user;
    /**
     * 班级列表（ClassInfo）
     */
    public List classInfo = new ArrayList();
    /**
     * 失败时的说明
     */
    public String errorDescription;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        errorDescription = json.optString("message");
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject item = data.optJSONObject("user");
        if (item != null) {
            user = new UserItem();
            user.userId = item.optString("userID");
            user.loginName = item.optString("loginName");
            user.userName = item.optString("userName");
            user.subject = item.optString("subject");
            user.subjectCode = item.optString("subjectCode", "0");
            user.school = item.optString("school");
            user.city = item.optString("city");
            user.schoolName = item.optString("schoolName");
            user.token = item.optString("token");
            user.headPhoto = item.optString("headPhoto");
            user.sex = item.optString("sex");
            user.birthday = item.optString("birthday");
            user.gradePart = item.optString("gradePart");
            user.realName = item.optString("realName");
            user.region = item.optString("region");
            user.documentNumber = item.optString("documentNumber");
            user.authenticationStatus = item.optString("authenticationStatus", "0");
            user.email = item.optString("email");
            user.phone = item.optString("phone");
            user.avatar = item.optString("avatar");
        }
        JSONArray classes = data.optJSONArray("classList");
        if (classes != null) {
            // 班级的读法与班级列表接口相同
            ClassListResponse list = new ClassListResponse();
            JSONObject wrapper = new JSONObject();
            try {
                wrapper.put("list", classes);
            } catch (Exception e) {
                return;
            }
            list.parse(wrapper);
            classInfo = list.classes;
        }
    }
}
