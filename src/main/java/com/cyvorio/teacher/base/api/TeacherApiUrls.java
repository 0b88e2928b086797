/*
 * Builds the request URLs for the teacher client's server calls, in two styles. Most getters call
 * buildCommonUrl, which joins the API base, an endpoint path ending in "?" and the source, version
 * and channel parameters, and then chain "&name=value" pairs onto the returned buffer. The getters
 * that target the code base instead put buildCommonParams into a JSON object, add a "transaction"
 * name and their own fields, and append the URL-encoded JSON after "?data=". Both base URLs read
 * the static useTestServer flag on every call, so the flag must be set before URLs are built;
 * strings built earlier keep the old host.
 */
package com.cyvorio.teacher.base.api;

import android.text.TextUtils;

import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.teacher.App;
import com.umeng.analytics.AnalyticsConfig;

import java.net.URLEncoder;

import org.json.JSONObject;

public class TeacherApiUrls {

    /**
     * Shared by every getter through getApiBaseUrl and getCodeBaseUrl; it starts false, so the
     * production hosts are used until setUseTestServer(true) is called.
     */
    private static boolean useTestServer = false;

    /**
     * 是否使用测试服务器
     */
    public static void setUseTestServer(boolean useTestServer) {
        // A plain static write with no locking; it only affects URLs built after this call
        // returns.
        TeacherApiUrls.useTestServer = useTestServer;
    }

    /**
     * 获取api基准url
     */
    public static String getApiBaseUrl() {
        StringBuffer urlBuffer = new StringBuffer();
        // The test host is a fixed literal, and the system property below is not consulted while
        // the flag is set.
        if (useTestServer) {
            urlBuffer.append("http://192.168.1.49:8004/");
        } else {
            // A "teacher.api.base" system property, when present, replaces the default host; the
            // value is used as given, so it must end with "/" for the paths appended later to join
            // correctly.
            urlBuffer.append(System.getProperty("teacher.api.base", "http://api-server.example/"));
        }
        return urlBuffer.toString();
    }

    /**
     * 获取code基准url
     */
    public static String getCodeBaseUrl() {
        StringBuffer urlBuffer = new StringBuffer();
        if (useTestServer) {
            urlBuffer.append("http://192.168.1.52:81/test/");
        } else {
            // Same override pattern as the API base, using the "teacher.code.base" property; the
            // code-base endpoints append paths such as "Teacher/Homework.aspx" directly, so the
            // value also needs a trailing "/".
            urlBuffer.append(System.getProperty("teacher.code.base", "http://code-server.example/code/2.2.1/"));
        }
        return urlBuffer.toString();
    }

