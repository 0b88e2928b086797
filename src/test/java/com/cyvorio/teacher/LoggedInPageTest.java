package com.cyvorio.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Pages tested the way the program reaches them, from MainActivity (logIn signs the starting
 * teacher in); helpers to wait for background work and find shown views.
 */
public abstract class LoggedInPageTest {

    protected MainActivity activity;

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected void logIn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment));
        activity.findViewById(R.id.quick_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText("13800138000");
        ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText("teach123");
        find(R.id.login_submit_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
    }

    /** Opens the homework tab, closing the reminder page that it shows first. */
    protected void openHomeworkTab() throws Exception {
        activity.findViewById(R.id.main_tab_homework).performClick();
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        pressBack();
        waitFor(() -> find(R.id.homework_summary_more) != null);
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

    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until the pages' loads (their background tasks) are done and their results shown. */
    protected void waitForLoads() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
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
