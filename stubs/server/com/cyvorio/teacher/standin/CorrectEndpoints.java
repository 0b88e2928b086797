/*
 * Stand-in for the teacher API server's homework correction and assignment calls (test class path
 * only): the answers of one question for the class (get-correct-question, and the code server's
 * getChatQuestionDetail; a question with sub-questions is answered in parts, its sub-answers),
 * uploading corrections with marked pictures (Homework.aspx "correct"),
 * praise and recommend, the teacher's voice comments on an answer, and assigning homework (under
 * its questions' section names).
 * Answers are the homeworks' "answers" in the data file; correctScore -1 means not corrected yet, and
 * a corrected answer's result follows its score (ServerState.result).
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.cyvorio.teacher.standin.ServerState.put;

class CorrectEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_homework/teacher/get-correct-question", request -> {
            JSONObject homework = state.homework(request);
            return questionView(state, homework, request.required("question_id"), null);
        });
        server.transaction("Teacher/Homework.aspx", "getChatQuestionDetail", request -> {
            JSONObject teacher = state.teacher(request);
            String answerId = request.param("answerID");
            if (answerId == null || answerId.isEmpty()) {
                return questionView(state, null, request.required("questionID"), null);
            }
            JSONObject[] found = answerOf(state, teacher, answerId);
            // the homework's question that the answer answers (a part answers one of its sub-questions)
            String questionId = found[1].optString("questionID");
            JSONArray questionIds = found[0].optJSONArray("questionIDs");
            for (int i = 0; i < questionIds.length(); i++) {
                if (state.answerIds(questionIds.optString(i)).contains(found[1].optString("questionID"))) {
                    questionId = questionIds.optString(i);
                }
            }
            return questionView(state, found[0], questionId, answerId);
        });
        server.transaction("Teacher/Homework.aspx", "correct", request -> {
            JSONObject teacher = state.teacher(request);
            JSONArray corrections = request.data.optJSONArray("correctList");
            if (corrections == null || corrections.length() == 0) {
                throw new ApiError("20002", "缺少参数 correctList");
            }
            JSONArray results = new JSONArray();
            for (int i = 0; i < corrections.length(); i++) {
                JSONObject correction = corrections.optJSONObject(i);
                JSONObject answer = answerOf(state, teacher, correction.optString("answerID"))[1];
                put(answer, "correctScore", correction.optInt("correctScore", -1));
                JSONArray pictures = correction.optJSONArray("correctPics");
                if (pictures != null) {
                    List<String> urls = new ArrayList<>();
                    for (int j = 0; j < pictures.length(); j++) {
                        byte[] file = request.files.get(pictures.optString(j));
                        if (file != null) {
                            String key = "correct-" + state.newId() + "-" + pictures.optString(j);
                            state.files.put(key, file);
                            // the part name ends in the picture's number (an9_2): the marks take its place, "" before
                            int number = Integer.parseInt(pictures.optString(j).substring(pictures.optString(j).lastIndexOf('_') + 1));
                            while (urls.size() < number) {
                                urls.add("");
                            }
                            urls.set(number - 1, server.fileUrl(key));
                        }
                    }
                    put(answer, "correctImages", new JSONArray(urls));
                }
                JSONObject result = new JSONObject();
                put(result, "answerID", answer.optString("answerID"));
                put(result, "correctScore", String.valueOf(answer.optInt("correctScore")));
                put(result, "correctAnswers", answer.optJSONArray("correctImages") == null
                        ? new JSONArray() : answer.optJSONArray("correctImages"));
                results.put(result);
            }
            JSONObject body = new JSONObject();
            put(body, "code", StandInServer.SUCCESS_CODE);
            put(body, "message", "");
            put(body, "answerList", results);
            return new StandInServer.Raw(200, body);
        });
        server.route("v1_homework/teacher/praise-answer", request -> mark(state, request, "isPraise", "21201", "已经赞过了"));
        server.route("v1_homework/teacher/recommend-answer", request -> mark(state, request, "isRecommend", "21202", "已经推荐过了"));
        server.route("v1_tiku/audio/upload-teacher2student", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject answer = answerOf(state, teacher, request.required("answer_id"))[1];
            JSONArray audios = request.json.optJSONArray("audios");
            put(answer, "audios", audios == null ? new JSONArray() : audios);
            return "";
        });
        server.route("v1_homework/teacher/assign-homework", request -> {
            JSONObject teacher = state.teacher(request);
            JSONArray questions = request.json.optJSONArray("questions");
            if (questions == null || questions.length() == 0) {
                throw new ApiError("20002", "缺少参数 questions");
            }
            JSONArray questionIds = new JSONArray();
            // the homework's sections: its questions' own, each once, as the homework list shows them
            Set<String> sections = new LinkedHashSet<>();
            for (int i = 0; i < questions.length(); i++) {
                questionIds.put(questions.optJSONObject(i).optString("question_id"));
                JSONObject question = state.question(questions.optJSONObject(i).optString("question_id"));
                if (question != null && !question.optString("sectionName").isEmpty()) {
                    sections.add(question.optString("sectionName"));
                }
            }
            long now = System.currentTimeMillis() / 1000;
            JSONArray messages = new JSONArray();
            for (String classId : request.required("classids").split(",")) {
                JSONObject item = state.classOf(teacher, classId);
                JSONObject homework = new JSONObject();
                put(homework, "homeworkID", "h" + state.newId());
                put(homework, "teacherID", teacher.optString("userID"));
                put(homework, "classID", classId);
                put(homework, "title", request.json.optString("homework_title", "作业"));
                put(homework, "addTime", now);
                put(homework, "endTime", request.json.optLong("end_time"));
                put(homework, "questionIDs", questionIds);
                put(homework, "sectionName", String.join(",", sections));
                put(homework, "answers", new JSONArray());
                state.list("homeworks").put(homework);
                messages.put(ServerState.homeworkMessage(teacher, item, homework, now));
            }
            JSONObject data = new JSONObject();
            put(data, "messageList", messages);
            return data;
        });
    }

    /** {homework, answer} of an answer in one of the teacher's homeworks, or the error "20011". */
    private static JSONObject[] answerOf(ServerState state, JSONObject teacher, String answerId) {
        JSONArray homeworks = state.list("homeworks");
        for (int i = 0; i < homeworks.length(); i++) {
            JSONObject homework = homeworks.optJSONObject(i);
            JSONArray answers = homework.optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                if (answers.optJSONObject(j).optString("answerID").equals(answerId)
                        && homework.optString("teacherID").equals(teacher.optString("userID"))) {
                    return new JSONObject[] {homework, answers.optJSONObject(j)};
                }
            }
        }
        throw new ApiError("20011", "答案不存在");
    }

    private static Object mark(ServerState state, ApiRequest request, String flag, String doneCode, String doneText) {
        JSONObject answer = answerOf(state, state.teacher(request), request.required("answer_id"))[1];
        if (answer.optInt(flag) == 1) {
            throw new ApiError(doneCode, doneText);
        }
        put(answer, flag, 1);
        return "";
    }

    /**
     * A question with the answers of the homework's class to it: every student of the class, an
     * unsubmitted one with status "-2"; with onlyAnswerId just that answer. No homework: no answers.
     */
    private static JSONObject questionView(ServerState state, JSONObject homework, String questionId, String onlyAnswerId) {
        JSONObject question = state.find("questions", "questionID", questionId);
        if (question == null) {
            throw new ApiError("20010", "题目不存在");
        }
        JSONObject view = ServerState.copy(question);
        // the teacher's voice explanation of the question, as get-question gives it
        put(view, "audios", question.optJSONArray("teacherAudios") == null ? new JSONArray() : question.optJSONArray("teacherAudios"));
        JSONArray answerList = new JSONArray();
        List<String> ids = state.answerIds(questionId);
        for (JSONObject student : homework == null ? List.<JSONObject>of() : state.members(homework.optString("classID"))) {
            // a question with sub-questions is answered in parts: the first part stands for the answer, each is a sub-answer
            // and brings its pictures
            JSONObject answer = null;
            JSONArray subAnswers = new JSONArray();
            JSONArray images = new JSONArray();
            JSONArray answers = homework.optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                JSONObject item = answers.optJSONObject(j);
                if (ids.contains(item.optString("questionID"))
                        && item.optString("studentID").equals(student.optString("studentID"))) {
                    answer = answer == null ? item : answer;
                    JSONObject subAnswer = put(new JSONObject(), "answerID", item.optString("answerID"));
                    subAnswers.put(put(subAnswer, "correctScore", item.optInt("correctScore", -1)));
                    for (int k = 0; item.has("answerImages") && k < item.optJSONArray("answerImages").length(); k++) {
                        images.put(item.optJSONArray("answerImages").opt(k));
                    }
                }
            }
            if (onlyAnswerId != null && (answer == null || !answer.optString("answerID").equals(onlyAnswerId))) {
                continue;
            }
            JSONObject item = answer == null ? new JSONObject() : ServerState.copy(answer);
            put(item, "studentID", student.optString("studentID"));
            put(item, "studentName", student.optString("userName"));
            put(item, "headPhoto", student.optString("headPhoto"));
            if (question.has("subQuestions")) {
                put(item, "subAnswers", subAnswers);
                put(item, "answerImages", images);
            }
            put(item, "status", answer == null ? "-2"
                    : answer.optInt("correctScore", -1) < 0 ? "-1" : String.valueOf(answer.optInt("correctScore")));
            answerList.put(item);
        }
        put(view, "answerList", answerList);
        return view;
    }
}