    /**
     * Precondition: url must end with "?" because "source=" is appended with no separator; every
     * later parameter, here and in the callers, starts with "&". Example: "v1_user/teacher/login?"
     * yields base + "v1_user/teacher/login?source=androidTeacher&version=V&channel=C". The buffer
     * is returned rather than a String so callers can keep appending.
     */
    private static StringBuffer buildCommonUrl(String url) {
        final StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getApiBaseUrl());
        urlBuffer.append(url);
        // If the version or channel lookup throws, the stack trace is printed and the buffer is
        // returned with only the parameters appended before the failure, for example just
        // "source=androidTeacher".
        try {
            urlBuffer.append("source=androidTeacher");
            urlBuffer.append("&version=" + VersionUtils.getVersionName(App.getAppContext()));
            String channel = AnalyticsConfig.getChannel(App.getAppContext());
            // When the analytics config reports the literal placeholder text as the channel,
            // "official" is sent instead.
            if ("${UMENG_CHANNEL_VALUE}".equals(channel)) {
                channel = "official";
            }
            urlBuffer.append("&channel=" + channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlBuffer;
    }

    /**
     * Holds the same three values as buildCommonUrl, but as JSON keys, for the code-base endpoints
     * that send one encoded "data" parameter instead of separate query pairs.
     */
    private static JSONObject buildCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", "androidTeacher");
            jsonObject.put("version", VersionUtils.getVersionName(App.getAppContext()));
            String channel = AnalyticsConfig.getChannel(App.getAppContext());
            if ("${UMENG_CHANNEL_VALUE}".equals(channel)) {
                channel = "official";
            }
            jsonObject.put("channel", channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 登录
     */
    public static String getLoginUrl() {
        // Login and register send only the common parameters, with no token.
        return buildCommonUrl("v1_user/teacher/login?").toString();
    }

    /**
     * 注册
     */
    public static String getRegisterUrl() {
        return buildCommonUrl("v1_user/teacher/register?").toString();
    }

    /**
     * 修改密码
     */
    public static String getModifyPasswordUrl(String token) {
        final StringBuffer urlBuffer = buildCommonUrl("v1_user/teacher/modify-password?");
        // Only this getter checks the token: an empty or null token leaves the parameter out
        // entirely.
        if (!TextUtils.isEmpty(token)) {
            urlBuffer.append("&token=" + token);
        }
        return urlBuffer.toString();
    }

    /**
     * 重置学生密码
     */
    public static String getResetStudentPasswordUrl(String token) {
        // From here on the token is appended without a check, so a null token is concatenated as
        // the text "null" by Java string conversion.
        return buildCommonUrl("v1_class/teacher/reset-student-password?").append("&token=" + token).toString();
    }

    /**
     * 获取上传凭证
     */
    public static String getUploadTokenUrl(String token, int type) {
        // The int type is sent as the resource_type parameter in decimal form.
        return buildCommonUrl("v1_tiku/audio/get-upload-token?").append("&token=" + token).append("&resource_type=" + type).toString();
    }

    /**
     * 上传老师讲题音频
     */
    public static String getUploadTeacherQuestionAudioUrl(String token) {
        return buildCommonUrl("v1_tiku/audio/upload-teacher2question?").append("&token=" + token).toString();
    }

    /**
     * 上传老师给学生的音频
     */
    public static String getUploadTeacherStudentAudioUrl(String token) {
        return buildCommonUrl("v1_tiku/audio/upload-teacher2student?").append("&token=" + token).toString();
    }

    /**
     * 拍照出题
     */
    public static String getCreatePhotoQuestionUrl(String token) {
        return buildCommonUrl("v1_tiku/photo-question/create-question?").append("&token=" + token).toString();
    }

    /**
     * 获取省份城市
     */
    public static String getVerifyCityDataUrl() {
        // Sends only the common parameters; no token or other fields are added.
        return buildCommonUrl("v1_common/city/verify-city-data?").toString();
    }

    /**
     * 获取学校
     */
    public static String getSchoolUrl(String cityId) {
        return buildCommonUrl("v1_user/school/get-school?").append("&city_id=" + cityId).toString();
    }

    /**
     * 更新老师信息
     */
    public static String getUpdateInfoUrl(String token) {
        return buildCommonUrl("v1_user/teacher/update-info?").append("&token=" + token).toString();
    }

    /**
     * 提交教师认证资料（证件照片地址、邀请码）
     */
    public static String getSubmitAuthUrl(String token) {
        return buildCommonUrl("v1_user/teacher/submit-auth?").append("&token=" + token).toString();
    }

    /**
     * 验证手机号
     */
    public static String getVerifyMobileUrl(String token, String mobile, int verifyExist, String gradePart, String subject) {
        // Parameters go in this order: token, mobile, verify_exist, grade_part, subject;
        // verifyExist is an int written in decimal.
        return buildCommonUrl("v1_user/teacher/verify-mobile?").append("&token=" + token).append("&mobile=" + mobile)
                .append("&verify_exist=" + verifyExist).append("&grade_part=" + gradePart).append("&subject=" + subject).toString();
    }

    /**
     * 获取老师全局信息
     */
    public static String getTeacherGlobalInfoUrl(String token) {
        return buildCommonUrl("v1_common/global-info/get-teacher-global-info?").append("&token=" + token).toString();
    }

    /**
     * 获取老师扩展信息
     */
    public static String getTeacherExtUrl(String token) {
        return buildCommonUrl("v1_common/global-info/get-teacher-ext?").append("&token=" + token).toString();
    }

    /**
     * 获取班级相关
     */
    public static String getClassPropUrl(String token) {
        return buildCommonUrl("v1_common/global-info/get-class-prop?").append("&token=" + token).toString();
    }

    /**
     * 获取老师网页信息
     */
    public static String getTeacherWebUrl(String token) {
        return buildCommonUrl("v1_common/global-info/get-teacher-web?").append("&token=" + token).toString();
    }

    /**
     * 回调老师全局信息
     */
    public static String getCallbackGlobalInfoUrl(String token) {
        return buildCommonUrl("v1_common/global-info/callback-teacher-global-info?").append("&token=" + token).toString();
    }

    /**
     * 检查版本
     */
    public static String getCheckVersionUrl(String token) {
        return buildCommonUrl("v1_common/version/check-version?").append("&token=" + token).toString();
    }

    /**
     * 常见问题页面
     */
    public static String getFaqUrl(String token) {
        return buildCommonUrl("page/faq/index?").append("&token=" + token).toString();
    }

    /**
     * 获取我的班级
     */
    public static String getMyClassUrl(String token) {
        return buildCommonUrl("v1_class/teacher/get-my-class?").append("&token=" + token).toString();
    }

    /**
     * 创建班级
     */
    public static String getCreateClassUrl(String token) {
        return buildCommonUrl("v1_class/teacher/create-class?").append("&token=" + token).toString();
    }

    /**
     * 上传班级头像
     */
    public static String getUploadClassImageUrl(String token) {
        return buildCommonUrl("v1_class/teacher/upload-class-image?").append("&token=" + token).toString();
    }

    /**
     * 更新班级信息
     */
    public static String getUpdateClassInfoUrl(String token) {
        return buildCommonUrl("v1_class/teacher/update-class-info?").append("&token=" + token).toString();
    }

    /**
     * 获取学校老师
     */
    public static String getSchoolTeacherUrl(String token) {
        return buildCommonUrl("v1_class/teacher/get-school-teacher?").append("&token=" + token).toString();
    }

    /**
     * 转让班级
     */
    public static String getTransferClassUrl(String token) {
        return buildCommonUrl("v1_class/teacher/transfer-class?").append("&token=" + token).toString();
    }

    /**
     * 添加学生
     */
    public static String getAddClassStudentUrl(String token) {
        return buildCommonUrl("v1_class/teacher/add-class-student?").append("&token=" + token).toString();
    }

    /**
     * 删除班级学生
     */
    public static String getRemoveClassStudentUrl(String token) {
        return buildCommonUrl("v1_class/teacher/remove-class-student?").append("&token=" + token).toString();
    }

    /**
     * 删除班级
     */
    public static String getDeleteClassUrl(String token) {
        return buildCommonUrl("v1_class/teacher/delete-class?").append("&token=" + token).toString();
    }

    /**
     * 关闭班级
     */
    public static String getCloseClassUrl(String token) {
        return buildCommonUrl("v1_class/teacher/close-class?").append("&token=" + token).toString();
    }
    /**
     * 获取班级学生
     */
    public static String getClassStudentUrl(String token, String classId) {
        return buildCommonUrl("v1_class/teacher/get-class-student?").append("&token=" + token).append("&class_id=" +
                classId).toString();
    }

    /**
     * 获取班级全部学生
     */
    public static String getAllStudentUrl(String token, String classId) {
        return buildCommonUrl("v1_class/teacher/get-all-student?").append("&token=" + token).append("&class_id=" +
                classId).toString();
    }

    /**
     * 查看老师信息
     */
    public static String getUserInfoUrl(String token) {
        return buildCommonUrl("v1_user/teacher/get-info?").append("&token=" + token).toString();
    }

    /**
     * 登出
     */
    public static String getLoginOutUrl(String token) {
        return buildCommonUrl("v1_user/teacher/login-out?").append("&token=" + token).toString();
    }

    /**
     * 发送找回密码验证码
     */
    public static String getSendPasswordCodeUrl(String mobile, String smsType) {
        // The password-code and mobile-code senders add mobile and sms_type but no token.
        return buildCommonUrl("v1_user/teacher/send-password-code?").append("&mobile=" + mobile)
                .append("&sms_type=" + smsType).toString();
    }

    /**
     * 验证找回密码验证码
     */
    public static String getVerifyPasswordCodeUrl(String mobile, String code) {
        return buildCommonUrl("v1_user/teacher/verify-password-code?").append("&mobile=" + mobile)
                .append("&code=" + code).toString();
    }

    /**
     * 发送手机验证码
     */
    public static String getSendMobileCodeUrl(String mobile, String smsType) {
        return buildCommonUrl("v1_user/teacher/send-mobile-code?").append("&mobile=" + mobile)
                .append("&sms_type=" + smsType).toString();
    }

    /**
     * 发送邀请
     */
    public static String getSendInvitationUrl(String token, String mobile) {
        return buildCommonUrl("v1_user/teacher/send-invitation?").append("&token=" + token)
                .append("&mobile=" + mobile).toString();
    }

    /**
     * 获取知识点列表
     */
    public static String getKnowledgeListUrl(String token) {
        return buildCommonUrl("v1_tiku/knowledge/list?").append("&token=" + token).toString();
    }

    /**
     * 布置作业
     */
    public static String getAssignHomeworkUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/assign-homework?").append("&token=" + token).toString();
    }

    /**
     * 获取作业列表
     */
    public static String getHomeworkListUrl(String token, int pagesize, int homeworkFilter, String lastHomeworkId) {
        // The list is paged by last_homework_id and page_size, and homeworkFilter is sent under
        // the name "type".
        return buildCommonUrl("v1_homework/teacher/get-homework-list?").append("&token=" + token)
                .append("&last_homework_id=" + lastHomeworkId).append("&page_size=" + pagesize)
                .append("&type=" + homeworkFilter).toString();
    }

    /**
     * 获取作业详情
     */
    public static String getHomeworkDetailUrl(String token, String homeworkId) {
        return buildCommonUrl("v1_homework/teacher/get-homework-detail?").append("&token=" + token)
                .append("&homework_id=" + homeworkId).toString();
    }

    /**
     * 删除作业
     */
    public static String getDeleteHomeworkUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/delete-homework?").append("&token=" + token).toString();
    }

