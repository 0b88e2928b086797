/*
 * Stand-in for the teacher API server (test class path only): the profile pages' calls — add and
 * edit a class, search a question by its number, feedback (code server "suggest") and the invite
 * code (code server "createInviteCode").
 */
package com.cyvorio.teacher.standin;

import static com.cyvorio.teacher.standin.ServerState.put;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageProfileEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        // body {grade, class_name}: a new class of the teacher; answers the class
        server.route("v1_class/teacher/create-class", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject item = new JSONObject();
            String classId = state.newId();
            put(item, "classID", classId);
            put(item, "classCode", String.valueOf(500000 + Integer.parseInt(classId)));
            put(item, "className", request.required("class_name"));
            put(item, "grade", request.required("grade"));
            put(item, "teacherID", teacher.optString("userID"));
            put(item, "subject", teacher.optString("subject"));
            put(item, "subjectCode", teacher.optInt("subjectCode"));
            put(item, "gradePart", teacher.optString("gradePart"));
            put(item, "createTime", UserEndpoints.now());
            put(item, "isClose", 0);
            put(item, "groupID", "g" + classId);
            put(item, "image", "");
            put(item, "transferStatus", 0);
            state.list("classes").put(item);
            return ServerState.copy(item);
        });
        // body {class_id, and any of grade, class_name, image}: changes one of the teacher's classes
        server.route("v1_class/teacher/update-class-info", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject item = state.find("classes", "classID", request.required("class_id"));
            if (item == null || !item.optString("teacherID").equals(teacher.optString("userID"))) {
                throw new ApiError("20003", "班级不存在");
            }
            String[][] keys = {{"grade", "grade"}, {"class_name", "className"}, {"image", "image"}};
            for (String[] key : keys) {
                if (request.param(key[0]) != null) {
                    put(item, key[1], request.param(key[0]));
                }
            }
            return ServerState.copy(item);
        });
        // A question of the bank by its number, as a one-item list; an unknown number is "20006"
        // with the message as data (what the search page shows).
        server.route("v1_tiku/super-teacher/question-detail", request -> {
            state.teacher(request);
            JSONObject question = state.find("questions", "questionID", request.required("question_id"));
            if (question == null) {
                JSONObject body = new JSONObject();
                put(body, "code", "20006");
                put(body, "message", "题目不存在");
                put(body, "data", "没有找到该编号的题目");
                return new StandInServer.Raw(200, body);
            }
            return new JSONArray().put(ServerState.copy(question));
        });
        server.transaction("Teacher/User.aspx", "suggest", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject suggestion = new JSONObject();
            put(suggestion, "userID", teacher.optString("userID"));
            put(suggestion, "suggestion", request.required("suggestion"));
            put(suggestion, "time", UserEndpoints.now());
            state.list("suggestions").put(suggestion);
            return null;
        });
        // The answer carries inviteCode and num (students who joined with it) at its top level.
        server.transaction("Teacher/User.aspx", "createInviteCode", request -> {
            JSONObject teacher = state.teacher(request);
            if (teacher.optString("inviteCode").isEmpty()) {
                put(teacher, "inviteCode", "T" + teacher.optString("userID"));
            }
            JSONObject body = new JSONObject();
            put(body, "code", StandInServer.SUCCESS_CODE);
            put(body, "message", "");
            put(body, "inviteCode", teacher.optString("inviteCode"));
            put(body, "num", String.valueOf(teacher.optInt("inviteCount")));
            return new StandInServer.Raw(200, body);
        });
    }
}
