/*
 * Tag record that its second constructor can build straight from JSON by calling parse. parse
 * reads the id, text and count, and copies each entry of the list array into tagList as a string.
 */
package com.cyvorio.teacher.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标签信息
 */
public class TagInfo extends ResponseResult implements Serializable {

    /**
     * 标签ID
     */
    public String tagId;

    /**
     * 标签名称
     */
    public String tagText;

    public String extraText;

    public String remark;

    public int sortOrder;

    /**
     * 数量
     */
    public int count;

    /**
     * 子标签
     */
    public List tagList;

    public TagInfo() {
    }

    public TagInfo(JSONObject jsonObject) {
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Unlike most beans here, the fields are read whether or not isAvailable() holds.
        super.parse(jsonObject);
        tagId = jsonObject.optString("tagID");
        tagText = jsonObject.optString("tagText");
        count = jsonObject.optInt("count");
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            // When the list key is missing, tagList is left unchanged.
            tagList = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                tagList.add(array.optString(i));
            }
        }

    }

}
