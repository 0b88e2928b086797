package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONObject;

/**
 * 老师的认证和扩展信息（get-teacher-ext）：认证状态和个人页的活动、邀请、奖励、搜题入口
 */
public class AuthInfo extends ResponseResult {
    /**
     * 0 未认证，1 已认证，2 认证失败，3 审核中
     */
    public int authenticationStatus;
    public String authTitle;
    public String avatar;
    public String region;
    public PageMeta activityMeta;
    public PageMeta invitationMeta;
    public PageMeta rewardMeta;
    public PageMeta searchMeta;

    @Override
    protected void parseData(JSONObject data) {
        authenticationStatus = data.optInt("authenticationStatus");
        authTitle = data.optString("authTitle");
        avatar = data.optString("avatar");
        region = data.optString("region");
        activityMeta = meta(data.optJSONObject("activity"));
        invitationMeta = meta(data.optJSONObject("invitation"));
        rewardMeta = meta(data.optJSONObject("reward"));
        searchMeta = meta(data.optJSONObject("search"));
    }

    private static PageMeta meta(JSONObject json) {
        if (json == null) {
            return null;
        }
        PageMeta meta = new PageMeta();
        meta.title = json.optString("title");
        meta.subtitle = json.optString("subtitle");
        meta.footer = json.optString("footer");
        meta.code = json.optInt("code");
        meta.count = json.optInt("count");
        return meta;
    }
}
