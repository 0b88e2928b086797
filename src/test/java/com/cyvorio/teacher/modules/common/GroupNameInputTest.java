/*
 * Logs in, opens 我的题库 under the assign hub and creates a group through its name dialog. An empty
 * name is refused with a toast and the server is left unchanged; a typed name is added to the
 * server's groups.
 */
package com.cyvorio.teacher.modules.common;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * 布置作业（作业tab的题库出题）的“我的题库”里新建分组：输入框交回输入的名称，空名称由回调拒绝。
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameInputTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void newGroupDialogRefusesAnEmptyNameAndCreatesATypedOne() throws Exception {
        logIn();
        openAssignHub(0);
        waitFor(() -> find(R.id.person_add_group_layout) != null);
        // The live groups array from the server's state: the create request appends to it, so its
        // length can be polled without fetching it again.
        final JSONArray groups = server.get().state().list("groups");
        int before = groups.length();

        Dialog dialog = openNewGroupDialog();
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("名称错误", ShadowToast.getTextOfLatestToast());
        // Refused before any request is made, so the group count is unchanged.
        assertEquals(before, groups.length());

        // A new dialog is opened for the typed name.
        dialog = openNewGroupDialog();
        ((EditText) dialog.findViewById(R.id.result_text)).setText("阅读专项");
        dialog.findViewById(R.id.dialog_common_confirm).performClick();
        waitFor(() -> groups.length() == before + 1);
        // The new group is appended, at the index held in before.
        assertEquals("阅读专项", groups.getJSONObject(before).getString("name"));
    }

    private Dialog openNewGroupDialog() {
        find(R.id.person_add_group_layout).performClick();
        // Idle so that the dialog shows before getLatestDialog picks it up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
