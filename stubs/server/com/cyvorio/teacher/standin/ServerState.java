/*
 * Stand-in for the teacher API server (test class path only): its in-memory state. Starts from
 * the data file standin-data.json beside this class; what handlers write, later calls read.
 * Login tokens are issued and checked here (kept in the tree's "tokens": token -> userID).
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerState {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JSONObject root;
    /** Uploaded files: key -> bytes (served at StandInServer.fileUrl(key)). */
    public final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 90000;

    ServerState(JSONObject root) {
        this.root = root;
    }

    static ServerState load() {
        try (InputStream in = ServerState.class.getResourceAsStream("standin-data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new ServerState(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data file standin-data.json not readable", e);
        }
    }

    /** The whole data tree (the data file's top-level object). */
    public JSONObject root() {
        return root;
    }

    /** The top-level list under key; created empty when the data file has none. */
    public JSONArray list(String key) {
        JSONArray list = root.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            put(root, key, list);
        }
        return list;
    }

    /** The first object of the top-level list whose idKey equals id (as text), or null. */
    public JSONObject find(String listKey, String idKey, String id) {
        JSONArray list = list(listKey);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && item.optString(idKey).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The bank's question with this id, or the sub-question (in a question's subQuestions) with it, or null. */
    public JSONObject question(String id) {
        JSONArray questions = list("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.optJSONObject(i);
            JSONArray subs = question.optJSONArray("subQuestions");
            for (int j = 0; subs != null && j < subs.length(); j++) {
                if (subs.optJSONObject(j).optString("questionID").equals(id)) {
                    return subs.optJSONObject(j);
                }
            }
            if (question.optString("questionID").equals(id)) {
                return question;
            }
        }
        return null;
    }

    /** The ids that students answer: a composite question's sub-questions, else the question itself. */
    public List<String> answerIds(String questionId) {
        List<String> ids = new ArrayList<>();
        JSONObject question = question(questionId);
        JSONArray subs = question == null ? null : question.optJSONArray("subQuestions");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            ids.add(subs.optJSONObject(i).optString("questionID"));
        }
        if (ids.isEmpty()) {
            ids.add(questionId);
        }
        return ids;
    }

    /** The homework's questions in type order (the order of the overview's groups and the answer sheet's sections), keeping their order within a type. */
    public List<String> questionIdsByType(JSONObject homework) {
        List<String> ids = new ArrayList<>();
        JSONArray all = homework.optJSONArray("questionIDs");
        for (int i = 0; all != null && i < all.length(); i++) {
            ids.add(all.optString(i));
        }
        ids.sort((a, b) -> Integer.compare(typeOf(a), typeOf(b)));
        return ids;
    }

    private int typeOf(String questionId) {
        JSONObject question = find("questions", "questionID", questionId);
        return question == null ? 0 : question.optInt("type");
    }

    /**
     * The numbers the overview and the answer sheet give the homework's questions, in type order:
     * one each, a cloze, reading or composite question (types 5 to 7) one for each sub-question
     * (by its id), the question itself its first sub-question's.
     */
    public Map<String, Integer> questionNumbers(JSONObject homework) {
        Map<String, Integer> numbers = new HashMap<>();
        int number = 0;
        for (String id : questionIdsByType(homework)) {
            JSONObject question = find("questions", "questionID", id);
            JSONArray subs = question == null ? null : question.optJSONArray("subQuestions");
            numbers.put(id, number + 1);
            if (subs != null && question.optInt("type") >= 5 && question.optInt("type") <= 7) {
                for (int j = 0; j < subs.length(); j++) {
                    numbers.put(subs.optJSONObject(j).optString("questionID"), ++number);
                }
            } else {
                number++;
            }
        }
        return numbers;
    }

    /** The name of the knowledge point with this id anywhere in the tree, or null. */
    public static String knowledgeName(JSONArray tree, String knowledgeId) {
        for (int i = 0; tree != null && i < tree.length(); i++) {
            JSONObject node = tree.optJSONObject(i);
            if (node.optString("knowID").equals(knowledgeId)) {
                return node.optString("knowledgeName");
            }
            String name = knowledgeName(node.optJSONArray("list"), knowledgeId);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** A new id, unique within this server's run. */
    public String newId() {
        return String.valueOf(++nextId);
    }

    /** Issues a new login token for the user. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        put(tokens(), token, userId);
        return token;
    }

    /** The live login tokens: token -> userID (the data tree's "tokens"). */
    private JSONObject tokens() {
        JSONObject tokens = root.optJSONObject("tokens");
        if (tokens == null) {
            tokens = new JSONObject();
            put(root, "tokens", tokens);
        }
        return tokens;
    }

    /** Ends the token's session; later calls with it fail with "20001". */
    public void dropToken(String token) {
        tokens().remove(token);
    }

    /** The teacher the request's token belongs to, or the error "20001" (token invalid). */
    public JSONObject teacher(ApiRequest request) {
        String token = request.param("token");
        String userId = token == null ? null : tokens().optString(token, null);
        JSONObject teacher = userId == null ? null : find("teachers", "userID", userId);
        if (teacher == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        return teacher;
    }

    /** The teacher as the app reads it (no password), with the request's token. */
    public JSONObject userView(JSONObject teacher, String token) {
        JSONObject user = copy(teacher);
        user.remove("password");
        user.remove("readInfoIDs");
        put(user, "token", token);
        return user;
    }

    /**
     * The teacher's classes as the app reads them, studentCount counted from the students list;
     * a class offered to the teacher comes with transferStatus 2 (waiting for the answer) and the
     * offering teacher as its transferInfo (the offering teacher reads the receiving one there).
     */
    public JSONArray classesOf(String teacherId) {
        JSONArray result = new JSONArray();
        JSONArray classes = list("classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject item = classes.optJSONObject(i);
            JSONObject offer = item.optInt("transferStatus") == 1 ? item.optJSONObject("transferInfo") : null;
            boolean offered = offer != null && offer.optString("teacherID").equals(teacherId);
            if (item.optString("teacherID").equals(teacherId) || offered) {
                JSONObject view = copy(item);
                if (offered) {
                    put(view, "transferStatus", 2);
                    JSONObject from = teacherView(find("teachers", "userID", item.optString("teacherID")));
                    JSONArray keys = from.names();
                    for (int k = 0; k < keys.length(); k++) {
                        put(view.optJSONObject("transferInfo"), keys.optString(k), from.opt(keys.optString(k)));
                    }
                }
                put(view, "studentCount", String.valueOf(members(item.optString("classID")).size()));
                result.put(view);
            }
        }
        return result;
    }

    /** One of the teacher's classes, or the error "20006" (the app's hint: 班级不存在). */
    public JSONObject classOf(JSONObject teacher, String classId) {
        JSONObject item = find("classes", "classID", classId);
        if (item == null || !item.optString("teacherID").equals(teacher.optString("userID"))) {
            throw new ApiError("20006", "班级不存在");
        }
        return item;
    }

    /** A teacher as the transfer pages read one. */
    public static JSONObject teacherView(JSONObject teacher) {
        JSONObject view = new JSONObject();
        put(view, "teacherID", teacher.optString("userID"));
        put(view, "userName", teacher.optString("userName"));
        put(view, "mobile", teacher.optString("phone"));
        put(view, "headPhoto", teacher.optString("headPhoto"));
        put(view, "sex", teacher.optString("sex"));
        return view;
    }

    /** The class's members: the entries of "students" with its classID. */
    public List<JSONObject> members(String classId) {
        List<JSONObject> members = new ArrayList<>();
        JSONArray students = list("students");
        for (int i = 0; i < students.length(); i++) {
            if (students.optJSONObject(i).optString("classID").equals(classId)) {
                members.add(students.optJSONObject(i));
            }
        }
        return members;
    }

    /** Seconds of the student's submission of the homework (its latest answer's submitTime, China time), 0 when none. */
    public static long submitTime(JSONObject homework, String studentId) {
        long latest = 0;
        JSONArray answers = homework.optJSONArray("answers");
        for (int i = 0; answers != null && i < answers.length(); i++) {
            if (answers.optJSONObject(i).optString("studentID").equals(studentId)) {
                latest = Math.max(latest, LocalDateTime.parse(answers.optJSONObject(i).optString("submitTime"), TIME)
                        .toEpochSecond(ZoneOffset.ofHours(8)));
            }
        }
        return latest;
    }

    /** The homework's class members who submitted it: studentID -> submitTime (seconds), in the class's order. */
    public Map<String, Long> submitters(JSONObject homework) {
        Map<String, Long> submitted = new LinkedHashMap<>();
        for (JSONObject member : members(homework.optString("classID"))) {
            long time = submitTime(homework, member.optString("studentID"));
            if (time > 0) {
                submitted.put(member.optString("studentID"), time);
            }
        }
        return submitted;
    }

    /** The request's homework (homework_id) if it is the teacher's, or the error "20005". */
    public JSONObject homework(ApiRequest request) {
        JSONObject teacher = teacher(request);
        JSONObject homework = find("homeworks", "homeworkID", request.required("homework_id"));
        if (homework == null || !homework.optString("teacherID").equals(teacher.optString("userID"))) {
            throw new ApiError("20005", "作业不存在");
        }
        return homework;
    }

    /** The class group's message about a homework assigned to the class (item) at now (seconds). */
    public static JSONObject homeworkMessage(JSONObject teacher, JSONObject item, JSONObject homework, long now) {
        JSONObject message = new JSONObject();
        put(message, "groupID", item.optString("groupID"));
        put(message, "classID", item.optString("classID"));
        put(message, "homeworkID", homework.optString("homeworkID"));
        put(message, "homeworkTitle", homework.optString("title"));
        put(message, "teacherName", teacher.optString("userName"));
        put(message, "text", teacher.optString("userName") + "布置了新作业：" + homework.optString("title"));
        // the chat page's homework notices are types 0, 4, 9, 10 and 11 (MessageAdapter): a new homework is 0
        put(message, "type", "0");
        put(message, "startTime", String.valueOf(now));
        put(message, "endTime", String.valueOf(homework.optLong("endTime")));
        put(message, "currentTime", String.valueOf(now));
        return message;
    }

    /**
     * An answer's result, 1 right, 0 wrong, -1 waiting to be corrected: a written answer's (one
     * with a correctScore) is its correction's score (above 0 right), a choice's its isRight.
     */
    public static int result(JSONObject answer) {
        if (answer.has("correctScore")) {
            int score = answer.optInt("correctScore", -1);
            return score < 0 ? -1 : score > 0 ? 1 : 0;
        }
        return answer.optInt("isRight");
    }

    /** The homework's answers by its class's members (a student who has left the class counts no more). */
    public JSONArray answers(JSONObject homework) {
        JSONArray result = new JSONArray();
        JSONArray answers = homework.optJSONArray("answers");
        List<JSONObject> members = members(homework.optString("classID"));
        for (int i = 0; answers != null && i < answers.length(); i++) {
            for (JSONObject member : members) {
                if (member.optString("studentID").equals(answers.optJSONObject(i).optString("studentID"))) {
                    result.put(answers.optJSONObject(i));
                }
            }
        }
        return result;
    }

    /**
     * Share of right answers among the homework's corrected answers (to these question ids, or all
     * when ids is null; of this student, or all when studentId is null).
     */
    public double rightRate(JSONObject homework, List<String> ids, String studentId) {
        return rightRate(answers(homework), ids, studentId);
    }

    /** Share of right answers among these corrected answers (counted as the homework's above). */
    public static double rightRate(JSONArray answers, List<String> ids, String studentId) {
        int right = 0;
        int marked = 0;
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.optJSONObject(i);
            if ((ids == null || ids.contains(answer.optString("questionID")))
                    && (studentId == null || studentId.equals(answer.optString("studentID"))) && result(answer) >= 0) {
                marked++;
                right += result(answer);
            }
        }
        return marked == 0 ? 0 : (double) right / marked;
    }

    /** A bank question's copy as the question lists send it: its right rate as a percentage. */
    public static JSONObject listed(JSONObject copy) {
        return put(copy, "rightRate", copy.optDouble("rightRate", 0) * 100);
    }

    /** A deep copy, so answers never share objects with the state. */
    public static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(key, e);
        }
    }
}
