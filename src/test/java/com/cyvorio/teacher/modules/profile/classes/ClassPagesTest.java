package com.cyvorio.teacher.modules.profile.classes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.fragment.BaseUIFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * 班群管理和班级转让（从班群tab打开）。
 */
@RunWith(RobolectricTestRunner.class)
public class ClassPagesTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void classPhotoFromTheCameraReachesTheServer() throws Exception {
        logIn();
        openClassTab();
        shadowOf((ListView) find(R.id.main_class_group_myclass_list)).performItemClick(0);
        waitFor(() -> find(R.id.group_student_list) != null);
        // the title bar's first menu item: 班群管理
        ViewGroup menu = (ViewGroup) ((ViewGroup) ((BaseUIFragment) top()).getTitleBar().getChildAt(2)).getChildAt(0);
        menu.getChildAt(0).performClick();
        waitFor(() -> find(R.id.profile_class_headphoto) != null);
        find(R.id.profile_class_headphoto).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.assign_photo_from_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the page is laid out: a view touched off the main thread would throw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
        waitFor(() -> !server.get().state().find("classes", "classID", "2001").optString("image").isEmpty());
        String image = server.get().state().find("classes", "classID", "2001").optString("image");
        assertEquals(1, server.get().state().files.size());
        assertEquals(server.get().fileUrl(server.get().state().files.keySet().iterator().next()), image);
    }

    private void openClassTab() throws Exception {
        find(R.id.main_tab_student).performClick();
        waitFor(() -> find(R.id.main_class_group_myclass_list) != null
                && ((ListView) find(R.id.main_class_group_myclass_list)).getChildCount() > 0);
    }
}
