/*
 * Robolectric tests drive a logged-in teacher through the class-management and class-transfer
 * pages, with a per-test server rule whose JSON state each test reads back to check what the app
 * sent. The navigation helpers chain: openTransferByPhone goes through openTransfer, which goes
 * through openClassManagement, which opens the class via the inherited openClass and taps the
 * title bar's first menu entry. The transfer tests log out and log in as the receiving teacher
 * within one test, so they rely on the server state lasting across logins. After each return to
 * the class tab, row reads the list's status and class name.
 */
package com.cyvorio.teacher.modules.profile.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CleanableEditText;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 班群管理（头像、修改年级班级、删除）和班级转让（从班群tab打开）。
 */
@RunWith(RobolectricTestRunner.class)
public class ClassPagesTest extends LoggedInPageTest {

    /**
     * Each test gets a fresh server through this JUnit rule, so edits to classes never leak from
     * one test to another.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void classPhotoFromTheCameraReachesTheServer() throws Exception {
        logIn();
        openClassManagement();
        waitFor(() -> find(R.id.profile_class_headphoto) != null);
        find(R.id.profile_class_headphoto).performClick();
        // The photo choices show as a popup, so the application's latest popup is the one the tap
        // above just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.assign_photo_from_camera).performClick();
        // The camera launch is only recorded, not run; its intent is handed back below with a
        // result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the page is laid out: a view touched off the main thread would throw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The result carries a 120x120 bitmap under "data", the extra a camera thumbnail result
        // uses; the page uploads it from there.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        // The upload and the class update finish asynchronously, so this polls until the class's
        // image field is non-empty.
        waitFor(() -> !server.get().state().find("classes", "classID", "2001").optString("image").isEmpty());
        String image = server.get().state().find("classes", "classID", "2001").optString("image");
        // The image must be a URL under the server's file root, and the rest of it must name a
        // file the server holds.
        assertTrue(image.startsWith(server.get().fileUrl("")));
        assertTrue(server.get().state().files.containsKey(image.substring(server.get().fileUrl("").length())));
    }

    /** 修改班级 from 班群管理: the grade and name chosen reach the server and show there and on the member list. */
    @Test
    public void editedGradeAndNameReachTheServerAndShow() throws Exception {
        logIn();
        openClassManagement();
        waitFor(() -> find(R.id.profile_class_class_layout) != null);
        find(R.id.profile_class_class_layout).performClick();
        // Index 7 picks the eighth grade entry, which the server stores as "8" and the page shows
        // as 八年级.
        saveGradeAndClass(7, "5班");
        waitFor(() -> "八年级5班".equals(text(R.id.profile_class_class_name)));
        JSONObject item = server.get().state().find("classes", "classID", "2001");
        assertEquals("8", item.optString("grade"));
        assertEquals("5班", item.optString("className"));
        // The member list's header must reflect the edit as well.
        pressBack();
        assertEquals("八年级", text(R.id.group_student_info_grade));
        assertEquals("5班", text(R.id.group_student_info_name));
    }

    @Test
    public void aClassOfferedToAnotherTeacherMovesWithItsStudentsWhenAccepted() throws Exception {
        logIn();
        openTransfer();
        // This waits for laid-out rows and not just the list, because an item click needs a child
        // at position 0.
        waitFor(() -> find(R.id.class_transfer_middleschool_list) != null
                && ((ListView) find(R.id.class_transfer_middleschool_list)).getChildCount() > 0);
        shadowOf((ListView) find(R.id.class_transfer_middleschool_list)).performItemClick(0);
        waitFor(() -> find(R.id.class_transfer_process_btn) != null);
        find(R.id.class_transfer_process_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("已发出转让请求，等待对方确认"));
        // Three backs retrace the pages opened since the tab, so row then reads the class tab.
        pressBack();
        pressBack();
        pressBack();
        // row puts the visible status before the name, and 转让中 marks the pending transfer.
        waitFor(() -> "转让中 初一(3)班".equals(row(0)));
        logOut();

        // This is the account the offer went to.
        logIn("13900139000", "teach456");
        openClassTab();
        assertEquals("待接收 初一(3)班", row(0));
        shadowOf((ListView) find(R.id.main_class_group_myclass_list)).performItemClick(0);
        // the dialog names the offering teacher
        dialog("王老师老师将").findViewById(R.id.dialog_common_confirm).performClick();
        // Once the transfer is accepted the status is hidden, so row yields a leading space and
        // then the name.
        waitFor(() -> ShadowToast.showedToast("操作成功") && " 初一(3)班".equals(row(0)));
        assertEquals("10002", server.get().state().find("classes", "classID", "2001").optString("teacherID"));
        // With the transfer accepted, the class counts four students for teacher 10002.
        assertEquals("4", server.get().state().classesOf("10002").optJSONObject(0).optString("studentCount"));
        logOut();

        logIn();
        openClassTab();
        // The offering teacher keeps only the other class.
        assertEquals(" 初一(5)班", row(0));
        assertEquals(1, ((ListView) find(R.id.main_class_group_myclass_list)).getAdapter().getCount());
    }