    /**
     * 作业提醒
     */
    public static String getRemindUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/remind?").append("&token=" + token).toString();
    }

    /**
     * 获取作业批改详情按学生
     */
    public static String getStudentListUrl(String homeworkId, String token) {
        // Takes homeworkId first but appends token before homework_id in the query.
        return buildCommonUrl("v1_homework/teacher/get-student-list?").append("&token=" + token).append
                ("&homework_id=" + homeworkId).toString();
    }

    /**
     * 获取作业批改详情按题ID:
     */
    public static String getHomeworkQuestionUrl(String token, int questionType, String homeworkId, String questionId) {
        // Query order is token, question_id, homework_id, question_type, which differs from the
        // parameter order of the method.
        return buildCommonUrl("v1_homework/teacher/get-question?").append("&token=" + token).append
                ("&question_id=" + questionId).append("&homework_id=" + homeworkId).append("&question_type=" +
                questionType).toString();
    }

    /**
     * 延长作业结束时间
     */
    public static String getUpdateEndtimeUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/update-endtime?").append("&token=" + token).toString();
    }

    /**
     * 表扬答案
     */
    public static String getPraiseAnswerUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/praise-answer?").append("&token=" + token).toString();
    }

    /**
     * Same shape as the praise-answer getter: common parameters plus the token.
     */
    public static String getRecommendAnswerUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/recommend-answer?").append("&token=" + token).toString();
    }

    /**
     * 再次发布作业
     */
    public static String getReassignHomeworkUrl(String token) {
        return buildCommonUrl("v1_homework/teacher/reassign-homework?").append("&token=" + token).toString();
    }


    /**
     * 获取个人库分组列表
     */
    public static String getGroupsUrl(String token) {
        return buildCommonUrl("v1_tiku/personal/get-groups?").append("&token=" + token).toString();
    }


    /**
     * 提交学生作业列表
     */
    public static String getSubmitStudentsDetailUrl(String token, String homeworkId) {
        return buildCommonUrl("v1_homework/teacher/submit-students-detail?").append("&token=" + token)
                .append("&homework_id=" + homeworkId).toString();
    }

    /**
     * 获取查看老师习题详情
     */
    public static String getSuperTeacherQuestionDetailUrl(String token, String questionId) {
        return buildCommonUrl("v1_tiku/super-teacher/question-detail?").append("&token=" + token)
                .append("&question_id=" + questionId).toString();
    }


    /**
     * 获取试卷
     */
    public static String getPaperUrl(String token, String classId, String provinceId, String year) {
        // The arguments are sent under different names: classId as "type", provinceId as "city"
        // and year as "time".
        return buildCommonUrl("v1_tiku/paper/get?").append("&token=" + token).append("&type=" + classId)
                .append("&city=" + provinceId).append("&time=" + year).toString();
    }

    /**
     * 获取教材对应的教辅或考纲
     */
    public static String getTeachmaterialTextbookUrl(String token) {
        return buildCommonUrl("v1_tiku/teacher/teachmaterial-textbook-teachingassist?").append("&token=" + token).toString();
    }

    /**
     * 获取试卷中的习题
     */
    public static String getPaperQuestionsUrl(String token, String paperId, String questionType, String hasOut, String hasCollect,
                                              String difficulty, int pageNum, int pageSize) {
        // Builds the filtered, paged question list for one paper; the three question getters below
        // share the same defaulting rules.
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/paper/get-questions?");
        urlBuffer.append("&token=" + token);
        urlBuffer.append("&paper_id=" + paperId);
        // An empty or null questionType is sent as -1. Example: questionType "" gives
        // "&question_type=-1", while "2" gives "&question_type=2".
        if (TextUtils.isEmpty(questionType)) {
            urlBuffer.append("&question_type=-1");
        } else {
            urlBuffer.append("&question_type=" + questionType);
        }
        // Empty collect and out values default to 0, but an empty difficulty is left out of the
        // query rather than defaulted.
        if (TextUtils.isEmpty(hasCollect)) {
            urlBuffer.append("&collect=0");
        } else {
            urlBuffer.append("&collect=" + hasCollect);
        }
        if (TextUtils.isEmpty(hasOut)) {
            urlBuffer.append("&out=0");
        } else {
            urlBuffer.append("&out=" + hasOut);
        }
        if (!TextUtils.isEmpty(difficulty)) {
            urlBuffer.append("&difficulty=" + difficulty);
        }
        // page_size is appended before page_num; both are ints, so they are always present.
        urlBuffer.append("&page_size=" + pageSize);
        urlBuffer.append("&page_num=" + pageNum);
        return urlBuffer.toString();
    }

    /**
     * 根据知识点获取题目
     */

    public static String getKnowledgeQuestionsUrl(String token, String knowledgeId, String questionType, String hasOut, String hasCollect,
                                                  String difficulty, int pageNum, int pageSize) {
        // Same defaults as the paper getter (question_type -1, collect 0, out 0, difficulty
        // omitted when empty), keyed by knowledge_id.
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/knowledge/question?");
        urlBuffer.append("&token=" + token);
        urlBuffer.append("&knowledge_id=" + knowledgeId);
        if (TextUtils.isEmpty(questionType)) {
            urlBuffer.append("&question_type=-1");
        } else {
            urlBuffer.append("&question_type=" + questionType);
        }
        if (TextUtils.isEmpty(hasCollect)) {
            urlBuffer.append("&collect=0");
        } else {
            urlBuffer.append("&collect=" + hasCollect);
        }
        if (TextUtils.isEmpty(hasOut)) {
            urlBuffer.append("&out=0");
        } else {
            urlBuffer.append("&out=" + hasOut);
        }
        if (!TextUtils.isEmpty(difficulty)) {
            urlBuffer.append("&difficulty=" + difficulty);
        }
        urlBuffer.append("&page_size=" + pageSize);
        urlBuffer.append("&page_num=" + pageNum);
        return urlBuffer.toString();
    }

    /**
     * 获取试卷筛选条件
     */
    public static String getPaperFilterUrl(String token) {
        return buildCommonUrl("v1_tiku/paper/get-filter?").append("&token=" + token).toString();
    }

    /**
     * 获取教辅的章节和讲
     */
    public static String getTeachingAssistCourseSectionUrl(String token, String teachingassistId) {
        return buildCommonUrl("v1_tiku/teaching-assist/coursesection?").append("&token=" + token).append("&teachingassist_id=" +
                teachingassistId).toString();
    }

    /**
     * 获取教辅某一讲下的习题
     */
    public static String getCourseSectionQuestionsUrl(String token, String courseSectionId, String questionType, String hasOut, String hasCollect,
                                                      String difficulty, int pageNum, int pageSize) {
        // Same defaults again, keyed by coursesection_id for one section of a teaching aid.
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/course-section/question?");
        urlBuffer.append("&token=" + token);
        urlBuffer.append("&coursesection_id=" + courseSectionId);
        if (TextUtils.isEmpty(questionType)) {
            urlBuffer.append("&question_type=-1");
        } else {
            urlBuffer.append("&question_type=" + questionType);
        }
        if (TextUtils.isEmpty(hasCollect)) {
            urlBuffer.append("&collect=0");
        } else {
            urlBuffer.append("&collect=" + hasCollect);
        }
        if (TextUtils.isEmpty(hasOut)) {
            urlBuffer.append("&out=0");
        } else {
            urlBuffer.append("&out=" + hasOut);
        }
        if (!TextUtils.isEmpty(difficulty)) {
            urlBuffer.append("&difficulty=" + difficulty);
        }
        urlBuffer.append("&page_size=" + pageSize);
        urlBuffer.append("&page_num=" + pageNum);
        return urlBuffer.toString();
    }

    /**
     * 获取教辅某一讲下的习题列表
     */
    public static String getCourseSectionQuestionListUrl(String token) {
        return buildCommonUrl("v1_tiku/course-section/question-list?").append("&token=" + token).toString();
    }


    /**
     * 获取分组中的习题
     */
    public static String getPersonalQuestionsUrl(String token, String personalGroupId, String questionType, String hasOut, String hasCollect, int pageNum, int pageSize) {
        // Unlike the other question getters, no defaults are applied here: every string is
        // appended as given, so a null questionType, collect or out becomes the text "null".
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/get-questions?");
        urlBuffer.append("&token=" + token);
        urlBuffer.append("&group_id=" + personalGroupId);
        urlBuffer.append("&question_type=" + questionType);
        urlBuffer.append("&collect=" + hasCollect);
        urlBuffer.append("&out=" + hasOut);
        urlBuffer.append("&page_size=" + pageSize);
        urlBuffer.append("&page_num=" + pageNum);
        return urlBuffer.toString();
    }

    /**
     * 新建分组
     */
    public static String getCreateGroupUrl(String token, String personalGroupId) {
        // Only the common parameters and the token go into this query string.
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/create-group?");
        urlBuffer.append("&token=" + token);
        return urlBuffer.toString();
    }

    /**
     * 编辑分组
     */
    public static String getEditGroupUrl(String token, String personalGroupId, String personalGroupName) {
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/edit-group?");
        urlBuffer.append("&token=" + token);
        return urlBuffer.toString();
    }

    /**
     * 删除分组
     */
    public static String getDeleteGroupUrl(String token, String personalGroupId) {
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/delete-group?");
        urlBuffer.append("&token=" + token);
        return urlBuffer.toString();
    }

    /**
     * 添加移动（删除）题
     */
    public static String getMoveToGroupUrl(String token) {
        // The move and delete getters also carry just the token in the URL.
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/move-to-group?");
        urlBuffer.append("&token=" + token);
        return urlBuffer.toString();
    }

    /**
     * 删除题
     */
    public static String getDeleteFromGroupUrl(String token) {
        final StringBuffer urlBuffer = buildCommonUrl("v1_tiku/personal/delete-from-group?");
        urlBuffer.append("&token=" + token);
        return urlBuffer.toString();
    }


    /**
     * 获取批改题目url
     */
    public static String getCorrectQuestionUrl(String token, String questionId, String homeworkId, int questionType) {
        // Query order is token, question_id, homework_id, question_type; questionType is an int.
        return buildCommonUrl("v1_homework/teacher/get-correct-question?").append("&token=" + token)
                .append("&question_id=" + questionId).append("&homework_id=" + homeworkId)
                .append("&question_type=" + questionType).toString();
    }

    /**
     * 获取题目详情url
     */
    public static String getChatQuestionDetailUrl(String token, String questionID, String answerID, String questionType) {
        // Code-base style: page path, then "?data=", then one URL-encoded JSON value holding the
        // common fields and the request fields.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("Teacher/Homework.aspx");
        urlBuffer.append("?data=");
        try {
            JSONObject jsonParams = buildCommonParams();
            jsonParams.put("transaction", "getChatQuestionDetail");
            jsonParams.put("token", token);
            // With no answerID the question is identified by questionType and questionID; when
            // answerID is present only answerID is put, and the two question fields are not sent.
            if (TextUtils.isEmpty(answerID)) {
                jsonParams.put("questionType", questionType);
                jsonParams.put("questionID", questionID);
            } else {
                jsonParams.put("answerID", answerID);
            }
            String keyValue = jsonParams.toString();
            // URLEncoder form-encodes the JSON text with UTF-8, turning spaces into "+" and
            // braces, quotes and colons into percent escapes. Example: {"a":"b c"} becomes
            // %7B%22a%22%3A%22b+c%22%7D.
            urlBuffer.append(URLEncoder.encode(keyValue, "UTF-8"));
        } catch (Exception e) {

        }
        // If adding a field or encoding throws, the exception is swallowed and the result ends at
        // "?data=" with no payload.
        return urlBuffer.toString();
    }

    /**
     * 意见反馈
     */
    public static String getSuggestUrl(String token, String suggestion) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("teacher/user.aspx");
        urlBuffer.append("?data=");
        try {
            JSONObject jsonParams = buildCommonParams();
            jsonParams.put("transaction", "suggest");
            jsonParams.put("token", token);
            // The suggestion text travels inside the encoded JSON, so the encoder handles its
            // spaces and non-ASCII characters.
            jsonParams.put("suggestion", suggestion);
            String keyValue = jsonParams.toString();
            urlBuffer.append(URLEncoder.encode(keyValue, "UTF-8"));
        } catch (Exception e) {

        }
        // As in the other code-base getters, a failure leaves the URL ending at "?data=".
        return urlBuffer.toString();
    }

    /**
     * 搜索学校
     */
    public static String getSearchSchoolUrl(String key) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("Teacher/User.aspx");
        urlBuffer.append("?data=");
        try {
            JSONObject jsonParams = buildCommonParams();
            jsonParams.put("transaction", "searchSchool");
            // School search puts only the search key and the common fields into the payload; no
            // token is included.
            jsonParams.put("key", key);
            String keyValue = jsonParams.toString();
            urlBuffer.append(URLEncoder.encode(keyValue, "UTF-8"));
        } catch (Exception e) {

        }
        return urlBuffer.toString();
    }

    /**
     * 创建邀请码
     */
    public static final String getCreateInviteCodeUrl(String token) {
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("teacher/user.aspx");
        urlBuffer.append("?data=");
        try {
            JSONObject jsonParams = buildCommonParams();
            // The transaction name selects the server operation; this payload carries only it, the
            // token and the common fields.
            jsonParams.put("transaction", "createInviteCode");
            jsonParams.put("token", token);
            String keyValue = jsonParams.toString();
            urlBuffer.append(URLEncoder.encode(keyValue, "UTF-8"));
        } catch (Exception e) {

        }
        return urlBuffer.toString();
    }

    /**
     * 默认学生头像URL
     */
    public static String getDefaultHeadPhotoUrl() {
        // Built on the API base, not the code base, and carries no common parameters or query
        // string.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getApiBaseUrl());
        urlBuffer.append("assets/images/head_photo_student.png");
        return urlBuffer.toString();
    }

    /**
     * 获取作业页面URL
     */
    public static String getHomeworkPageUrl() {
        // A bare page address on the code base, with no "?data=" and no common fields.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("Teacher/Homework.aspx");
        return urlBuffer.toString();
    }

    /**
     * 获取作业页面URL
     */
    public static String getHomeworkAspxUrl() {
        // Returns the same address as getHomeworkPageUrl.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("Teacher/Homework.aspx");
        return urlBuffer.toString();
    }

    /**
     * 获取学生信息
     */
    public static String getStudentInfoUrl(String token, String userId) {
        // Appends token and then user_id after the common parameters.
        StringBuffer urlBuffer = buildCommonUrl("v1_class/teacher/get-student-info?");
        return urlBuffer.append("&token=" + token).append("&user_id=" + userId).toString();
    }

    /**
     * 获取班级分享H5
     */
    public static String getClassShareUrl(String geEncodeClassCode) {
        // Built without buildCommonUrl, so the class code is the only query parameter and is
        // appended exactly as passed.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getApiBaseUrl());
        urlBuffer.append("page/show/class-share");
        urlBuffer.append("?code=" + geEncodeClassCode);
        return urlBuffer.toString();
    }

    /**
     * 获取学生答题结果
     */
    public static String getStudentAnswerResultUrl(String studentId, String homeworkId, String token) {
        // The split literal "&homework_id" + "=" joins to "&homework_id="; the query order is
        // token, homework_id, student_id.
        return buildCommonUrl("v1_homework/teacher/get-student-answer-result?").append("&token=" + token).append("&homework_id" +
                "=" + homeworkId).append("&student_id=" + studentId).toString();
    }

    /**
     * 获取学生答题详情
     */
    public static String getStudentAnswerDetailUrl(String token, String homeworkId, String studentId) {
        // Same three parameters as the answer-result getter, with the arguments taken in a
        // different order.
        return buildCommonUrl("v1_homework/teacher/get-student-answer-detail?").append("&token=" + token).append("&homework_id" +
                "=" + homeworkId).append("&student_id=" + studentId).toString();
    }

    /**
     * 获取学生作业数据
     */
    public static String getStudentHomeworkDataUrl(int subjcet, int grades, String token, String sid, String classId) {
        // Only student_id, class_id and token come from the arguments; paging is fixed at
        // last_homework_id=0, page_num=1 and page_size=10000, so the whole history is asked for in
        // one page.
        return buildCommonUrl("v1_data/teacher/student-homework-data?").append("&student_id=" + sid).append("&class_id=" + classId)
                .append("&token=" + token).append("&last_homework_id=0").append("&page_num=1").append("&page_size=10000").toString();
    }

    /**
     * 提交题目纠错
     */
    public static String getSubmitErrorUrl(String token) {
        return buildCommonUrl("v1_common/question/submit-error?").append("&token=" + token).toString();
    }

    /**
     * 教师日志触发
     */
    public static String getTeacherLogTrigerUrl() {
        // The log trigger sends only the common parameters, with no token.
        return buildCommonUrl("v1_common/teacher-log/triger?").toString();
    }

    /**
     * 获取题目详情
     */
    public static String getQuestionInfoUrl(String token, String answerID) {
        // Same Homework.aspx payload style as getChatQuestionDetailUrl, but it always sends
        // answerID and uses the getQuestionInfo transaction.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(getCodeBaseUrl());
        urlBuffer.append("Teacher/Homework.aspx");
        urlBuffer.append("?data=");
        try {
            JSONObject jsonParams = buildCommonParams();
            jsonParams.put("transaction", "getQuestionInfo");
            jsonParams.put("token", token);
            jsonParams.put("answerID", answerID);
            String keyValue = jsonParams.toString();
            urlBuffer.append(URLEncoder.encode(keyValue, "UTF-8"));
        } catch (Exception e) {

        }
        // A failure while building or encoding the payload leaves the URL ending at "?data=".
        return urlBuffer.toString();
    }

}
