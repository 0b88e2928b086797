/*
 * Stand-in for the teacher API server (test class path only): the profile pages' calls — add,
 * edit, transfer and delete a class, search a question by its number, feedback (code server
 * "suggest") and the invite code (code server "createInviteCode"); the chat's contact page asks a
 * student's details (get-student-info).
 */
package com.cyvorio.teacher.standin;

import static com.cyvorio.teacher.standin.ServerState.put;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessageProfileEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        // A student's details (the chat's contact page): name, sex, photo, the school of their
        // classes and the classes.
        server.route("v1_class/teacher/get-student-info", request -> {
            state.teacher(request);
            String userId = request.required("user_id");
            JSONObject student = state.find("students", "userID", userId);
            if (student == null) {
                throw new ApiError("20008", "学生不存在");
            }
            JSONObject info = new JSONObject();
            for (String key : new String[] {"userName", "sex", "headPhoto"}) {
                put(info, key, student.optString(key));
            }
            JSONArray classList = new JSONArray();
            JSONArray students = state.list("students");
            for (int i = 0; i < students.length(); i++) {
                JSONObject item = state.find("classes", "classID", students.optJSONObject(i).optString("classID"));
                if (students.optJSONObject(i).optString("userID").equals(userId) && item != null) {
                    JSONObject teacher = state.find("teachers", "userID", item.optString("teacherID"));
                    put(info, "schoolName", teacher == null ? "" : teacher.optString("schoolName"));
                    classList.put(put(new JSONObject(), "className", item.optString("className")));
                }
            }
            put(info, "classList", classList);
            return info;
        });
        // body {grade, class_name}: a new class of the teacher; answers {classList: [the class]}
        server.route("v1_class/teacher/create-class", request -> {
            JSONObject item = UserEndpoints.addClass(state, state.teacher(request), request.required("class_name"),
                    request.required("grade"));
            JSONObject data = new JSONObject();
            put(data, "classList", new JSONArray().put(ServerState.copy(item)));
            return data;
        });
        // body {class_id, and any of grade, class_name, image}: changes one of the teacher's classes
        server.route("v1_class/teacher/update-class-info", request -> {
            JSONObject item = state.classOf(state.teacher(request), request.required("class_id"));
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
            return new JSONArray().put(ServerState.listed(ServerState.copy(question)));
        });
        // The other teachers of the teacher's school by grade part ([{gradePart, list}]), or with
        // mobile=... the one teacher with that phone (an object); an empty number finds none.
        server.route("v1_class/teacher/get-school-teacher", request -> {
            JSONObject teacher = state.teacher(request);
            JSONArray teachers = state.list("teachers");
            String mobile = request.param("mobile");
            if (mobile != null) {
                JSONObject found = mobile.isEmpty() ? null : state.find("teachers", "phone", mobile);
                if (found == null || found == teacher) {
                    throw new ApiError("20202", "手机号码不存在");
                }
                return ServerState.teacherView(found);
            }
            JSONArray high = new JSONArray();
            JSONArray middle = new JSONArray();
            for (int i = 0; i < teachers.length(); i++) {
                JSONObject other = teachers.optJSONObject(i);
                if (other != teacher && other.optString("school").equals(teacher.optString("school"))) {
                    ("High".equals(other.optString("gradePart")) ? high : middle).put(ServerState.teacherView(other));
                }
            }
            JSONArray result = new JSONArray();
            result.put(put(put(new JSONObject(), "gradePart", "High"), "list", high));
            result.put(put(put(new JSONObject(), "gradePart", "Middle"), "list", middle));
            return result;
        });
        // body {class_id, target_user_id, status}: status "1" offers the class to the teacher
        // (transferStatus 1 with transferInfo), "0" takes the offer back. The receiving teacher
        // answers with {to_teacher_id, class_id, status, is_my_class "0"}: status "1" takes the
        // class (its students go with it), "2" declines and it stays with the offering teacher.
        server.route("v1_class/teacher/transfer-class", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject item = state.find("classes", "classID", request.required("class_id"));
            if ("0".equals(request.param("is_my_class"))) {
                JSONObject offer = item == null || item.optInt("transferStatus") != 1 ? null
                        : item.optJSONObject("transferInfo");
                if (offer == null || !offer.optString("teacherID").equals(teacher.optString("userID"))) {
                    throw new ApiError("20003", "班级不存在");
                }
                if ("1".equals(request.required("status"))) {
                    put(item, "teacherID", teacher.optString("userID"));
                }
                put(item, "transferStatus", 0);
                item.remove("transferInfo");
                return ServerState.copy(item);
            }
            state.classOf(teacher, request.required("class_id"));
            if ("1".equals(request.required("status"))) {
                JSONObject target = state.find("teachers", "userID", request.required("target_user_id"));
                if (target == null) {
                    throw new ApiError("20202", "老师不存在");
                }
                JSONObject info = ServerState.teacherView(target);
                put(info, "classID", item.optString("classID"));
                put(info, "sourceUserID", teacher.optString("userID"));
                put(info, "status", 1);
                put(item, "transferStatus", 1);
                put(item, "transferInfo", info);
            } else {
                put(item, "transferStatus", 0);
                item.remove("transferInfo");
            }
            return ServerState.copy(item);
        });
        // body {class_id, password}: the teacher's login password confirms; the class and its
        // students go.
        server.route("v1_class/teacher/delete-class", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = request.required("class_id");
            state.classOf(teacher, classId);
            if (!request.required("password").equals(teacher.optString("password"))) {
                throw new ApiError("20201", "密码错误");
            }
            remove(state.list("classes"), "classID", classId);
            remove(state.list("students"), "classID", classId);
            return null;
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

    /** Takes out of the list every object whose key has the value. */
    private static void remove(JSONArray list, String key, String value) {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.optJSONObject(i).optString(key).equals(value)) {
                list.remove(i);
            }
        }
    }
}
