package com.cyvorio.teacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.teacher.base.bean.ItemInfo;
import com.cyvorio.teacher.base.bean.PinyinIndexModel;
import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.HomeworkOverviewFragment;
import com.cyvorio.teacher.modules.homework.HomeworkPreviewFragment;
import com.cyvorio.teacher.modules.homework.HomeworkWebListFragment;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;
import com.cyvorio.teacher.modules.homework.assign.AssignGrammarBookFragment;
import com.cyvorio.teacher.modules.homework.assign.AssignHomeworkFragment;
import com.cyvorio.teacher.modules.login.IntroduceFragment;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.students.GroupStudentListFragment;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.cyvorio.teacher.widgets.PagerIndicator;
import com.cyvorio.teacher.widgets.numberpicker.NumberPicker;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

/**
 * Pages tested the way the program reaches them, from MainActivity (logIn signs the starting
 * teacher in, or another); helpers to wait for background work and find shown views.
 */
public abstract class LoggedInPageTest {

    protected MainActivity activity;
    private final List<EMChatManager> chatClients = new ArrayList<EMChatManager>();

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void logOutChatClients() {
        for (EMChatManager client : chatClients) {
            client.logout();
        }
    }

    /** Another chat client in this JVM (a student's phone), logged in to the stand-in's chat relay. */
    protected EMChatManager chatClient(String user, String loginName) throws Exception {
        Constructor<EMChatManager> constructor = EMChatManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        EMChatManager client = constructor.newInstance();
        chatClients.add(client);
        client.login(user, loginName, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        waitFor(client::isConnected);
        return client;
    }

    /** The client sends a text to a user, signed with the sender's name as the apps sign them. */
    protected static EMMessage sendText(EMChatManager client, String to, String text, String userName) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setAttribute("userName", userName);
        message.setReceipt(to);
        client.sendMessage(message);
        return message;
    }

    /** Student 张小雨's client sends this to class 2001's group (g2001), signed with her name. */
    protected static void sendToClassGroup(EMChatManager student, EMMessage.Type type, MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.addBody(body);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("userName", "张小雨");
        message.setReceipt("g2001");
        student.sendMessage(message);
    }

    protected void logIn() throws Exception {
        logIn("13800138000", "teach123");
    }

    protected void logIn(String phone, String password) throws Exception {
        start();
        logInFromWelcome(phone, password);
        waitFor(() -> mainPage() instanceof MainFragment);
    }

