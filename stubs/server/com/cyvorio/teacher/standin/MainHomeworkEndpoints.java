/*
 * Stand-in for the teacher API server's calls of the main screen's homework tab (test class path
 * only): the teacher's homework list, newest first and paged after last_homework_id (page_size
 * rows, counts worked out from the homework's students and "answers"); deleting a homework; and
 * assigning a homework again to other classes (classids), which answers data {messageList} like
 * assign-homework.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyvorio.teacher.standin.ServerState.put;

class MainHomeworkEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_homework/teacher/get-homework-list", request -> {
            JSONObject teacher = state.teacher(request);
            List<JSONObject> homeworks = new ArrayList<>();
            JSONArray all = state.list("homeworks");
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i).optString("teacherID").equals(teacher.optString("userID"))) {
                    homeworks.add(all.optJSONObject(i));
                }
            }
            homeworks.sort((a, b) -> Long.compare(b.optLong("addTime"), a.optLong("addTime")));
            String lastId = request.param("last_homework_id");
            int start = 0;
            for (int i = 0; i < homeworks.size(); i++) {
                if (homeworks.get(i).optString("homeworkID").equals(lastId)) {
                    start = i + 1;
                }
            }
            String size = request.param("page_size");
            int pageSize = size == null || size.isEmpty() ? 10 : Integer.parseInt(size);
            JSONArray data = new JSONArray();
            for (int i = start; i < homeworks.size() && i < start + pageSize; i++) {
                data.put(row(state, homeworks.get(i)));
            }
            return data;
        });
        server.route("v1_homework/teacher/delete-homework", request -> {
            JSONObject homework = state.homework(request);
            JSONArray all = state.list("homeworks");
            for (int i = 0; i < all.length(); i++) {
                if (all.optJSONObject(i) == homework) {
                    all.remove(i);
                }
            }
            return "";
        });
        server.route("v1_homework/teacher/reassign-homework", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject source = state.homework(request);
            long now = System.currentTimeMillis() / 1000;
            JSONArray messages = new JSONArray();
            for (String classId : request.required("classids").split(",")) {
                JSONObject item = state.classOf(teacher, classId);
                JSONObject homework = ServerState.copy(source);
                put(homework, "homeworkID", "h" + state.newId());
                put(homework, "classID", classId);
                put(homework, "title", request.json.optString("homework_title", source.optString("title")));
                put(homework, "addTime", now);
                put(homework, "endTime", Long.parseLong(request.required("end_time")));
                put(homework, "answers", new JSONArray());
                state.list("homeworks").put(homework);
                messages.put(ServerState.homeworkMessage(teacher, item, homework, now));
            }
            JSONObject data = new JSONObject();
            put(data, "messageList", messages);
            return data;
        });
    }

    /** One list row: the homework with its class and what its students have done. */
    private static JSONObject row(ServerState state, JSONObject homework) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"homeworkID", "title", "addTime", "endTime", "classID", "homeworkIcon", "homeworkIconDesc",
                "sectionName", "knowledgeName"}) {
            put(row, key, homework.opt(key));
        }
        JSONObject item = state.find("classes", "classID", homework.optString("classID"));
        put(row, "className", item == null ? "" : item.optString("className"));
        put(row, "grade", item == null ? "" : item.optString("grade"));
        put(row, "studentCount", state.members(homework.optString("classID")).size());
        int corrected = 0;
        int uncorrected = 0;
        JSONArray answers = state.answers(homework);
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.optJSONObject(i);
            if (answer.has("correctScore")) {
                if (answer.optInt("correctScore") < 0) {
                    uncorrected++;
                } else {
                    corrected++;
                }
            }
        }
        put(row, "doCount", state.submitters(homework).size());
        put(row, "rightRate", state.rightRate(homework, null, null));
        put(row, "correctedNum", corrected);
        put(row, "needCorrectNum", uncorrected);
        put(row, "needCorrect", corrected + uncorrected > 0 ? 1 : 0);
        return row;
    }
}
