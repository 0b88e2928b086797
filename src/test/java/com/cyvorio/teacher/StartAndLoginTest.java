/*
 * Drives the app from launch through login, registration, password reset and logout only by
 * tapping and typing on its views, while the rule's server answers the app's requests from fresh
 * data. Results are checked on three sides: the page, toast or dialog shown, the user row in the
 * local PushDao table, and the server's own state. SMS codes are not known beforehand, so they are
 * read back from the server's "smsCodes" record after sending. The view, click and type helpers
 * wait until their view exists and is shown, then idle the main looper so that posted work has run
 * before the next step.
 */
package com.cyvorio.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.IntroduceFragment;
import com.cyvorio.teacher.modules.main.MainFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * 启动、登录、注册、找回密码和退出登录，都从MainActivity开始，经由界面操作，连接服务器替身。
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends LoggedInPageTest {

    /**
     * The account in the server's starting data: the first test logs in with this pair, and the
     * registration test expects PHONE to be refused as already registered.
     */
    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "teach123";

    /**
     * The rule gives each test a newly started server and stops it afterwards.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Without a stored user the app starts on the welcome page; logged in, the next start opens the main screen. */
    @Test
    public void logsInWithStartingAccount() throws Exception {
        start();
        assertTrue(mainPage() instanceof IntroduceFragment);
        logInFromWelcome(PHONE, PASSWORD);
        waitFor(() -> mainPage() instanceof MainFragment);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, storedUser().loginName);
        // the main screen shows the server's notice
        Dialog notice = dialog("新学期作业功能已更新");
        notice.findViewById(R.id.dialog_common_confirm).performClick();
        idle();
        assertFalse(notice.isShowing());

        // The second start finds the stored user and opens the main screen directly, with its tab
        // group present.
        start();
        assertTrue(mainPage() instanceof MainFragment);
        assertNotNull(activity.findViewById(R.id.main_tab_group));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysOnLogin() throws Exception {
        start();
        logInFromWelcome(PHONE, "wrong-password");
        // The server's refusal text appears in a dialog, the page stays on login and no user row
        // is written; queryAll may return null, so both cases count as empty.
        dialog("密码错误");
        assertTrue(mainPage() instanceof IntroduceFragment);
        assertTrue(users().queryAll() == null || users().queryAll().isEmpty());
    }

    @Test
    public void registersNewPhoneThroughTheStepsAndLogsInWithIt() throws Exception {
        String phone = "13700137000";
        start();
        openTeachingInfoStep(phone);
        type(R.id.regist_name_edit, "赵老师");
        // back to the first step, whose entries stand, and on again
        pressBack();
        // The next button's label tells the steps apart: "下一步" on the first step and "注册" on the
        // teaching info step. The button stays enabled because the phone, code and password
        // entered before are still there after the back step.
        waitFor(() -> ((TextView) view(R.id.next_btn)).getText().toString().equals("下一步"));
        assertTrue(view(R.id.next_btn).isEnabled());
        click(R.id.next_btn);
        waitFor(() -> ((TextView) view(R.id.next_btn)).getText().toString().equals("注册"));
        openCitySchools("北京市", "市辖区");
        pickSchool("城南实验中学", null);
        waitFor(() -> ((TextView) view(R.id.regist_school_text)).getText().toString().equals("城南实验中学"));
        finishRegistration();
        assertEquals(phone, storedUser().loginName);
        JSONObject teacher = findTeacher(phone);
        assertEquals("赵老师", teacher.optString("userName"));
        // The server keeps the school's id, "301" here, rather than its name, and it stores the
        // class picked in finishRegistration under the teacher's userID.
        assertEquals("301", teacher.optString("school"));
        assertEquals("1班", server.get().state().classesOf(teacher.optString("userID")).optJSONObject(0).optString("className"));

        logOut();
        // openTeachingInfoStep always sets the password "abc123", so the new account logs in with
        // it.
        logInFromWelcome(phone, "abc123");
        waitFor(() -> mainPage() instanceof MainFragment);
        assertEquals(phone, storedUser().loginName);
    }

    /** 创建学校 at registration (a city with no school): the next registrant of that city finds it, under the id the teacher holds. */
    @Test
    public void schoolCreatedAtRegistrationIsListedForTheNextRegistrant() throws Exception {
        start();
        // Each registration uses its own phone, and the second one below is different, because a
        // phone that is already registered is refused at the first step.
        openTeachingInfoStep("13700137001");
        type(R.id.regist_name_edit, "钱老师");
        openCitySchools("江苏省", "南京市");
        createSchool("鼓楼实验中学");
        waitFor(() -> ((TextView) view(R.id.regist_school_text)).getText().toString().equals("鼓楼实验中学"));
        finishRegistration();
        // Read from the teacher record so that the second registrant's pick below can be tied to
        // the same school id.
        String schoolId = findTeacher("13700137001").optString("school");

        logOut();
        openTeachingInfoStep("13700137002");
        openCitySchools("江苏省", "南京市");
        pickSchool("鼓楼实验中学", schoolId);
    }

    @Test
    public void resetsPasswordAndLogsInWithTheNewOne() throws Exception {
        start();
        click(R.id.quick_login_btn);
        click(R.id.login_forget_password_txt);
        type(R.id.phone_edit, PHONE);
        waitFor(() -> view(R.id.send_sms_code_btn).isEnabled());
        click(R.id.send_sms_code_btn);
        // The code appears in the server's state only after the send request has been handled.
        waitFor(() -> sentCode(PHONE) != null);
        type(R.id.sms_code_edit, sentCode(PHONE));
        click(R.id.next_btn);
        waitFor(() -> ((TextView) view(R.id.phone_text)).getText().toString().equals(PHONE)
                && ((TextView) view(R.id.next_btn)).getText().toString().equals("完成"));
        // back steps back to the code step; a new code (once the countdown ends) leads on again
        pressBack();
        waitFor(() -> ((TextView) view(R.id.next_btn)).getText().toString().equals("下一步"));
        // Advances the main looper's clock by 60 seconds so that the countdown from the first send
        // runs out and the send button takes clicks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(R.id.send_sms_code_btn);
        waitFor(() -> sentCode(PHONE) != null);
        type(R.id.sms_code_edit, sentCode(PHONE));
        click(R.id.next_btn);
        waitFor(() -> ((TextView) view(R.id.next_btn)).getText().toString().equals("完成"));
        type(R.id.new_psd_edit, "newpass1");
        type(R.id.new_agin_psd_edit, "newpass1");
        click(R.id.next_btn);
        // The reset page is done when its phone view is gone or hidden; only then is the toast
        // checked.
        waitFor(() -> find(R.id.phone_text) == null || !find(R.id.phone_text).isShown());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        submitLogin(PHONE, "newpass1");
        waitFor(() -> mainPage() instanceof MainFragment);
    }

    /** No reply from the server: the login's dialog tells of the failed connection (ErrorManager's hint for no code). */
    @Test
    public void loginWithoutAReplyShowsTheNetworkHint() throws Exception {
        start();
        // Kept so that the finally block can put it back, because later steps and tests rely on
        // the original address. System.setProperty rejects a null value, so the property must
        // already be set when this test runs.
        String base = System.getProperty("teacher.api.base");
        // a port where nothing listens
        System.setProperty("teacher.api.base", "http://127.0.0.1:1/api/");
        try {
            logInFromWelcome(PHONE, PASSWORD);
            dialog("网络连接失败，请检查网络后重试");
        } finally {
            System.setProperty("teacher.api.base", base);
        }
        assertTrue(mainPage() instanceof IntroduceFragment);
    }

    @Test
    public void loginRejectsAnInvalidPhoneBeforeAskingTheServer() throws Exception {
        start();
        // Differs from PHONE only in its first digit, which is enough for the app to refuse it
        // before any request is made.
        logInFromWelcome("23800138000", PASSWORD);
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(view(R.id.login_submit_btn).isEnabled());
        assertEquals(null, storedUser());
    }

    @Test
    public void registrationRefusesARegisteredPhone() throws Exception {
        start();
        click(R.id.quick_registe_btn);
        type(R.id.regist_phone_edit, PHONE);
        // Typing the phone alone triggers the server check; no button is pressed before the toast
        // appears.
        waitFor(() -> ShadowToast.showedToast("手机号码已被注册"));
        assertFalse(view(R.id.regist_send_sms_code_btn).isEnabled());
    }

    @Test
    public void registrationStaysOnTheFirstStepWithAWrongSmsCode() throws Exception {
        String phone = "13700137001";
        start();
        click(R.id.quick_registe_btn);
        type(R.id.regist_phone_edit, phone);
        waitFor(() -> view(R.id.regist_send_sms_code_btn).isEnabled());
        click(R.id.regist_send_sms_code_btn);
        waitFor(() -> sentCode(phone) != null);
        // Picks whichever of "0000" and "1111" differs from the sent code, so the code is surely
        // wrong: a sent "0000" gets "1111", and any other code gets "0000".
        type(R.id.regit_sms_code_edit, sentCode(phone).equals("0000") ? "1111" : "0000");
        type(R.id.regist_password_edit, "abc123");
        click(R.id.next_btn);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals("下一步", ((TextView) view(R.id.next_btn)).getText().toString());
    }

    @Test
    public void passwordResetRefusesAnUnknownPhone() throws Exception {
        start();
        click(R.id.quick_login_btn);
        click(R.id.login_forget_password_txt);
        type(R.id.phone_edit, "13600136000");
        waitFor(() -> ShadowToast.showedToast("手机号码不存在"));
        assertFalse(view(R.id.send_sms_code_btn).isEnabled());
    }

    // ---- helpers

    /** From the welcome page: 注册 with this phone, its SMS code and a password, on to the teaching info step. */
    private void openTeachingInfoStep(String phone) throws Exception {
        click(R.id.quick_registe_btn);
        type(R.id.regist_phone_edit, phone);
        waitFor(() -> view(R.id.regist_send_sms_code_btn).isEnabled());
        click(R.id.regist_send_sms_code_btn);
        // A label ending in "s" shows that the countdown has started, which means the page has
        // handled the send response before the code is typed.
        waitFor(() -> sentCode(phone) != null && ((TextView) view(R.id.regist_send_sms_code_btn)).getText().toString().endsWith("s"));
        type(R.id.regit_sms_code_edit, sentCode(phone));
        type(R.id.regist_password_edit, "abc123");
        click(R.id.next_btn);
        waitFor(() -> ((TextView) view(R.id.next_btn)).getText().toString().equals("注册") && view(R.id.next_btn).isEnabled());
    }

    /** On the teaching info step: the school row, then this province and city; its schools load. */
    private void openCitySchools(String province, String city) throws Exception {
        click(R.id.regist_school_layout);
        pickCity(province, city);
    }

    /** On the teaching info step with a name and school: 英语, 1班, then 注册; the main screen shows. */
    private void finishRegistration() throws Exception {
        click(R.id.regist_subject_edit);
        waitFor(() -> find(R.id.select_subject_grid) != null && ((ViewGroup) view(R.id.select_subject_grid)).getChildCount() > 0);
        findText("英语").performClick();
        idle();
        click(R.id.regist_class_edit);
        selectClassName("1班");
        waitFor(() -> ((TextView) view(R.id.regist_class_edit)).getText().toString().equals("1班"));
        click(R.id.next_btn);
        waitFor(() -> mainPage() instanceof MainFragment);
    }

    private PushDao users() throws Exception {
        return (PushDao) DatabaseManager.getInstance().getTable(PushDao.class);
    }

    private UserItem storedUser() throws Exception {
        List list = users().queryAll();
        return list == null || list.isEmpty() ? null : (UserItem) list.get(0);
    }

    private String sentCode(String phone) throws Exception {
        // smsCodes maps a phone to an object holding its "code"; a missing level at any step gives
        // null, which keeps waitFor polling.
        JSONObject codes = server.get().state().root().optJSONObject("smsCodes");
        JSONObject sent = codes == null ? null : codes.optJSONObject(phone);
        return sent == null ? null : sent.optString("code");
    }

    private JSONObject findTeacher(String phone) throws Exception {
        return server.get().state().find("teachers", "phone", phone);
    }

    private View view(int id) throws Exception {
        // Waits until the view is both found and shown, so that a step never acts on a page that
        // has not appeared yet.
        waitFor(() -> find(id) != null && find(id).isShown());
        return find(id);
    }

    private void click(int id) throws Exception {
        // performClick returns true only when a click listener ran, so a view without a listener
        // fails here instead of silently doing nothing.
        assertTrue(view(id).performClick());
        idle();
    }

    private void type(int id, String text) throws Exception {
        ((EditText) view(id)).setText(text);
        idle();
    }
}