    @Test
    public void anEmptyNumberFindsNoTeacher() throws Exception {
        logIn();
        openTransferByPhone();
        // Next is tapped with the phone field left empty.
        find(R.id.class_transfer_phone_next).performClick();
        waitFor(() -> ShadowToast.showedToast("没有找到该手机号的老师"));
    }

    /** Offered by the receiving teacher's phone number, the class shows 转让中 on the tab at once; declined, it stays. */
    @Test
    public void aDeclinedClassStaysWithTheOfferingTeacher() throws Exception {
        logIn();
        openTransferByPhone();
        ((CleanableEditText) find(R.id.class_transfer_phone_edit)).getEditText().setText("13900139000");
        find(R.id.class_transfer_phone_next).performClick();
        // Confirming the dialog that names the teacher found by the number sends the offer.
        dialog("李老师").findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("已发出转让请求，等待对方确认"));
        pressBack();
        pressBack();
        pressBack();
        waitFor(() -> "转让中 初一(3)班".equals(row(0)));
        logOut();

        logIn("13900139000", "teach456");
        openClassTab();
        shadowOf((ListView) find(R.id.main_class_group_myclass_list)).performItemClick(0);
        // Cancel declines the offer.
        dialog("王老师老师将").findViewById(R.id.dialog_common_cancel).performClick();
        // no class left: the tab offers to create one
        waitFor(() -> ShadowToast.showedToast("操作成功") && find(R.id.empty_button) != null);
        JSONObject item = server.get().state().find("classes", "classID", "2001");
        assertEquals("10001", item.optString("teacherID"));
        // A transferStatus of 0 with an unchanged teacherID shows that the transfer ended without
        // a move.
        assertEquals(0, item.optInt("transferStatus"));
    }

    /** Deleted with the login password, the class is gone from the tab (the others stay). */
    @Test
    public void aDeletedClassLeavesTheTab() throws Exception {
        logIn();
        openClassManagement();
        waitFor(() -> find(R.id.profile_class_delete) != null);
        find(R.id.profile_class_delete).performClick();
        Dialog confirm = dialog("删除班级");
        ((EditText) confirm.findViewById(R.id.result_text)).setText("teach123");
        confirm.findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("班级已删除"));
        pressBack();
        // This lets the tab reload its list before the rows are counted.
        waitForLoads();
        assertEquals(1, ((ListView) find(R.id.main_class_group_myclass_list)).getAdapter().getCount());
        assertEquals(" 初一(5)班", row(0));
    }

    /** A class tab row: its status (when shown) and name. */
    private String row(int position) {
        // getChildAt indexes only the child views that are laid out, so position must be a row on
        // screen.
        View row = ((ListView) find(R.id.main_class_group_myclass_list)).getChildAt(position);
        TextView status = (TextView) row.findViewById(R.id.class_group_item_message);
        // A hidden status gives an empty prefix, so a row without status reads as a space plus the
        // name, e.g. " 初一(5)班".
        return (status.getVisibility() == View.VISIBLE ? status.getText() : "") + " "
                + ((TextView) row.findViewById(R.id.class_group_item_name)).getText();
    }

    /** Opens class 2001's 班群管理 page from the class tab. */
    private void openClassManagement() throws Exception {
        openClass();
        // Index 0 of the member list's title menu opens management.
        titleMenu(0).performClick();
    }

    /** Opens class 2001's 转让班级 page from its 班群管理 page. */
    private void openTransfer() throws Exception {
        openClassManagement();
        // The management page loads asynchronously, and clicking before it has laid out would find
        // null.
        waitFor(() -> find(R.id.profile_class_transfer_layout) != null);
        find(R.id.profile_class_transfer_layout).performClick();
    }

    /** Opens its 按手机号 page from 转让班级. */
    private void openTransferByPhone() throws Exception {
        openTransfer();
        // The transfer page loads asynchronously as well, so its phone entry is awaited before the
        // click.
        waitFor(() -> find(R.id.class_transfer_phone) != null);
        find(R.id.class_transfer_phone).performClick();
        // The phone page must show its field before callers type into it.
        waitFor(() -> find(R.id.class_transfer_phone_edit) != null);
    }
}
