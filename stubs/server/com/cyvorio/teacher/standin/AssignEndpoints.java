/*
 * Stand-in for the teacher API server (test class path only): the question bank that assigning
 * homework reads and writes.
 *
 * Personal groups (the data file's "groups", each with questionIDs): get-groups answers data
 * [{name, groupId, count, isDefault}]; create-group {name} answers data {groupID, name};
 * edit-group {name, group_id}; delete-group {group_id}; get-questions (group_id) answers a page of
 * the group's questions as the other question lists do (HomeworkEndpoints.page);
 * delete-from-group {group_id, questions}; move-to-group {group_id_from, group_id_to, questions}.
 * Trees: knowledge/list (each point with the count of its questions) and teachmaterial-textbook-teachingassist answer data {list}; coursesection
 * (teachingassist_id) answers data [{courseSectionID, sectionName, level, questionCount, list}].
 * Papers: get-filter answers data {city, time, type}; get (type, city, time; "0" = all) answers
 * data [{paperId, name, count}]. Photo questions: create-question adds a question to the photo
 * group (isDefault 2) and answers data {questionID, question}. course-section/question-list
 * {coursesection_list: [{coursesection_id, question_num, question_ids}]} answers data
 * [{courseSectionID, list}]: the asked ids first, then the section's others, up to question_num.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyvorio.teacher.standin.ServerState.copy;
import static com.cyvorio.teacher.standin.ServerState.put;

class AssignEndpoints extends Endpoints {

    private ServerState state;

    @Override
    public void register(StandInServer server) {
        state = server.state();
        server.route("v1_tiku/personal/get-groups", request -> {
            String teacherId = state.teacher(request).optString("userID");
            JSONArray result = new JSONArray();
            for (JSONObject group : groupsOf(teacherId)) {
                JSONObject item = new JSONObject();
                put(item, "name", group.optString("name"));
                put(item, "groupId", group.optString("groupId"));
                put(item, "count", String.valueOf(ids(group).length()));
                put(item, "isDefault", group.optInt("isDefault"));
                result.put(item);
            }
            return result;
        });
        server.route("v1_tiku/personal/create-group", request -> {
            String teacherId = state.teacher(request).optString("userID");
            JSONObject group = new JSONObject();
            put(group, "groupId", state.newId());
            put(group, "teacherID", teacherId);
            put(group, "name", request.required("name"));
            put(group, "isDefault", 0);
            put(group, "questionIDs", new JSONArray());
            state.list("groups").put(group);
            JSONObject data = new JSONObject();
            put(data, "groupID", group.optString("groupId"));
            put(data, "name", group.optString("name"));
            return data;
        });
        server.route("v1_tiku/personal/edit-group", request -> {
            put(group(request, "group_id"), "name", request.required("name"));
            return null;
        });
        server.route("v1_tiku/personal/delete-group", request -> {
            JSONObject group = group(request, "group_id");
            if (group.optInt("isDefault") != 0) {
                throw new ApiError("20003", "默认分组不能删除");
            }
            JSONArray groups = state.list("groups");
            for (int i = 0; i < groups.length(); i++) {
                if (groups.optJSONObject(i) == group) {
                    groups.remove(i);
                    break;
                }
            }
            return null;
        });
        server.route("v1_tiku/personal/get-questions", request -> HomeworkEndpoints.page(state, request, ids(group(request, "group_id"))));
        server.route("v1_tiku/personal/delete-from-group", request -> {
            remove(ids(group(request, "group_id")), request.json.optJSONArray("questions"));
            return null;
        });
        server.route("v1_tiku/personal/move-to-group", request -> {
            JSONArray moved = request.json.optJSONArray("questions");
            JSONArray to = ids(group(request, "group_id_to"));
            remove(ids(group(request, "group_id_from")), moved);
            remove(to, moved);
            for (int i = 0; moved != null && i < moved.length(); i++) {
                to.put(moved.optString(i));
            }
            return null;
        });
        server.route("v1_tiku/knowledge/list", request -> {
            state.teacher(request);
            JSONObject data = ServerState.copy(put(new JSONObject(), "list", state.list("knowledge")));
            count(state, data.optJSONArray("list"));
            return data;
        });
        server.route("v1_tiku/teacher/teachmaterial-textbook-teachingassist", request -> {
            state.teacher(request);
            return put(new JSONObject(), "list", state.list("teachingMaterials"));
        });
        server.route("v1_tiku/teaching-assist/coursesection", request -> {
            state.teacher(request);
            return sections(request.required("teachingassist_id"), "", new ArrayList<>());
        });
        server.route("v1_tiku/paper/get-filter", request -> {
            state.teacher(request);
            return state.root().optJSONObject("paperFilter");
        });
        server.route("v1_tiku/paper/get", request -> {
            state.teacher(request);
            JSONArray papers = state.list("papers");
            JSONArray result = new JSONArray();
            for (int i = 0; i < papers.length(); i++) {
                JSONObject paper = papers.optJSONObject(i);
                if (matches(paper, "type", request.param("type")) && matches(paper, "city", request.param("city"))
                        && matches(paper, "time", request.param("time"))) {
                    JSONObject item = new JSONObject();
                    put(item, "paperId", paper.optString("paperId"));
                    put(item, "name", paper.optString("name"));
                    put(item, "count", ids(paper).length());
                    result.put(item);
                }
            }
            return result;
        });
        server.route("v1_tiku/photo-question/create-question", request -> {
            String teacherId = state.teacher(request).optString("userID");
            JSONObject question = new JSONObject();
            put(question, "questionID", state.newId());
            put(question, "type", parse(request.param("question_type"), 2));
            put(question, "content", request.json.optString("discription"));
            put(question, "answer", request.json.optString("right_answer"));
            JSONArray options = new JSONArray();
            String labels = request.json.optString("options");
            for (int i = 0; i < labels.length(); i++) {
                options.put(put(new JSONObject(), "option", String.valueOf(labels.charAt(i))));
            }
            put(question, "options", options);
            // the chosen knowledge points' ids, kept as the bank's questions hold them: their names
            JSONArray points = new JSONArray();
            for (String id : request.json.optString("knowledgeids").split(",")) {
                String name = ServerState.knowledgeName(state.list("knowledge"), id);
                if (name != null) {
                    points.put(name);
                }
            }
            put(question, "knowledgePoints", points);
            put(question, "pictures", request.json.optJSONArray("images") == null ? new JSONArray() : request.json.optJSONArray("images"));
            state.list("questions").put(question);
            for (JSONObject group : groupsOf(teacherId)) {
                if (group.optInt("isDefault") == 2) {
                    ids(group).put(question.optString("questionID"));
                }
            }
            JSONObject data = new JSONObject();
            put(data, "questionID", question.optString("questionID"));
            put(data, "question", copy(question));
            return data;
        });
        server.route("v1_tiku/course-section/question-list", request -> {
            state.teacher(request);
            JSONArray asked = request.json.optJSONArray("coursesection_list");
            JSONArray result = new JSONArray();
            for (int i = 0; asked != null && i < asked.length(); i++) {
                JSONObject item = asked.optJSONObject(i);
                JSONObject section = state.find("courseSections", "courseSectionID", item.optString("coursesection_id"));
                if (section == null) {
                    continue;
                }
                List<String> chosen = new ArrayList<>();
                JSONArray wanted = item.optJSONArray("question_ids");
                for (int j = 0; wanted != null && j < wanted.length(); j++) {
                    chosen.add(wanted.optString(j));
                }
                JSONArray own = ids(section);
                for (int j = 0; j < own.length(); j++) {
                    if (!chosen.contains(own.optString(j))) {
                        chosen.add(own.optString(j));
                    }
                }
                JSONArray list = new JSONArray();
                for (int j = 0; j < chosen.size() && list.length() < item.optInt("question_num"); j++) {
                    JSONObject question = state.find("questions", "questionID", chosen.get(j));
                    if (question != null) {
                        list.put(ServerState.listed(copy(question)));
                    }
                }
                JSONObject entry = new JSONObject();
                put(entry, "courseSectionID", section.optString("courseSectionID"));
                put(entry, "list", list);
                result.put(entry);
            }
            return result;
        });
    }

    /** The teacher's personal groups (data file "groups"). */
    private List<JSONObject> groupsOf(String teacherId) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray groups = state.list("groups");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.optJSONObject(i).optString("teacherID").equals(teacherId)) {
                result.add(groups.optJSONObject(i));
            }
        }
        return result;
    }

    /** The requesting teacher's group named by the parameter, or the error "20004". */
    private JSONObject group(ApiRequest request, String param) {
        String id = request.required(param);
        for (JSONObject group : groupsOf(state.teacher(request).optString("userID"))) {
            if (group.optString("groupId").equals(id)) {
                return group;
            }
        }
        throw new ApiError("20004", "分组不存在");
    }

    /** Gives each knowledge point of the tree the count of the bank's questions tagged with its name (as knowledge/question finds them). */
    private static void count(ServerState state, JSONArray nodes) {
        JSONArray questions = state.list("questions");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject node = nodes.optJSONObject(i);
            int count = 0;
            for (int j = 0; j < questions.length(); j++) {
                JSONArray points = questions.optJSONObject(j).optJSONArray("knowledgePoints");
                for (int k = 0; points != null && k < points.length(); k++) {
                    if (points.optString(k).equals(node.optString("knowledgeName"))) {
                        count++;
                    }
                }
            }
            put(node, "count", count);
            count(state, node.optJSONArray("list"));
        }
    }

    /** The item's question id list ("questionIDs"), created empty when missing. */
    private static JSONArray ids(JSONObject item) {
        JSONArray ids = item.optJSONArray("questionIDs");
        if (ids == null) {
            ids = new JSONArray();
            put(item, "questionIDs", ids);
        }
        return ids;
    }

    private static void remove(JSONArray ids, JSONArray removed) {
        for (int i = ids.length() - 1; removed != null && i >= 0; i--) {
            for (int j = 0; j < removed.length(); j++) {
                if (ids.optString(i).equals(removed.optString(j))) {
                    ids.remove(i);
                    break;
                }
            }
        }
    }

    /** The assist's sections under parentId as a tree; questionCount counts the section and its children. */
    private JSONArray sections(String assistId, String parentId, List<String> counted) {
        JSONArray result = new JSONArray();
        JSONArray all = state.list("courseSections");
        for (int i = 0; i < all.length(); i++) {
            JSONObject section = all.optJSONObject(i);
            if (section.optString("teachingAssistID").equals(assistId) && section.optString("parentID").equals(parentId)) {
                List<String> below = new ArrayList<>();
                JSONArray children = sections(assistId, section.optString("courseSectionID"), below);
                JSONArray own = ids(section);
                for (int j = 0; j < own.length(); j++) {
                    if (!below.contains(own.optString(j))) {
                        below.add(own.optString(j));
                    }
                }
                JSONObject node = new JSONObject();
                put(node, "courseSectionID", section.optString("courseSectionID"));
                put(node, "sectionName", section.optString("sectionName"));
                put(node, "level", section.optInt("level", 1));
                put(node, "questionCount", below.size());
                put(node, "list", children);
                result.put(node);
                counted.addAll(below);
            }
        }
        return result;
    }

    private static boolean matches(JSONObject item, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || item.optString(key).equals(wanted);
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return fallback;
        }
    }
}
