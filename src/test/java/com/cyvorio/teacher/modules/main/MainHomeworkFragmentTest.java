package com.cyvorio.teacher.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.db.entity.HomeworkItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.MakeConfirmFragment;
import com.cyvorio.teacher.modules.webactivity.NewTaskActivityFragment;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;


/**
 * 作业tab：选中时弹出服务器的作业提醒页（服务器提供的网页）并在tab上显示红点；作业行的更多按钮弹出操作菜单：
 * 删除作业（确认后服务器删掉，列表少一行）、给其他班群布置（在确认页选班群和截止时间，服务器为该班加一份作业，班群收到作业消息）、
 * 重置截止日期（过去的时间不接受，以后的时间存到服务器）；列表拖到底部加载下一页。
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeworkFragmentTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void moreButtonMenuDeletesTheHomework() throws Exception {
        logIn();
        openHomeworkTab();
        waitFor(() -> rows() == 3);
        String first = firstHomeworkId();
        // 取消 keeps it
        menu(0).findViewById(R.id.dialog_common_cancel).performClick();
        waitForLoads();
        assertEquals(3, rows());
        menu(0).findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> rows() == 2);
        assertNull(server.get().state().find("homeworks", "homeworkID", first));
        assertEquals(2, server.get().state().list("homeworks").length());
    }

    @Test
    public void moreButtonMenuAssignsTheHomeworkToAnotherClass() throws Exception {
        logIn();
        openHomeworkTab();
        // The chat connection must be up for the group message checked below to be sent.
        waitFor(() -> rows() == 3 && EMChatManager.getInstance().isConnected());
        // the confirm page: h1's own class 初一(3)班 can't be chosen, the other one can
        menu(1);
        // Menu entry 1 opens the assignment's confirm page rather than a dialog.
        waitFor(() -> top() instanceof MakeConfirmFragment);
        waitForLoads();
        GridView classes = (GridView) find(R.id.make_confirm_grade_item_classgrid);
        assertFalse(classes.getChildAt(0).findViewById(R.id.classinfo_item_classname_panel).isEnabled());
        classes.getChildAt(1).findViewById(R.id.classinfo_item_classname_panel).performClick();
        find(R.id.make_confirm_ok).performClick();
        // The copy shows as a fourth row once the server has added it.
        waitFor(() -> rows() == 4);

        JSONObject copy = lastHomework(server);
        assertEquals("2002", copy.optString("classID"));
        assertEquals("Unit 1 课后练习", copy.optString("title"));
        // The copy's notice arrives in conversation g2002, and its homeworkID attribute ties it to
        // the copy.
        EMConversation group = EMChatManager.getInstance().getConversation("g2002", true);
        waitFor(() -> group.getLastMessage() != null && group.getLastMessage().status == EMMessage.Status.SUCCESS);
        assertEquals(copy.optString("homeworkID"), group.getLastMessage().getStringAttribute("homeworkID", ""));
    }

    @Test
    public void moreButtonMenuRefusesAPastDeadlineAndKeepsAFutureOne() throws Exception {
        logIn();
        openHomeworkTab();
        waitFor(() -> rows() == 3);
        String first = firstHomeworkId();
        // the second row, h2, is past its deadline and says so
        assertEquals("已截止", text(list().getChildAt(1), R.id.homework_summary_homeworkstatus));
        assertTrue(list().getChildAt(1).findViewById(R.id.homework_summary_homeworkstatus).isShown());
        // Menu entry 2 opens the deadline picker, still on the first row's homework.
        Dialog picker = menu(2);
        Calendar day = startOfToday();
        // The start of today is already past when the test runs, so the picker refuses it and
        // stays open.
        pickDeadline(picker, day);
        assertEquals("无法选择过去的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        // in three days at 18:30 (the minutes go in steps of 5)
        day.add(Calendar.DAY_OF_MONTH, 3);
        day.set(Calendar.HOUR_OF_DAY, 18);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        // Zeroing seconds and milliseconds makes the picked time exactly what the server stores in
        // seconds: 18:30:00.000 in milliseconds divided by 1000 leaves no remainder.
        day.set(Calendar.MILLISECOND, 0);
        pickDeadline(picker, day);
        assertFalse(picker.isShowing());
        waitFor(() -> server.get().state().find("homeworks", "homeworkID", first).optLong("endTime") == day.getTimeInMillis() / 1000);
        waitFor(() -> ShadowToast.showedToast("重置作业成功"));
    }

    /** A page holds 10 rows; dragging the list to its end loads the next page after them, and an empty page ends the loading. */
    @Test
    public void draggingToTheEndLoadsTheNextPage() throws Exception {
        // 17 more of h2, older than the others: 20 homeworks
        for (int i = 1; i <= 17; i++) {
            // Each copy goes through toString so it is a separate object. Its addTime falls by i,
            // so h2-17 is the oldest and should sort last.
            JSONObject older = new JSONObject(server.get().state().find("homeworks", "homeworkID", "h2").toString());
            server.get().state().list("homeworks").put(older.put("homeworkID", "h2-" + i).put("addTime", 1794000000L - i));
        }
        logIn();
        openHomeworkTab();
        waitFor(() -> rows() == 10);
        // After loads settle the list still holds only the first page, so no second page loads
        // until the list is dragged.
        waitForLoads();
        assertEquals(10, rows());
        ListView list = list();
        // Drags at most five times and stops once the last row is visible, so a list that cannot
        // scroll cannot loop forever.
        for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, list.getHeight() - 10, 10);
        }
        waitFor(() -> rows() == 20);
        // Index 19 is the last of the 20 rows, and it must be the oldest copy.
        assertEquals("h2-17", ((HomeworkItem) list.getItemAtPosition(19)).homeworkId);
        // the next page is empty: the list's end (正在加载...) goes
        for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, list.getHeight() - 10, 10);
        }
        waitForLoads();
        assertEquals(20, rows());
        // Position 20, just past the rows, is the loading footer; after the empty page its view is
        // hidden.
        assertEquals(View.GONE, list.getAdapter().getView(20, null, list).getVisibility());
    }

    @Test
    public void selectingTheTabShowsItsTaskTip() throws Exception {
        logIn();
        // Before the tab is chosen, the red dot is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.main_homework_tips).getVisibility());
        activity.findViewById(R.id.main_tab_homework).performClick();
        // the server's homework reminder: its page opens over the main screen and the tab shows a red dot
        waitFor(() -> top() instanceof NewTaskActivityFragment);
        waitFor(() -> activity.findViewById(R.id.main_homework_tips).getVisibility() == View.VISIBLE);
        // the page is one that the server serves
        String address = shadowOf(webView(top().getView())).getLastLoadedUrl();
        // The text read from the loaded address must be the server's reminder page.
        assertTrue(read(address).contains("布置作业后可在这里查看学生完成情况"));
    }

    private static WebView webView(View view) {
        // Searches depth first in child order and returns the first WebView found. The loop never
        // descends into a WebView itself, though it is a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && !(view instanceof WebView) && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // A view that is neither a WebView nor contains one gives null.
        return view instanceof WebView ? (WebView) view : null;
    }

    /** Opens the first row's menu, taps the item at this position: the dialog it opens. */
    private Dialog menu(int position) {
        list().getChildAt(0).findViewById(R.id.homework_summary_more).performClick();
        // Idling the main looper lets the menu dialog show before it is looked up as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_list);
        // its entries have no icon
        assertFalse(menu.getChildAt(position).findViewById(R.id.dialog_common_list_item_icon).isShown());
        // The entry is chosen by position alone, with no item view passed.
        menu.performItemClick(null, position, 0);
        // Idling again lets the entry's dialog or page open. For an entry that opens a page, the
        // returned dialog is not the one the caller needs.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String firstHomeworkId() {
        return ((HomeworkItem) list().getItemAtPosition(0)).homeworkId;
    }

    /** Homework rows, without the list's loading footer. */
    private int rows() {
        // The footer that shows while the next page loads is not a homework row, so it is left out
        // of the count.
        return list().getCount() - list().getFooterViewsCount();
    }

    private ListView list() {
        return (ListView) find(R.id.homework_list);
    }
}
