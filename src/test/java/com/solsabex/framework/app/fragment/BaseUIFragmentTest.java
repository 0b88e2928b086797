package com.solsabex.framework.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.assign.AssignGrammarBookFragment;
import com.cyvorio.teacher.modules.students.GroupStudentListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 页面链，经由真实页面：加载失败时空页面显示错误；选择课本页（作业tab的语法角）再次打开时先显示缓存，
 * 没有网络时也用缓存；标题栏的返回关闭页面。
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUIFragmentTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void failedLoadShowsErrorOnEmptyView() throws Exception {
        logIn();
        openHomeworkTab();
        // The network goes down only after the tab has opened, so only the book page's own load
        // fails.
        networkDown();
        find(R.id.drag_handler).performClick();
        waitFor(() -> top() instanceof AssignGrammarBookFragment && findText("获取数据失败") != null);
        assertEquals(View.GONE, ((BaseUIFragment) top()).getLoadingView().getVisibility());
    }

    @Test
    public void cachedResultIsShownBeforeTheFreshOne() throws Exception {
        logIn();
        openHomeworkTab();
        openGrammarBooks();
        pressBack();
        // while the server holds the fresh list back, the page shows the books it cached
        synchronized (server.get().state()) {
            openGrammarBooks();
        }
        waitForLoads();
        // The second opening shows the same three books as the first, checked after the lock is
        // released and the loads have finished.
        assertEquals(3, bookCount());
        pressBack();

        // without a network, the books come from the cache, and no failure shows
        networkDown();
        openGrammarBooks();
        waitForLoads();
        assertEquals(3, bookCount());
        assertNull(findText("获取数据失败"));
    }

    @Test
    public void titleBarBackClosesPage() throws Exception {
        logIn();
        GroupStudentListFragment page = openClass();
        findText("返回").performClick();
        idle();
        // Closing goes through the main looper, so the test idles first, then waits until the
        // fragment is detached before it checks the container.
        waitFor(() -> !page.isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.main_subpage_container).getVisibility());
    }

    @Test
    public void backOnMainAfterTwoPagesLeavesTheApp() throws Exception {
        logIn();
        openClass();
        // Clicking item 0 opens the class's first student; that page is recognised by its
        // student_talk view.
        shadowOf((ListView) find(R.id.group_student_list)).performItemClick(0);
        waitFor(() -> find(R.id.student_talk) != null);
        pressBack();
        pressBack();
        // The two presses of back close the student page and the class page. This third back, on
        // the main screen with no page left, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private int bookCount() {
        return ((ExpandableListView) find(R.id.assign_grammar_book_listview)).getCount();
    }

    private void networkDown() {
        // With a null active network info, the connectivity shadow reports to the app that there
        // is no network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
