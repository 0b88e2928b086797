/*
 * Stand-in for the teacher API server (test class path only): the user endpoints of the start
 * path (login, registration, SMS codes, phone check, password, profile, logout) and the global
 * info, teacher log and version calls.
 *
 * login / register / get-info / update-info answer data {user: {userID, loginName, userName, subject,
 * subjectCode, school, schoolName, city, token, headPhoto, ...}, classList: [class as in get-my-class]}.
 */
package com.cyvorio.teacher.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import static com.cyvorio.teacher.standin.ServerState.put;

class UserEndpoints extends Endpoints {

    static final String PHONE_NOT_FOUND = "20505";
    static final String WRONG_CODE = "20506";
    static final String CODE_EXPIRED = "20507";
    static final String WRONG_PASSWORD = "20201";
    static final String PHONE_REGISTERED = "20502";

    /** How long an SMS code stays valid. */
    static final long CODE_LIFETIME_MILLIS = 10 * 60 * 1000L;

    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state();
        server.route("v1_user/teacher/login", request -> {
            JSONObject teacher = byPhone(state, request.required("mobile"));
            if (!teacher.optString("password").equals(request.required("password"))) {
                throw new ApiError(WRONG_PASSWORD, "密码错误");
            }
            return session(state, teacher, state.issueToken(teacher.optString("userID")));
        });
        server.route("v1_user/teacher/login-out", request -> {
            state.teacher(request);
            state.dropToken(request.param("token"));
            return null;
        });
        server.route("v1_user/teacher/send-mobile-code", request -> {
            String mobile = request.required("mobile");
            if (state.find("teachers", "phone", mobile) != null) {
                throw new ApiError(PHONE_REGISTERED, "该手机号已注册");
            }
            return sendCode(state, mobile);
        });
        server.route("v1_user/teacher/send-password-code", request -> {
            return sendCode(state, byPhone(state, request.required("mobile")).optString("phone"));
        });
        server.route("v1_user/teacher/verify-password-code", request -> {
            JSONObject teacher = byPhone(state, request.required("mobile"));
            checkCode(state, teacher.optString("phone"), request.required("code"));
            JSONObject data = new JSONObject();
            put(data, "token", state.issueToken(teacher.optString("userID")));
            return data;
        });
        server.route("v1_user/teacher/verify-mobile", request -> {
            // verify_exist=1: the phone must be new (registration); otherwise it must be registered.
            boolean exists = state.find("teachers", "phone", request.required("mobile")) != null;
            if ("1".equals(request.param("verify_exist")) && exists) {
                throw new ApiError(PHONE_REGISTERED, "该手机号已注册");
            }
            if (!"1".equals(request.param("verify_exist")) && !exists) {
                throw new ApiError(PHONE_NOT_FOUND, "手机号码不存在");
            }
            JSONObject data = new JSONObject();
            put(data, "exist", exists ? 1 : 0);
            return data;
        });
        server.route("v1_user/teacher/register", request -> {
            String mobile = request.required("mobile");
            if (state.find("teachers", "phone", mobile) != null) {
                throw new ApiError(PHONE_REGISTERED, "该手机号已注册");
            }
            checkCode(state, mobile, request.required("code"));
            JSONObject teacher = new JSONObject();
            String userId = state.newId();
            put(teacher, "userID", userId);
            put(teacher, "loginName", mobile);
            put(teacher, "phone", mobile);
            put(teacher, "password", request.required("password"));
            put(teacher, "userName", value(request.param("name"), mobile));
            put(teacher, "realName", value(request.param("name"), ""));
            put(teacher, "subject", value(request.param("subject"), "2"));
            put(teacher, "subjectCode", value(request.param("subject"), "2"));
            put(teacher, "school", value(request.param("school_id"), ""));
            put(teacher, "schoolName", value(request.param("school_name"), ""));
            put(teacher, "city", value(request.param("city_id"), ""));
            put(teacher, "region", value(request.param("city_id"), ""));
            put(teacher, "gradePart", value(request.param("grade_part"), "Middle"));
            put(teacher, "sex", "0");
            put(teacher, "headPhoto", "");
            put(teacher, "authenticationStatus", "0");
            pickSchool(state, teacher);
            state.list("teachers").put(teacher);
            // class_name: the chosen class, or several comma-separated ("1班,2班")
            for (String name : value(request.param("class_name"), "").split(",")) {
                if (!name.trim().isEmpty()) {
                    addClass(state, teacher, name.trim(), "");
                }
            }
            return session(state, teacher, state.issueToken(userId));
        });
        server.route("v1_user/teacher/modify-password", request -> {
            JSONObject teacher = state.teacher(request);
            String mobile = request.param("mobile");
            if (mobile != null && !mobile.isEmpty() && !mobile.equals(teacher.optString("phone"))) {
                throw new ApiError(ApiError.TOKEN_INVALID, "登录已失效，请重新登录");
            }
            String oldPassword = request.param("old_password");
            if (oldPassword != null && !oldPassword.equals(teacher.optString("password"))) {
                throw new ApiError(WRONG_PASSWORD, "原密码错误");
            }
            put(teacher, "password", request.required("password"));
            // The old token ends; the answer carries the new one.
            state.dropToken(request.param("token"));
            JSONObject data = new JSONObject();
            put(data, "token", state.issueToken(teacher.optString("userID")));
            return data;
        });
        server.route("v1_user/teacher/get-info", request -> {
            return session(state, state.teacher(request), request.param("token"));
        });
        server.route("v1_user/teacher/update-info", request -> {
            JSONObject teacher = state.teacher(request);
            // request key -> user key
            String[][] keys = {{"user_name", "userName"}, {"real_name", "realName"}, {"sex", "sex"},
                    {"birthday", "birthday"}, {"head_photo", "headPhoto"}, {"email", "email"},
                    {"city_id", "city"}, {"school_id", "school"}, {"school_name", "schoolName"},
                    {"subject", "subject"}, {"grade_part", "gradePart"}};
            for (String[] key : keys) {
                String value = request.param(key[0]);
                if (value != null) {
                    put(teacher, key[1], value);
                }
            }
            if (request.param("school_id") == null && request.param("school_name") != null) {
                // 创建学校 on the info page: a name in a city, no id
                put(teacher, "school", "");
            }
            if (request.param("school_id") != null || request.param("school_name") != null) {
                pickSchool(state, teacher);
            }
            return session(state, teacher, request.param("token"));
        });
        server.route("v1_common/teacher-log/triger", request -> {
            JSONObject event = new JSONObject();
            put(event, "time", now());
            put(event, "channel", value(request.param("channel"), ""));
            state.list("teacherLog").put(event);
            return null;
        });
        server.route("v1_common/global-info/get-teacher-global-info", request -> {
            JSONObject teacher = state.teacher(request);
            JSONArray read = readInfo(teacher);
            JSONArray result = new JSONArray();
            JSONArray all = state.list("globalInfo");
            for (int i = 0; i < all.length(); i++) {
                if (!contains(read, all.optJSONObject(i).optString("infoID"))) {
                    result.put(all.optJSONObject(i));
                }
            }
            return result;
        });
        server.route("v1_common/global-info/callback-teacher-global-info", request -> {
            JSONObject teacher = state.teacher(request);
            String infoId = request.required("info_id");
            if (state.find("globalInfo", "infoID", infoId) == null) {
                throw new ApiError("20003", "消息不存在");
            }
            if (!contains(readInfo(teacher), infoId)) {
                readInfo(teacher).put(infoId);
            }
            return null;
        });
        server.route("v1_common/global-info/get-teacher-ext", request -> {
            JSONObject teacher = state.teacher(request);
            JSONObject data = ServerState.copy(state.root().optJSONObject("teacherExt"));
            put(data, "authenticationStatus", teacher.optString("authenticationStatus"));
            put(data, "region", teacher.optString("region"));
            put(data, "avatar", teacher.optString("avatar"));
            // the activity and reward rows open their title as a page's address: a path on this
            // server ("/pages/...") answered as its full address
            for (String row : new String[] {"activity", "reward"}) {
                put(data.optJSONObject(row), "title", server.base() + data.optJSONObject(row).optString("title"));
            }
            return data;
        });
        server.route("v1_common/global-info/get-class-prop", request -> {
            JSONArray classes = state.classesOf(state.teacher(request).optString("userID"));
            JSONArray result = new JSONArray();
            for (int i = 0; i < classes.length(); i++) {
                JSONObject prop = new JSONObject();
                put(prop, "classID", classes.optJSONObject(i).optString("classID"));
                put(prop, "isProp", classes.optJSONObject(i).optInt("isProp"));
                result.put(prop);
            }
            return result;
        });
        // The reminders' page addresses: a path on this server ("/pages/...") answered as its full address.
        server.route("v1_common/global-info/get-teacher-web", request -> {
            state.teacher(request);
            JSONObject web = ServerState.copy(state.root().optJSONObject("teacherWeb"));
            for (Iterator<String> tabs = web.keys(); tabs.hasNext(); ) {
                JSONObject tab = web.optJSONObject(tabs.next());
                for (String key : new String[]{"url", "alert"}) {
                    if (tab.optString(key).startsWith("/")) {
                        put(tab, key, server.base() + tab.optString(key));
                    }
                }
            }
            return web;
        });
        server.route("v1_common/version/check-version", request -> state.root().optJSONObject("version"));
    }

    /** The registered teacher with this phone, or the error "20505". */
    private static JSONObject byPhone(ServerState state, String mobile) {
        JSONObject teacher = state.find("teachers", "phone", mobile);
        if (teacher == null) {
            throw new ApiError(PHONE_NOT_FOUND, "手机号码不存在");
        }
        return teacher;
    }

    /**
     * A school picked by its id: the teacher takes its name and city. A school created (a name,
     * no id) joins its city's list first, under an id the teacher holds.
     */
    private static void pickSchool(ServerState state, JSONObject teacher) {
        if (teacher.optString("school").isEmpty() && !teacher.optString("schoolName").isEmpty()) {
            JSONObject school = new JSONObject();
            put(school, "schoolID", state.newId());
            put(school, "schoolName", teacher.optString("schoolName"));
            put(school, "cityID", teacher.optString("city"));
            state.list("schools").put(school);
            put(teacher, "school", school.optString("schoolID"));
        }
        JSONObject school = state.find("schools", "schoolID", teacher.optString("school"));
        if (school != null) {
            put(teacher, "schoolName", school.optString("schoolName"));
            put(teacher, "city", school.optString("cityID"));
        }
    }

    private static JSONObject session(ServerState state, JSONObject teacher, String token) {
        JSONObject data = new JSONObject();
        put(data, "user", state.userView(teacher, token));
        put(data, "classList", state.classesOf(teacher.optString("userID")));
        return data;
    }

    /** Makes a new 4-digit code for the phone. The answer carries it (data.mobileCode), as the app reads it. */
    private JSONObject sendCode(ServerState state, String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        JSONObject sent = new JSONObject();
        put(sent, "code", code);
        put(sent, "expires", System.currentTimeMillis() + CODE_LIFETIME_MILLIS);
        put(smsCodes(state), mobile, sent);
        JSONObject data = new JSONObject();
        put(data, "mobileCode", code);
        put(data, "currectTime", now());
        put(data, "lastTime", now());
        return data;
    }

    /** Checks the phone's last code: "20506" when it differs, "20507" when it is too old. Used once. */
    private static void checkCode(ServerState state, String mobile, String code) {
        JSONObject sent = smsCodes(state).optJSONObject(mobile);
        if (sent == null || !sent.optString("code").equals(code)) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        if (sent.optLong("expires") < System.currentTimeMillis()) {
            throw new ApiError(CODE_EXPIRED, "验证码已过期");
        }
        smsCodes(state).remove(mobile);
    }

    /** mobile -> {code, expires} */
    static JSONObject smsCodes(ServerState state) {
        JSONObject codes = state.root().optJSONObject("smsCodes");
        if (codes == null) {
            codes = new JSONObject();
            put(state.root(), "smsCodes", codes);
        }
        return codes;
    }

    /** A new class of the teacher (subject by name, as in the data). */
    static JSONObject addClass(ServerState state, JSONObject teacher, String name, String grade) {
        JSONObject item = new JSONObject();
        String classId = state.newId();
        put(item, "classID", classId);
        put(item, "classCode", String.valueOf(500000 + Integer.parseInt(classId)));
        put(item, "className", name);
        put(item, "teacherID", teacher.optString("userID"));
        put(item, "subject", state.root().optJSONArray("subjects").optString(teacher.optInt("subjectCode")));
        put(item, "subjectCode", teacher.optInt("subjectCode"));
        put(item, "courseID", teacher.optString("subject"));
        put(item, "grade", grade);
        put(item, "gradePart", teacher.optString("gradePart"));
        put(item, "createTime", now());
        put(item, "isClose", 0);
        put(item, "groupID", "g" + classId);
        put(item, "image", "");
        put(item, "transferStatus", 0);
        put(item, "hasReward", 0);
        state.list("classes").put(item);
        return item;
    }

    private static JSONArray readInfo(JSONObject teacher) {
        JSONArray read = teacher.optJSONArray("readInfoIDs");
        if (read == null) {
            read = new JSONArray();
            put(teacher, "readInfoIDs", read);
        }
        return read;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String value(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
