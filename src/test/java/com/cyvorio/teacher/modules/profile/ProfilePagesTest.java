/*
 * Tests pages opened from the profile tab against each test's server: the info page's sex and
 * school edits, school creation, teacher authentication with a captured photo, a wrong old
 * password, a question search, the help page's offline and error handling, and the activity page.
 * Results are checked both on screen and in the server records read through state(). Robolectric's
 * WebView loads nothing, so the web tests call the page's WebViewClient themselves. LoadRequest
 * and LoadError build the arguments its onReceivedError receives. openProfile logs in the default
 * teacher and opens the profile tab.
 */
package com.cyvorio.teacher.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.cyvorio.teacher.widgets.TeacherEmptyView;
import com.solsabex.framework.app.fragment.info.FragmentArgs;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

/**
 * 个人页（从“我”tab打开）的各页。
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void infoPageChangesTheSexAndTheSchoolWhoseNameShowsOnAStudentsPageAndAfterLoggingInAgain() throws Exception {
        openProfile();
        find(R.id.profile_edit).performClick();
        waitFor(() -> find(R.id.profile_user_birthday) != null);
        assertEquals("1986-04-12", text(R.id.profile_user_birthday));
        // 王老师's sex "2" (a teacher's 女); choosing 男 stores "1"
        assertEquals("女", text(R.id.profile_user_gender));
        find(R.id.profile_user_gender_layout).performClick();
        ListView genders = (ListView) dialog("性别").findViewById(R.id.dialog_common_list);
        // The list order is not assumed; the index of 男 is found from the first item's title.
        int man = "男".equals(((FragmentArgs) genders.getItemAtPosition(0)).title) ? 0 : 1;
        // The clicked view is passed as null, with the index given as both position and id.
        genders.performItemClick(null, man, man);
        waitFor(() -> "男".equals(text(R.id.profile_user_gender)));
        // The server stores the new code for teacher 10001.
        assertEquals("1", server.get().state().find("teachers", "userID", "10001").optString("sex"));
        assertEquals("城南实验中学", text(R.id.profile_user_school));
        find(R.id.profile_user_school_layout).performClick();
        // The province is picked by name and the city by its key.
        pick(R.id.dialog_choose_city_list, item -> "上海市".equals(((TreeNode) item).getName()));
        pick(R.id.dialog_choose_city_list, item -> "310100".equals(((TreeNode) item).getKey()));
        pickSchool("滨江外国语学校", null);
        waitFor(() -> find(R.id.profile_user_school) != null && "滨江外国语学校".equals(text(R.id.profile_user_school)));
        // The server stores the city's key, not its name.
        assertEquals("310100", server.get().state().find("teachers", "userID", "10001").optString("city"));
        pressBack();
        // Back on the profile tab, the new school name shows there too.
        assertEquals("滨江外国语学校", text(R.id.profile_school));
        openClass();
        // Opens the first student of the class, whose page shows the teacher's school.
        shadowOf((ListView) find(R.id.group_student_list)).performItemClick(0);
        waitFor(() -> find(R.id.student_school) != null);
        assertEquals("滨江外国语学校", text(R.id.student_school));

        // After logging out and in again, the school still shows, so it was kept on the server,
        // not only on the page.
        logOut();
        openProfile();
        assertEquals("滨江外国语学校", text(R.id.profile_school));
    }

    /** 创建学校 on the info page: the school is listed in its city after, under the id the teacher holds. */
    @Test
    public void schoolCreatedOnTheInfoPageIsListedInItsCity() throws Exception {
        openProfile();
        find(R.id.profile_edit).performClick();
        openSchoolsOf("南京市");
        createSchool("鼓楼实验中学");
        waitFor(() -> "鼓楼实验中学".equals(text(R.id.profile_user_school)));
        // This is the id the server gave the new school and now holds for the teacher; picking the
        // school again checks that its list entry carries this id.
        String schoolId = server.get().state().find("teachers", "userID", "10001").optString("school");
        openSchoolsOf("南京市");
        pickSchool("鼓楼实验中学", schoolId);
    }

    /** On the info page: the school row, then 江苏省 and this city of it; its schools load. */
    private void openSchoolsOf(String city) throws Exception {
        waitFor(() -> find(R.id.profile_user_school_layout) != null);
        find(R.id.profile_user_school_layout).performClick();
        pickCity("江苏省", city);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void authenticationShootsTheDocumentSubmitsItAndEndsOnItsSuccessPage() throws Exception {
        // 李老师 is not authenticated yet: the profile tab's row offers it
        logIn("13900139000", "teach456");
        openProfileTab();
        // Title and status joined with a space.
        assertEquals("教师认证 未认证", text(R.id.profile_auth_title) + " " + text(R.id.profile_auth_status));
        find(R.id.profile_edit).performClick();
        waitFor(() -> find(R.id.profile_user_authentication_layout) != null);
        find(R.id.profile_user_authentication_layout).performClick();
        waitFor(() -> find(R.id.profile_certification_photo_layout) != null);
        find(R.id.profile_certification_photo_layout).performClick();
        waitFor(() -> find(R.id.capture_btn) != null);
        // Sets the external storage state that Robolectric reports to mounted before the capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        find(R.id.capture_btn).performClick();
        takePhoto(400, 300);
        waitFor(() -> find(R.id.img_preview_delete) != null);
        // the preview decodes the photo (in the start's graphics mode too)
        assertEquals(400, ((BitmapDrawable) ((ImageView) find(R.id.img_preview)).getDrawable()).getBitmap().getWidth());
        find(R.id.img_preview_delete).performClick();
        // Deleting asks for confirmation in the common dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm).performClick();
        // Waits until the upload button both shows and is enabled.
        waitFor(() -> find(R.id.btn_upload_teacherinfo) != null && find(R.id.btn_upload_teacherinfo).isEnabled());
        find(R.id.btn_upload_teacherinfo).performClick();
        waitFor(() -> find(R.id.ll_uploadsuccess) != null);
        JSONObject teacher = server.get().state().find("teachers", "userID", "10002");
        // After the upload, the server holds status "3" for teacher 10002, which the later pages
        // show as 正在审核 and 进行中.
        assertEquals("3", teacher.optString("authenticationStatus"));
        // the photo reached the file host and its address the teacher's record
        assertTrue(server.get().state().files.containsKey(teacher.optString("avatar").substring(server.get().fileUrl("").length())));

        find(R.id.ll_uploadsuccess).performClick();
        // Tapping the success view returns to the info page.
        waitFor(() -> top() instanceof UserInfoEditFragment);
        assertEquals("正在审核", text(R.id.profile_user_status_authentication));
        // the profile tab, shown again as the page closes, tells the review is under way
        pressBack();
        waitForLoads();
        assertEquals("进行中", text(R.id.profile_auth_status));
        // and so does the info page, opened again
        find(R.id.profile_edit).performClick();
        waitFor(() -> top() instanceof UserInfoEditFragment);
        assertEquals("正在审核", text(R.id.profile_user_status_authentication));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        openProfile();
        find(R.id.profile_settings_layout).performClick();
        waitFor(() -> find(R.id.settings_modify_password_layout) != null);
        find(R.id.settings_modify_password_layout).performClick();
        waitFor(() -> find(R.id.source_password) != null);
        ((CleanableEditText) find(R.id.source_password)).getEditText().setText("wrong1");
        ((CleanableEditText) find(R.id.new_password)).getEditText().setText("newpass1");
        ((CleanableEditText) find(R.id.secondary_password)).getEditText().setText("newpass1");
        // Clears earlier toasts, so the wait below only sees a toast shown after saving.
        ShadowToast.reset();
        find(R.id.header_save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The stored password is unchanged.
        assertEquals("teach123", server.get().state().find("teachers", "userID", "10001").optString("password"));
    }

    @Test
    public void searchByAKnownNumberOpensItsQuestion() throws Exception {
        openProfile();
        find(R.id.profile_searchque_layout).performClick();
        waitFor(() -> find(R.id.question_list) != null);
        WebView page = (WebView) find(R.id.question_list);
        // The client comes from the shadow, so the test can report page events to the fragment
        // itself.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // the list page has loaded (the host's web view loads no page)
        client.onPageFinished(page, "file:///android_asset/jens_listview.html");
        ((CleanableEditText) find(R.id.profile_search_questionid)).getEditText().setText("q5");
        find(R.id.search_action).performClick();
        // The search result is loaded as a URL that carries the question id.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().contains("q_q5"));
        // the page reports a tap on the question
        client.shouldOverrideUrlLoading(page, "hybird://onOpenQuestion?position=0&qid=q5");
        waitFor(() -> find(R.id.question_info_rightrate) != null);
        // The question's details page shows its right rate.
        assertEquals("58.0%", text(R.id.question_info_rightrate));
    }

    @Test
    public void helpPageLoadsOnceTheNetworkIsBackAndAfterALoadError() throws Exception {
        openProfile();
        // The connected network info is kept so it can be restored later.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // With no active network, the help page opens offline.
        network.setActiveNetworkInfo(null);
        find(R.id.profile_help_layout).performClick();
        waitFor(() -> find(R.id.activity_webview) != null);
        ActivityWebViewFragment page = (ActivityWebViewFragment) top();
        // one title bar: the page's own (back, 常见问题, service, refresh), not the framework's
        assertFalse(page.getTitleBar().isShown());
        // The empty view that the fragment helper lays over the page.
        TeacherEmptyView cover = ((TeacherFragmentHelper) page.getUIFragmentHelper()).getEmptyView();
        WebView view = (WebView) find(R.id.activity_webview);
        ShadowWebView web = shadowOf(view);
        assertTrue(cover.isShown());
        // While offline, nothing has been loaded and the cover shows.
        assertNull(web.getLastLoadedUrl());

        network.setActiveNetworkInfo(connected);
        // With the network back, refresh loads the FAQ address from the server.
        find(R.id.activity_refresh).performClick();
        assertTrue(web.getLastLoadedUrl().startsWith(server.get().base() + "/api/page/faq/index?"));
        // Fetching the loaded address shows the server serves the FAQ page there.
        assertTrue(read(web.getLastLoadedUrl()).contains("怎样布置作业"));
        // the page starts loading: the cover goes (the host's web view loads nothing, so the test tells
        // its client what a load would)
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        assertFalse(cover.isShown());

        // a load error covers the page; 点击重新加载 reloads it and the page shows again
        web.getWebViewClient().onReceivedError(view, new LoadRequest(web.getLastLoadedUrl(), false), new LoadError());
        assertFalse(cover.isShown());
        // An error for the main frame brings the cover back.
        web.getWebViewClient().onReceivedError(view, new LoadRequest(web.getLastLoadedUrl(), true), new LoadError());
        assertTrue(cover.isShown());
        cover.performClick();
        // Tapping the cover reloads exactly once.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        assertFalse(cover.isShown());
        // the back key leaves the page
        pressBack();
        // After back, the fragment is no longer added.
        assertFalse(page.isAdded());
    }

    @Test
    public void activityRowOpensItsPageOnTheServer() throws Exception {
        openProfile();
        waitFor(() -> find(R.id.profile_activity_layout) != null);
        find(R.id.profile_activity_layout).performClick();
        waitFor(() -> find(R.id.activity_webview) != null);
        // The title bar shows the activity's title.
        assertEquals("本月布置作业赢奖励", text(R.id.activity_title_bar_title));
        String address = shadowOf((WebView) find(R.id.activity_webview)).getLastLoadedUrl();
        // The activity row loads this page address from the server.
        assertEquals(server.get().base() + "/pages/activity.html", address);
        assertTrue(read(address).contains("本月给班级布置三次作业"));
    }

    private void openProfile() throws Exception {
        logIn();
        openProfileTab();
    }

    /** A failed request of the page (the main frame) or of a part of it. */
    private static class LoadRequest implements WebResourceRequest {
        final String url;
        /**
         * Only this flag and the URL vary between requests; the help test shows the cover
         * responding to the flag.
         */
        final boolean mainFrame;

        LoadRequest(String url, boolean mainFrame) {
            this.url = url;
            this.mainFrame = mainFrame;
        }

        /**
         * All other answers are fixed: a GET with no headers, no redirect and no gesture.
         */
        public Uri getUrl() { return Uri.parse(url); }
        public boolean isForMainFrame() { return mainFrame; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    /**
     * A connect failure with a fixed code and description. The help test passes the same error for
     * both frames, so there only the request decides the outcome.
     */
    private static class LoadError extends WebResourceError {
        public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
        public CharSequence getDescription() { return "net::ERR_FAILED"; }
    }
}
