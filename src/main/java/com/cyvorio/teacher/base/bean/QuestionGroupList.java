/*
 * Parses question-set groups. The constructor presets favoriteGroup and photoGroup with positions
 * 1 and 2. parse replaces either one when an entry's isDefault matches that position, and appends
 * every other entry to customGroups in response order. Nothing is parsed unless isAvailable()
 * holds and data is an array.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 习题集分组信息
 */
public class QuestionGroupList extends ResponseResult implements Serializable {

    public List customGroups = new ArrayList();

    public GroupInfo favoriteGroup = new GroupInfo();

    public GroupInfo photoGroup = new GroupInfo();

    // 默认分组
    public QuestionGroupList() {
        // Both placeholders use group id "0", so they exist even when the server sends no default
        // entries.
        favoriteGroup.groupId = "0";
        favoriteGroup.groupName = "我的收藏";
        favoriteGroup.position = 1;
        photoGroup.groupId = "0";
        photoGroup.groupName = "拍照题集";
        photoGroup.position = 2;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        if (isAvailable()) {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                try {
                    GroupInfo groupInfo = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        groupInfo = new GroupInfo();
                        JSONObject object = jsonArray.getJSONObject(i);
                        groupInfo.groupName = object.optString("name");
                        groupInfo.groupId = object.optString("groupId");
                        groupInfo.status = object.optString("count");

                        // isDefault doubles as the position: 1 selects the favorite group, 2
                        // selects the photo group, and anything else, including a missing key read
                        // as 0, becomes a custom group.
                        groupInfo.position = object.optInt("isDefault");
                        if (groupInfo.position == 1) {
                            favoriteGroup = groupInfo;
                        } else if (groupInfo.position == 2) {
                            photoGroup = groupInfo;
                        } else {
                            customGroups.add(groupInfo);
                        }
                    }
                } catch (Exception e) {
                    // If getJSONObject fails on a non-object entry, the loop stops, and the groups
                    // already read are kept.
                    e.printStackTrace();
                }

            }

        }
    }
}
