/*
 * Overrides parse rather than parseData. It runs the base parse first, then reads data.messageList
 * into HomeworkMessageInfo entries, but only when the response is a success.
 */
package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.network.ResponseResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置（或重新布置）作业的结果：data.messageList 为要发到各班级群的消息
 */
public class HomeworkTaskResult extends ResponseResult {
    /**
     * HomeworkMessageInfo 列表
     */
    public List messages = new ArrayList();

    @Override
    public void parse(JSONObject json) {
        // Must run first, because isSuccess in the loop below depends on what the base parse
        // recorded.
        super.parse(json);
        JSONObject data = json.optJSONObject("data");
        // A missing data object or list leaves the array null, so the loop adds no messages.
        JSONArray array = data == null ? null : data.optJSONArray("messageList");
        for (int i = 0; isSuccess() && array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            HomeworkMessageInfo info = new HomeworkMessageInfo();
            // JSON keys end in upper-case "ID" (groupID, classID, homeworkID), while the fields
            // are camel case.
            info.groupId = item.optString("groupID");
            info.classId = item.optString("classID");
            info.homeworkId = item.optString("homeworkID");
            info.homeworkTitle = item.optString("homeworkTitle");
            info.teacherName = item.optString("teacherName");
            info.text = item.optString("text");
            info.type = item.optString("type");
            info.startTime = item.optString("startTime");
            info.endTime = item.optString("endTime");
            info.currentTime = item.optString("currentTime");
            messages.add(info);
        }
    }
}