    /** Starts the app: MainActivity, once the splash has handed on. */
    protected void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !(mainPage() instanceof SplashFragment));
    }

    /** From the welcome page: opens the login page and submits the phone and password. */
    protected void logInFromWelcome(String phone, String password) throws Exception {
        activity.findViewById(R.id.quick_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submitLogin(phone, password);
    }

    /** On the login page: types the phone and password and taps 登录. */
    protected void submitLogin(String phone, String password) throws Exception {
        waitFor(() -> find(R.id.login_phone_edit) != null);
        ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText(phone);
        ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText(password);
        find(R.id.login_submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page in the main container: the splash, the welcome page or the main screen. */
    protected Fragment mainPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Opens the profile tab (我的), once its rows show (after the teacher's authentication info has loaded). */
    protected void openProfileTab() throws Exception {
        activity.findViewById(R.id.main_tab_profile).performClick();
        waitFor(() -> find(R.id.profile_school) != null);
        waitForLoads();
    }

    /** Opens the settings from the profile tab (我的 → 设置). */
    protected void openSettings() throws Exception {
        openProfileTab();
        find(R.id.profile_settings_layout).performClick();
        waitFor(() -> find(R.id.exit_app_layout) != null);
    }

    /** Logs out from the settings row (退出登录); the welcome page shows. */
    protected void logOut() throws Exception {
        openSettings();
        // the pages' loads end first: the looper here runs only while the test waits, and a reply
        // it delivers after logging out would store the teacher again
        waitForLoads();
        find(R.id.exit_app_layout).performClick();
        waitFor(() -> mainPage() instanceof IntroduceFragment && find(R.id.quick_login_btn) != null);
    }

    /** Opens the class tab (班群), once its rows show. */
    protected void openClassTab() throws Exception {
        activity.findViewById(R.id.main_tab_student).performClick();
        waitFor(() -> find(R.id.main_class_group_myclass_list) != null
                && ((ListView) find(R.id.main_class_group_myclass_list)).getChildCount() > 0);
    }

    /** From the main screen: the class tab's first class (2001), its member list once loaded. */
    protected GroupStudentListFragment openClass() throws Exception {
        openClassTab();
        shadowOf((ListView) find(R.id.main_class_group_myclass_list)).performItemClick(0);
        waitFor(() -> find(R.id.group_student_list) != null && ((ListView) find(R.id.group_student_list)).getChildCount() > 0);
        // the first load (no cache) hands on to a second one that fills the list again
        waitForLoads();
        return (GroupStudentListFragment) top();
    }

    /** The top page's title bar menu entry at this position. */
    protected View titleMenu(int position) {
        return ((ViewGroup) ((ViewGroup) ((BaseUIFragment) top()).getTitleBar().getChildAt(2)).getChildAt(0))
                .getChildAt(position);
    }

    /** Sets the deadline picker to this month, day, hour and minute (in steps of 5) and taps 确定. */
    protected static void pickDeadline(Dialog picker, Calendar time) {
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_month)).setValue(time.get(Calendar.MONTH));
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_day)).setValue(time.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_hour)).setValue(time.get(Calendar.HOUR_OF_DAY));
        ((NumberPicker) picker.findViewById(R.id.dialog_makehomework_minute)).setValue(time.get(Calendar.MINUTE) / 5);
        picker.findViewById(R.id.dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the class page of registering or adding a class (选择班级): opens its list of names and taps this one. */
    protected void selectClassName(String name) throws Exception {
        waitFor(() -> find(R.id.select_class) != null);
        find(R.id.select_class).performClick();
        ListView names = (ListView) ((ViewGroup) dialog(name).findViewById(android.R.id.content)).getChildAt(0);
        int position = indexOf(names, item -> name.equals(((BasicNameValuePair) item).getValue()));
        names.performItemClick(null, position, position);
        idle();
    }

    /** On the page that adds or edits a class: picks the grade at this position of 选择年级 and this class name, then taps 完成. */
    protected void saveGradeAndClass(int grade, String className) throws Exception {
        waitFor(() -> find(R.id.class_add_grade) != null);
        find(R.id.class_add_grade).performClick();
        ListView grades = (ListView) dialog("选择年级").findViewById(R.id.dialog_common_list);
        grades.performItemClick(null, grade, 0);
        find(R.id.class_add_class_name).performClick();
        selectClassName(className);
        waitFor(() -> find(R.id.addclass_btn) != null && find(R.id.addclass_btn).isEnabled());
        find(R.id.addclass_btn).performClick();
    }

    /** In the city dialog (a school row opens it): this province, then this city of it; its schools load. */
    protected void pickCity(String province, String city) throws Exception {
        pick(R.id.dialog_choose_city_list, item -> province.equals(((TreeNode) item).getName()));
        pick(R.id.dialog_choose_city_list, item -> city.equals(((TreeNode) item).getName()));
    }

    /** In the school dialog: taps the school with this name (and id, unless null). */
    protected void pickSchool(String name, String id) throws Exception {
        pick(R.id.dialog_choose_school_list, item -> item instanceof PinyinIndexModel
                && name.equals(((PinyinIndexModel) item).getName()) && (id == null || id.equals(((PinyinIndexModel) item).getId())));
    }

    /** In the school dialog: 创建学校 with this name. */
    protected void createSchool(String name) throws Exception {
        waitFor(() -> find(R.id.dialog_choose_school_not_found) != null);
        find(R.id.dialog_choose_school_not_found).performClick();
        waitFor(() -> find(R.id.dialog_choose_school_not_found_create) != null);
        ((CleanableEditText) find(R.id.dialog_choose_school_not_found_create)).getEditText().setText(name);
        findText("确定").performClick();
    }

    /** The camera app that the page started writes a photo of this size where the page asked, and returns. */
    protected File takePhoto(int width, int height) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** In the menu dialog shown last: taps the entry at this position. */
    protected static void chooseMenuItem(int position) {
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        shadowOf((ListView) menu.findViewById(R.id.dialog_common_list)).performItemClick(position);
        idle();
    }

    /** What the server serves at this address. */
    protected static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Today at 0:00, a deadline already past. */
    protected static Calendar startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        return day;
    }

    /** The homework the stand-in stored last (the newest assigned). */
    protected static JSONObject lastHomework(StandInServerRule server) {
        JSONArray homeworks = server.get().state().list("homeworks");
        return homeworks.optJSONObject(homeworks.length() - 1);
    }

    /** Opens the homework tab, closing the reminder page that it shows first. */
    protected void openHomeworkTab() throws Exception {
        activity.findViewById(R.id.main_tab_homework).performClick();
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        pressBack();
        // the rows, if the teacher has homework
        waitFor(() -> find(R.id.main_homework_makebtn) != null);
        waitForLoads();
    }

    /** On the homework tab: its grammar corner opens 选择课本, once it lists the three books. */
    protected ExpandableListView openGrammarBooks() throws Exception {
        find(R.id.drag_handler).performClick();
        waitFor(() -> top() instanceof AssignGrammarBookFragment && find(R.id.assign_grammar_book_listview) != null
                && ((ExpandableListView) find(R.id.assign_grammar_book_listview)).getCount() == 3);
        return (ExpandableListView) find(R.id.assign_grammar_book_listview);
    }

    /** Taps the row of this homework on the homework tab. */
    protected void openHomework(String homeworkId) throws Exception {
        openHomeworkTab();
        tapItem(R.id.homework_list, item -> item instanceof HomeworkItem && homeworkId.equals(((HomeworkItem) item).homeworkId));
        waitFor(() -> top() instanceof HomeworkOverviewFragment);
    }

    /** On a homework's overview: taps 提交 and waits until 提交详情 lists the students who submitted. */
    protected void openSubmissionDetail() throws Exception {
        find(R.id.homework_overview_commit_layout).performClick();
        waitFor(() -> find(R.id.homework_detail_gridview) != null && ((GridView) find(R.id.homework_detail_gridview)).getCount() > 0);
    }

    /** Opens the assign hub from the homework tab (题库出题) on its tab at this index (0 personal, 1 reference, 2 knowledge, 3 paper). */
    protected void openAssignHub(int tab) throws Exception {
        openHomeworkTab();
        find(R.id.main_homework_makebtn).performClick();
        waitFor(() -> top() instanceof AssignHomeworkFragment);
        find(new int[] {R.id.assign_homework_personal, R.id.assign_homework_refenence, R.id.assign_homework_knowledge,
                R.id.assign_homework_paper}[tab]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** On the assign hub's paper tab: opens this paper and waits until its list page holds this many questions. */
    protected WebView openPaper(String paperId, int questions) throws Exception {
        waitFor(() -> find(R.id.assign_paper_list) != null && ((AdapterView<?>) find(R.id.assign_paper_list)).getCount() > 0);
        tapItem(R.id.assign_paper_list, paper -> paperId.equals(((ItemInfo) paper).title));
        return questionList(questions);
    }

    /**
     * The question list page that opens (its web page loaded), once it holds this many questions.
     * The host's web view runs no page or script: the tests report the page's load, and a tap in
     * it as the page's script reports it (a hybird:// address), to the page's web view client.
     */
    protected WebView questionList(int questions) throws Exception {
        waitFor(() -> top() instanceof HomeworkWebListFragment && find(R.id.question_list) != null);
        WebView page = (WebView) find(R.id.question_list);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/jens_listview.html");
        waitFor(() -> ((HomeworkWebListFragment) top()).getQuestionList() != null
                && ((HomeworkWebListFragment) top()).getQuestionList().size() == questions);
        return page;
    }

    /** From the assign hub: chooses paper p1's first question and taps 布置 in the basket it goes to. */
    protected void assignOneQuestionOfPaperP1() throws Exception {
        openAssignHub(3);
        WebView page = openPaper("p1", 3);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hybird://onSelectQuestion?position=0&qid=q1&select=1");
        waitFor(() -> "1题".equals(text(R.id.question_count)));
        find(R.id.sections_make).performClick();
        waitFor(() -> top() instanceof HomeworkPreviewFragment && find(R.id.question_num) != null);
        find(R.id.sections_make).performClick();
    }

    /** Publishes paper p1's first question to the confirm page's first class (初一(3)班). */
    protected void publishOneQuestionOfPaperP1ToTheFirstClass() throws Exception {
        assignOneQuestionOfPaperP1();
        waitFor(() -> top() instanceof MakeConfirmFragment && find(R.id.make_confirm_grade_item_classgrid) != null);
        ((GridView) find(R.id.make_confirm_grade_item_classgrid)).getChildAt(0).findViewById(R.id.classinfo_item_classname_panel).performClick();
        find(R.id.make_confirm_ok).performClick();
    }

    /**
     * On the recorder page (添加语音): holds 按住说话 a second for each clip and taps 发送. The test runs with
     * {@link Microphone}, which gives the recorder's file its clip.
     */
    protected void recordClipsAndSend(int clips) throws Exception {
        waitFor(() -> find(R.id.recorder_speak) != null);
        // the device has an SD card, which the recorder page needs
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View speak = find(R.id.recorder_speak);
        for (int i = 0; i < clips; i++) {
            speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            Thread.sleep(1100);
            speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        find(R.id.recorder_voice_send).performClick();
    }

    /** The microphone: what the recorder records goes to its file (the host's recorder writes none). */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(new File(getOutputPath()).toPath(), "voice".getBytes("UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Taps the first item that matches in the list or grid with this id (the one on the top page). */
    protected void tapItem(int id, Predicate<Object> which) {
        AdapterView<?> list = (AdapterView<?>) find(id);
        int position = indexOf(list, which);
        if (position < 0) {
            throw new AssertionError("no such item");
        }
        list.performItemClick(null, position, position);
    }

    /** Waits until the list or grid with this id holds an item that matches (a load fills it), then taps it. */
    protected void pick(int id, Predicate<Object> which) throws Exception {
        waitFor(() -> find(id) != null && indexOf((AdapterView<?>) find(id), which) >= 0);
        tapItem(id, which);
    }

    private static int indexOf(AdapterView<?> list, Predicate<Object> which) {
        for (int i = 0; i < list.getCount(); i++) {
            if (which.test(list.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /** A finger's drag down or up the view, at its middle, from this height in it to that one. */
    protected static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, fromY + i * (toY - fromY) / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap at the middle of the view, sent to the window: a view that lies over it gets the
     * tap. Frames are drawn first for half a second, as on the device, so that a pager's scroll under
     * way ends.
     */
    protected void touch(View view) {
        View window = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(frame);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** In a correction: taps the indicator's tab of the page at this index (0 原题, the answers, last 小结). */
    protected void tapCorrectionTab(int index) {
        // the tabs follow a spacer
        ((PagerIndicator) find(R.id.base_correct_indicator)).getTabLayout().getChildAt(index + 1).performClick();
        idle();
    }

    /** Back as the device sends it: NavigativeActivity closes the top page. */
    protected void pressBack() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page on top: the last fragment added. */
    protected Fragment top() {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1);
    }

    protected String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The text of the view with this id in a row or page. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Up to 10 s of the main looper's time, and 8 s of real time for background work (the stand-in's replies). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(40);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the pages' loads (their background tasks) are done and their results shown. */
    protected static void waitForLoads() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // no load running and none of their results waiting for the looper (a result may start the
        // next load), twice in a row: a load just handed to the pool may not show as running yet
        int[] quiet = {0};
        waitFor(() -> {
            quiet[0] = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] == 2;
        });
    }

    /** Waits for a showing dialog with a view that shows this text: the last such dialog. */
    protected Dialog dialog(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ArrayList<View> views = new ArrayList<View>();
                dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                if (dialog.isShowing() && !views.isEmpty()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The last shown view with this text: the one on the top page. */
    protected View findText(String text) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View last = null;
        for (View view : found) {
            if (view.isShown()) {
                last = view;
            }
        }
        return last;
    }

    /** The last shown view with this id: the one on the top page. */
    protected View find(int id) {
        return findLast(activity.getWindow().getDecorView(), id);
    }

    private static View findLast(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = findLast(((ViewGroup) view).getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }
}
