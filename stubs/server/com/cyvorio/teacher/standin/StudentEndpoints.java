/*
 * Stand-in for the teacher API server's class member and student result calls (test class path
 * only): the teacher's classes, a class's students with their latest homework result and month figures, adding, removing and resetting the
 * password of a student, one student's homework history and knowledge-point rates, a homework's ranking, and one student's
 * answer sheet and answers (a composite question's sub-questions each with its own; a written one answered in parts, one from its parts). A class member is an entry of "students" with that classID; adding a
 * student to another class adds an entry. Results are worked out from the homeworks' answers.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cyvorio.teacher.standin.ServerState.copy;
import static com.cyvorio.teacher.standin.ServerState.put;

class StudentEndpoints extends Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_class/teacher/get-my-class", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject data = new JSONObject();
            put(data, "gradePart", teacher.optString("gradePart"));
            put(data, "list", state.classesOf(teacher.optString("userID")));
            return data;
        });
        server.route("v1_class/teacher/get-class-student", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            JSONObject latest = latestHomework(state, classId);
            // the month figures count the answers of the 30 days up to the newest answer the server holds
            long from = newestAnswer(state) - 30 * 24 * 3600L;
            Map<String, JSONArray> month = new HashMap<>();
            Map<String, Double> monthRates = new HashMap<>();
            for (JSONObject member : state.members(classId)) {
                month.put(member.optString("studentID"), monthAnswers(state, classId, member.optString("studentID"), from));
                monthRates.put(member.optString("studentID"), monthRate(month.get(member.optString("studentID"))));
            }
            JSONArray result = new JSONArray();
            for (JSONObject member : state.members(classId)) {
                JSONObject view = copy(member);
                view.remove("password");
                String studentId = member.optString("studentID");
                String submitTime = latest == null ? "" : submitTime(latest, studentId);
                put(view, "submitTime", submitTime);
                // -1: not submitted, or waiting to be corrected
                put(view, "rightRate", submitTime.isEmpty() || waiting(latest, studentId) ? -1 : rate(state, latest, studentId));
                double monthRate = monthRates.get(studentId);
                put(view, "monthRate", monthRate);
                // 1 + the classmates with a higher rate (no rate, -1, is below every rate)
                put(view, "monthRank", 1 + monthRates.values().stream().filter(rate -> rate > monthRate).count());
                put(view, "mainHard", mainHard(state, month.get(studentId)));
                result.put(view);
            }
            return result;
        });
        server.route("v1_class/teacher/get-all-student", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            JSONArray classes = state.classesOf(teacher.optString("userID"));
            List<String> seen = new ArrayList<>();
            JSONArray result = new JSONArray();
            for (int i = 0; i < classes.length(); i++) {
                for (JSONObject member : state.members(classes.optJSONObject(i).optString("classID"))) {
                    String studentId = member.optString("studentID");
                    if (!seen.contains(studentId)) {
                        seen.add(studentId);
                        JSONObject view = copy(member);
                        view.remove("password");
                        put(view, "isJoin", member(state, classId, studentId) == null ? 0 : 1);
                        result.put(view);
                    }
                }
            }
            return result;
        });
        server.route("v1_class/teacher/add-class-student", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            String studentId = request.required("student_id");
            if (member(state, classId, studentId) != null) {
                throw new ApiError("20301", "该学生已在班级中");
            }
            JSONObject student = state.find("students", "studentID", studentId);
            if (student == null) {
                throw new ApiError("20302", "学生不存在");
            }
            state.list("students").put(put(copy(student), "classID", classId));
            return "";
        });
        server.route("v1_class/teacher/remove-class-student", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            JSONObject member = member(state, classId, request.required("student_id"));
            if (member == null) {
                throw new ApiError("20302", "学生不在该班级中");
            }
            JSONArray students = state.list("students");
            for (int i = 0; i < students.length(); i++) {
                if (students.optJSONObject(i) == member) {
                    students.remove(i);
                    break;
                }
            }
            return "";
        });
        server.route("v1_class/teacher/reset-student-password", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            String studentId = request.required("student_id");
            if (member(state, classId, studentId) == null) {
                throw new ApiError("20302", "学生不在该班级中");
            }
            JSONArray students = state.list("students");
            for (int i = 0; i < students.length(); i++) {
                if (students.optJSONObject(i).optString("studentID").equals(studentId)) {
                    put(students.optJSONObject(i), "password", "666666");
                }
            }
            return put(new JSONObject(), "password", "666666");
        });
        server.route("v1_data/teacher/student-homework-data", request -> {
            JSONObject teacher = state.teacher(request);
            String classId = state.classOf(teacher, request.required("class_id")).optString("classID");
            String studentId = request.required("student_id");
            JSONArray homeworkList = new JSONArray();
            for (JSONObject homework : homeworksNewestFirst(state, classId)) {
                JSONObject record = new JSONObject();
                put(record, "homeworkID", homework.optString("homeworkID"));
                put(record, "sectionName", homework.optString("sectionName"));
                String rate;
                if (submitTime(homework, studentId).isEmpty()) {
                    rate = "-2";
                } else if (waiting(homework, studentId)) {
                    rate = "-1";
                } else {
                    rate = String.valueOf(rate(state, homework, studentId));
                }
                put(record, "rightRate", rate);
                put(record, "classRightRate", String.valueOf(classRate(state, homework)));
                put(record, "date", String.valueOf(homework.optLong("addTime")));
                homeworkList.put(record);
            }
            // The app reads these next to the code, not under data.
            JSONObject body = new JSONObject();
            put(body, "code", StandInServer.SUCCESS_CODE);
            put(body, "message", "");
            put(body, "studentID", studentId);
            put(body, "classID", classId);
            put(body, "homeworkList", homeworkList);
            put(body, "sectionList", knowledgePoints(state, classId, studentId));
            return new StandInServer.Raw(200, body);
        });
        server.route("v1_homework/teacher/get-student-list", request -> {
            JSONObject homework = state.homework(request);
            List<JSONObject> ranked = new ArrayList<>();
            for (JSONObject member : state.members(homework.optString("classID"))) {
                if (!submitTime(homework, member.optString("studentID")).isEmpty()) {
                    ranked.add(member);
                }
            }
            ranked.sort((a, b) -> Double.compare(rate(state, homework, b.optString("studentID")), rate(state, homework, a.optString("studentID"))));
            JSONArray result = new JSONArray();
            for (JSONObject member : ranked) {
                JSONObject item = new JSONObject();
                put(item, "studentID", member.optString("studentID"));
                put(item, "userID", member.optString("userID"));
                put(item, "studentName", member.optString("userName"));
                put(item, "headPhoto", member.optString("headPhoto"));
                put(item, "rightRate", Math.round(rate(state, homework, member.optString("studentID")) * 100) + "%");
                result.put(item);
            }
            return result;
        });
        server.route("v1_homework/teacher/get-student-answer-result", request -> {
            JSONObject homework = state.homework(request);
            String studentId = request.required("student_id");
            JSONArray questions = new JSONArray();
            List<String> ids = state.questionIdsByType(homework);
            Map<String, Integer> numbers = state.questionNumbers(homework);
            for (int i = 0; i < ids.size(); i++) {
                JSONObject question = state.find("questions", "questionID", ids.get(i));
                int type = question == null ? 0 : question.optInt("type");
                JSONArray subs = question == null ? null : question.optJSONArray("subQuestions");
                // the sheet gives a cell to each sub-question of the cloze, reading and composite types only
                boolean composite = subs != null && (type == 5 || type == 6 || type == 7);
                JSONObject item = sheetItem(homework, studentId, ids.get(i), type, numbers.get(ids.get(i)));
                if (subs != null && !composite) {
                    put(item, "status", status(partsAnswer(homework, studentId, subs)));
                }
                if (composite) {
                    JSONArray subItems = new JSONArray();
                    for (int j = 0; j < subs.length(); j++) {
                        subItems.put(sheetItem(homework, studentId, subs.optJSONObject(j).optString("questionID"),
                                subs.optJSONObject(j).optInt("type"), numbers.get(subs.optJSONObject(j).optString("questionID"))));
                    }
                    put(item, "subQuestions", subItems);
                }
                questions.put(item);
            }
            JSONObject data = new JSONObject();
            put(data, "myRightRate", String.valueOf(rate(state, homework, studentId)));
            put(data, "classRightRate", String.valueOf(classRate(state, homework)));
            put(data, "mySubmitNo", String.valueOf(submitNumber(state, homework, studentId)));
            put(data, "questionList", questions);
            return data;
        });
        server.route("v1_homework/teacher/get-student-answer-detail", request -> {
            JSONObject homework = state.homework(request);
            String studentId = request.required("student_id");
            JSONArray questions = new JSONArray();
            for (String questionId : state.questionIdsByType(homework)) {
                JSONObject question = state.find("questions", "questionID", questionId);
                if (question == null) {
                    continue;
                }
                JSONObject item = copy(question);
                JSONArray subs = item.optJSONArray("subQuestions");
                for (int j = 0; subs != null && j < subs.length(); j++) {
                    JSONObject subAnswer = answer(homework, studentId, subs.optJSONObject(j).optString("questionID"));
                    put(subs.optJSONObject(j), "studentAnswer", subAnswer == null ? "" : subAnswer.optString("answer"));
                    put(subs.optJSONObject(j), "answerState", subAnswer == null ? 0 : status(subAnswer));
                }
                JSONObject answer = answer(homework, studentId, questionId);
                if (answer == null && subs != null) {
                    answer = partsAnswer(homework, studentId, subs);
                }
                put(item, "studentAnswer", answer == null ? "" : answer.optString("answer"));
                // as the answer sheet's status: 2 right, 0 wrong (or not answered), 1 waiting to be corrected
                put(item, "answerState", answer == null ? 0 : status(answer));
                if (answer != null && answer.has("answerImages")) {
                    put(item, "answerImages", answer.optJSONArray("answerImages"));
                    // each picture's marks, "" while it has none: the app reads the two lists in step
                    JSONArray marks = new JSONArray();
                    for (int j = 0; j < answer.optJSONArray("answerImages").length(); j++) {
                        JSONArray corrected = answer.optJSONArray("correctImages");
                        marks.put(corrected == null ? "" : corrected.optString(j));
                    }
                    put(item, "correctImages", marks);
                }
                put(item, "score", answer == null ? -1 : answer.optInt("correctScore", -1));
                questions.put(item);
            }
            JSONObject data = new JSONObject();
            put(data, "questionList", questions);
            return data;
        });
    }

    private static JSONObject member(ServerState state, String classId, String studentId) {
        for (JSONObject member : state.members(classId)) {
            if (member.optString("studentID").equals(studentId)) {
                return member;
            }
        }
        return null;
    }

    private static List<JSONObject> homeworksNewestFirst(ServerState state, String classId) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray homeworks = state.list("homeworks");
        for (int i = 0; i < homeworks.length(); i++) {
            if (homeworks.optJSONObject(i).optString("classID").equals(classId)) {
                result.add(homeworks.optJSONObject(i));
            }
        }
        result.sort((a, b) -> Long.compare(b.optLong("addTime"), a.optLong("addTime")));
        return result;
    }

    private static JSONObject latestHomework(ServerState state, String classId) {
        List<JSONObject> homeworks = homeworksNewestFirst(state, classId);
        return homeworks.isEmpty() ? null : homeworks.get(0);
    }

    private static List<JSONObject> answers(JSONObject homework, String studentId) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray answers = homework.optJSONArray("answers");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            if (answers.optJSONObject(i).optString("studentID").equals(studentId)) {
                result.add(answers.optJSONObject(i));
            }
        }
        return result;
    }

    private static JSONObject answer(JSONObject homework, String studentId, String questionId) {
        for (JSONObject answer : answers(homework, studentId)) {
            if (answer.optString("questionID").equals(questionId)) {
                return answer;
            }
        }
        return null;
    }

    /**
     * The student's answer to a question answered in parts, as one: its parts' lowest result
     * (waiting, wrong, right) as the correction's score; null when no part is answered.
     */
    private static JSONObject partsAnswer(JSONObject homework, String studentId, JSONArray subs) {
        JSONObject whole = null;
        for (int j = 0; j < subs.length(); j++) {
            JSONObject part = answer(homework, studentId, subs.optJSONObject(j).optString("questionID"));
            if (part != null && (whole == null || ServerState.result(part) < whole.optInt("correctScore"))) {
                whole = put(new JSONObject(), "correctScore", ServerState.result(part));
            }
        }
        return whole;
    }

    /** Seconds of the student's submission as text, "" when the student has not submitted. */
    private static String submitTime(JSONObject homework, String studentId) {
        long latest = ServerState.submitTime(homework, studentId);
        return latest == 0 ? "" : String.valueOf(latest);
    }

    /** Seconds of the newest answer the server holds (its student's submission of its homework), 0 when none. */
    private static long newestAnswer(ServerState state) {
        long newest = 0;
        JSONArray homeworks = state.list("homeworks");
        for (int i = 0; i < homeworks.length(); i++) {
            JSONArray answers = homeworks.optJSONObject(i).optJSONArray("answers");
            for (int j = 0; answers != null && j < answers.length(); j++) {
                newest = Math.max(newest, ServerState.submitTime(homeworks.optJSONObject(i), answers.optJSONObject(j).optString("studentID")));
            }
        }
        return newest;
    }

    /** The student's answers to the class's homeworks (newest first) that she submitted after from (seconds). */
    private static JSONArray monthAnswers(ServerState state, String classId, String studentId, long from) {
        JSONArray result = new JSONArray();
        for (JSONObject homework : homeworksNewestFirst(state, classId)) {
            if (ServerState.submitTime(homework, studentId) > from) {
                answers(homework, studentId).forEach(result::put);
            }
        }
        return result;
    }

    /** Right rate of the corrected ones among these answers (ServerState.rightRate), 0..1; -1 (no rate) when none is corrected. */
    private static double monthRate(JSONArray answers) {
        for (int i = 0; i < answers.length(); i++) {
            if (ServerState.result(answers.optJSONObject(i)) >= 0) {
                return ServerState.rightRate(answers, null, null);
            }
        }
        return -1;
    }

    /** The knowledge points of the questions these answers got wrong or half right (correctScore 1), most often missed first. */
    private static JSONArray mainHard(ServerState state, JSONArray answers) {
        Map<String, Integer> missed = new LinkedHashMap<>();
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.optJSONObject(i);
            JSONObject question = state.question(answer.optString("questionID"));
            JSONArray points = question == null ? null : question.optJSONArray("knowledgePoints");
            boolean missedIt = ServerState.result(answer) == 0 || answer.optInt("correctScore") == 1;
            for (int j = 0; missedIt && points != null && j < points.length(); j++) {
                missed.merge(points.optString(j), 1, Integer::sum);
            }
        }
        List<String> points = new ArrayList<>(missed.keySet());
        points.sort((a, b) -> missed.get(b) - missed.get(a));
        return new JSONArray(points);
    }

    private static boolean waiting(JSONObject homework, String studentId) {
        for (JSONObject answer : answers(homework, studentId)) {
            if (ServerState.result(answer) == -1) {
                return true;
            }
        }
        return false;
    }

    /** The student's rate as the class's (ServerState.rightRate: answers waiting to be corrected left out), 0..1 (two decimals). */
    private static double rate(ServerState state, JSONObject homework, String studentId) {
        return Math.round(state.rightRate(homework, null, studentId) * 100) / 100.0;
    }

    /** The class's rate as the homework's detail and row give it (ServerState.rightRate), 0..1 (two decimals). */
    private static double classRate(ServerState state, JSONObject homework) {
        return Math.round(state.rightRate(homework, null, null) * 100) / 100.0;
    }

    /** Place of the student's submission in time order among the class's (ServerState.submitters), 0 when not submitted. */
    private static int submitNumber(ServerState state, JSONObject homework, String studentId) {
        Map<String, Long> submitted = state.submitters(homework);
        Long mine = submitted.get(studentId);
        int earlier = 0;
        for (long other : submitted.values()) {
            earlier += mine != null && other < mine ? 1 : 0;
        }
        return mine == null ? 0 : earlier + 1;
    }

    /**
     * The knowledge points of the class's corrected answers that the student has answered: the
     * student's rate (0..1) and the class's rate (a percentage, as the app reads it) on them.
     */
    private static JSONArray knowledgePoints(ServerState state, String classId, String studentId) {
        // point -> {own right, own answers, class right, class answers}
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JSONObject homework : homeworksNewestFirst(state, classId)) {
            JSONArray answers = state.answers(homework);
            for (int i = 0; i < answers.length(); i++) {
                JSONObject answer = answers.optJSONObject(i);
                JSONObject question = state.question(answer.optString("questionID"));
                JSONArray points = question == null ? null : question.optJSONArray("knowledgePoints");
                int right = ServerState.result(answer) == 1 ? 1 : 0;
                boolean own = answer.optString("studentID").equals(studentId);
                for (int j = 0; points != null && ServerState.result(answer) != -1 && j < points.length(); j++) {
                    int[] count = counts.computeIfAbsent(points.optString(j), point -> new int[4]);
                    count[0] += own ? right : 0;
                    count[1] += own ? 1 : 0;
                    count[2] += right;
                    count[3]++;
                }
            }
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, int[]> entry : counts.entrySet()) {
            int[] count = entry.getValue();
            if (count[1] > 0) {
                JSONObject record = new JSONObject();
                put(record, "sectionName", entry.getKey());
                put(record, "rightRate", String.valueOf(Math.round(count[0] * 100.0 / count[1]) / 100.0));
                put(record, "classRightRate", String.valueOf(Math.round(count[2] * 100.0 / count[3])));
                result.put(record);
            }
        }
        return result;
    }

    /** One cell of the answer sheet: the student's answer to the question (or sub-question) and its status. */
    private static JSONObject sheetItem(JSONObject homework, String studentId, String questionId, int type, int number) {
        JSONObject answer = answer(homework, studentId, questionId);
        JSONObject item = new JSONObject();
        put(item, "questionID", questionId);
        put(item, "number", String.valueOf(number));
        put(item, "type", type);
        put(item, "status", status(answer));
        put(item, "studentAnswer", answer == null ? "" : answer.optString("answer"));
        return item;
    }

    /** Answer sheet status: 2 right, 0 wrong, 1 waiting to be corrected, -1 not answered. */
    private static int status(JSONObject answer) {
        if (answer == null) {
            return -1;
        }
        int result = ServerState.result(answer);
        return result == 1 ? 2 : result == -1 ? 1 : 0;
    }
}
