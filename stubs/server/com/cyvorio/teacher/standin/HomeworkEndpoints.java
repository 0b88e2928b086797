/*
 * Stand-in for the teacher API server's calls of the homework result pages (test class path only):
 * a homework's detail (class rate, submissions, its questions with their numbers, rates and answers submitted and corrected), who submitted,
 * who did not and who submitted late, reminding the students, moving the deadline, one question's
 * answer distribution (a composite question's sub-questions one by one) with the teacher's voice
 * explanation, uploading that explanation, error reports on questions, and the paged question lists of a course section, knowledge point or paper
 * that homework is assigned from. Everything is worked out from the homeworks' "answers" in the data file.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvorio.teacher.standin.ServerState.put;

class HomeworkEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_homework/teacher/get-homework-detail", request -> {
            JSONObject homework = state.homework(request);
            JSONArray answers = state.answers(homework);
            JSONObject data = new JSONObject();
            put(data, "rate", state.rightRate(homework, null, null));
            put(data, "commitCount", String.valueOf(state.submitters(homework).size()));
            put(data, "totalCount", String.valueOf(state.members(homework.optString("classID")).size()));
            JSONArray sections = new JSONArray();
            JSONArray ids = homework.optJSONArray("questionIDs");
            Map<String, Integer> numbers = state.questionNumbers(homework);
            for (int i = 0; ids != null && i < ids.length(); i++) {
                JSONObject question = question(state, ids.optString(i));
                put(question, "homeworkID", homework.optString("homeworkID"));
                List<String> answerIds = state.answerIds(ids.optString(i));
                put(question, "rightRate", state.rightRate(homework, answerIds, null));
                put(question, "number", String.valueOf(numbers.get(ids.optString(i))));
                // answers submitted (count) and corrected (status): the correction reads a question as waiting while status < count
                int count = 0;
                int corrected = 0;
                for (int j = 0; j < answers.length(); j++) {
                    if (answerIds.contains(answers.optJSONObject(j).optString("questionID"))) {
                        count++;
                        corrected += ServerState.result(answers.optJSONObject(j)) < 0 ? 0 : 1;
                    }
                }
                put(question, "count", count);
                put(question, "status", corrected);
                JSONArray subs = question.optJSONArray("subQuestions");
                for (int j = 0; subs != null && j < subs.length(); j++) {
                    put(subs.optJSONObject(j), "rightRate", state.rightRate(homework, List.of(subs.optJSONObject(j).optString("questionID")), null));
                }
                sections.put(question);
            }
            put(data, "sections", sections);
            return data;
        });
        server.route("v1_homework/teacher/submit-students-detail", request -> {
            JSONObject homework = state.homework(request);
            Map<String, Long> submitted = state.submitters(homework);
            JSONArray done = new JSONArray();
            JSONArray undone = new JSONArray();
            JSONArray late = new JSONArray();
            for (JSONObject student : state.members(homework.optString("classID"))) {
                JSONObject view = new JSONObject();
                for (String key : new String[]{"userID", "studentID", "userName", "headPhoto"}) {
                    put(view, key, student.optString(key));
                }
                Long time = submitted.get(student.optString("studentID"));
                if (time == null) {
                    undone.put(view);
                } else if (time > homework.optLong("endTime")) {
                    late.put(view);
                } else {
                    done.put(view);
                }
            }
            JSONObject data = new JSONObject();
            put(data, "doList", done);
            put(data, "unDoList", undone);
            put(data, "lateDoList", late);
            return data;
        });
        server.route("v1_homework/teacher/remind", request -> {
            JSONObject homework = state.homework(request);
            put(homework, "remindTime", System.currentTimeMillis() / 1000);
            return "";
        });
        server.route("v1_homework/teacher/update-endtime", request -> {
            JSONObject homework = state.homework(request);
            long endTime = Long.parseLong(request.required("end_time"));
            put(homework, "endTime", endTime);
            return new JSONArray();
        });
        server.route("v1_homework/teacher/get-question", request -> {
            JSONObject homework = state.homework(request);
            String questionId = request.required("question_id");
            JSONObject question = question(state, questionId);
            JSONArray answers = state.answers(homework);
            Map<String, JSONArray> byAnswer = new LinkedHashMap<>();
            // a single choice's chart has a row for each option in order, chosen or not
            JSONArray options = question.optInt("type") == 0 ? question.optJSONArray("options") : null;
            for (int i = 0; options != null && i < options.length(); i++) {
                byAnswer.put(options.optJSONObject(i).optString("option"), new JSONArray());
            }
            int count = 0;
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                if (answer.optString("questionID").equals(questionId)) {
                    JSONObject student = state.find("students", "studentID", answer.optString("studentID"));
                    byAnswer.computeIfAbsent(answer.optString("answer"), key -> new JSONArray()).put(student);
                    count++;
                }
            }
            boolean choice = question.optInt("type") == 0 || question.optInt("type") == 1;
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> entry : byAnswer.entrySet()) {
                JSONObject item = new JSONObject();
                put(item, choice ? "option" : "answer", entry.getKey().isEmpty() ? "_" : entry.getKey());
                put(item, "rate", count == 0 ? 0 : (double) entry.getValue().length() / count);
                put(item, "students", entry.getValue());
                list.put(item);
            }
            JSONObject data = new JSONObject();
            put(data, "rightRate", state.rightRate(homework, List.of(questionId), null));
            put(data, "answerList", list);
            put(data, "audios", question.optJSONArray("teacherAudios") == null ? new JSONArray() : question.optJSONArray("teacherAudios"));
            return data;
        });
        server.route("v1_tiku/audio/upload-teacher2question", request -> {
            state.teacher(request);
            JSONObject question = state.question(request.required("question_id"));
            if (question == null) {
                throw new ApiError("20007", "题目不存在");
            }
            JSONArray audios = request.json.optJSONArray("audios");
            put(question, "teacherAudios", audios == null ? new JSONArray() : audios);
            return "";
        });
        server.route("v1_tiku/course-section/question", request -> {
            state.teacher(request);
            JSONObject section = state.find("courseSections", "courseSectionID", request.required("coursesection_id"));
            return page(state, request, section == null ? new JSONArray() : section.optJSONArray("questionIDs"));
        });
        server.route("v1_tiku/paper/get-questions", request -> {
            state.teacher(request);
            JSONObject paper = state.find("papers", "paperId", request.required("paper_id"));
            return page(state, request, paper == null ? new JSONArray() : paper.optJSONArray("questionIDs"));
        });
        server.route("v1_tiku/knowledge/question", request -> {
            state.teacher(request);
            String name = ServerState.knowledgeName(state.list("knowledge"), request.required("knowledge_id"));
            JSONArray ids = new JSONArray();
            JSONArray questions = state.list("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONArray points = questions.optJSONObject(i).optJSONArray("knowledgePoints");
                for (int j = 0; name != null && points != null && j < points.length(); j++) {
                    if (name.equals(points.optString(j))) {
                        ids.put(questions.optJSONObject(i).optString("questionID"));
                        break;
                    }
                }
            }
            return page(state, request, ids);
        });
        server.route("v1_common/question/submit-error", request -> {
            JSONObject teacher = state.teacher(request);
            if (state.question(request.required("question_id")) == null) {
                throw new ApiError("20007", "题目不存在");
            }
            JSONObject report = new JSONObject();
            put(report, "teacherID", teacher.optString("userID"));
            put(report, "questionID", request.json.optString("question_id"));
            put(report, "errorType", request.json.optJSONArray("error_type"));
            put(report, "suggestion", request.json.optString("suggestion"));
            state.list("questionErrors").put(report);
            return "";
        });
    }

    /**
     * One page of the questions with these ids, filtered by question_type (-1 all), collect (1: in
     * one of the teacher's groups), out (1: in one of the teacher's homeworks, 2: in none) and
     * difficulty (absent: all); typeName lists the types of the unfiltered questions.
     */
    static JSONObject page(ServerState state, ApiRequest request, JSONArray ids) {
        JSONObject teacher = state.teacher(request);
        int type = Integer.parseInt(param(request, "question_type", "-1"));
        int collect = Integer.parseInt(param(request, "collect", "0"));
        int out = Integer.parseInt(param(request, "out", "0"));
        String difficulty = param(request, "difficulty", "");
        int pageNum = Integer.parseInt(param(request, "page_num", "0"));
        int pageSize = Math.max(1, Integer.parseInt(param(request, "page_size", "10")));
        List<String> types = new ArrayList<>();
        List<JSONObject> matched = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject question = question(state, ids.optString(i));
            String questionType = String.valueOf(question.optInt("type"));
            if (!types.contains(questionType)) {
                types.add(questionType);
            }
            boolean isOut = owned(state, teacher, "homeworks", question.optString("questionID"));
            put(question, "isOut", isOut ? 1 : 0);
            ServerState.listed(question);
            if ((type < 0 || question.optInt("type") == type)
                    && (collect != 1 || owned(state, teacher, "groups", question.optString("questionID")))
                    && (out == 0 || (out == 1) == isOut)
                    && (difficulty.isEmpty() || String.valueOf(question.optInt("difficulty")).equals(difficulty))) {
                matched.add(question);
            }
        }
        JSONArray questions = new JSONArray();
        for (int i = pageNum * pageSize; i < matched.size() && i < (pageNum + 1) * pageSize; i++) {
            questions.put(matched.get(i));
        }
        JSONObject data = new JSONObject();
        put(data, "pageIndex", pageNum);
        put(data, "pageCount", Math.max(1, (matched.size() + pageSize - 1) / pageSize));
        put(data, "typeName", String.join(",", types));
        put(data, "questions", questions);
        return data;
    }

    private static String param(ApiRequest request, String name, String absent) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? absent : value;
    }

    /** Whether the question is in one of the teacher's homeworks or groups (listKey). */
    private static boolean owned(ServerState state, JSONObject teacher, String listKey, String questionId) {
        JSONArray list = state.list(listKey);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            JSONArray ids = item.optJSONArray("questionIDs");
            for (int j = 0; ids != null && item.optString("teacherID").equals(teacher.optString("userID")) && j < ids.length(); j++) {
                if (ids.optString(j).equals(questionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy of the question, or the error "20007". */
    private static JSONObject question(ServerState state, String questionId) {
        JSONObject question = state.question(questionId);
        if (question == null) {
            throw new ApiError("20007", "题目不存在");
        }
        return ServerState.copy(question);
    }
}
