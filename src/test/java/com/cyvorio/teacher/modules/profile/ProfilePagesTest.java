package com.cyvorio.teacher.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 个人页（从“我”tab打开）的各页。
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void infoPageChangesTheSchoolAndItsNameShowsAfterLoggingInAgain() throws Exception {
        openProfile();
        find(R.id.profile_edit).performClick();
        waitFor(() -> find(R.id.profile_user_birthday) != null);
        assertEquals("1986-04-12", text(R.id.profile_user_birthday));
        assertEquals("城南实验中学", text(R.id.profile_user_school));
        find(R.id.profile_user_school_layout).performClick();
        pick(R.id.dialog_choose_city_list, "上海市");
        pick(R.id.dialog_choose_city_list, "市辖区");
        pick(R.id.dialog_choose_school_list, "滨江外国语学校");
        waitFor(() -> find(R.id.profile_user_school) != null && "滨江外国语学校".equals(text(R.id.profile_user_school)));
        assertEquals("310100", server.get().state().find("teachers", "userID", "10001").optString("city"));

        logOut();
        openProfile();
        assertEquals("滨江外国语学校", text(R.id.profile_school));
    }

    private void openProfile() throws Exception {
        logIn();
        find(R.id.main_tab_profile).performClick();
        waitFor(() -> find(R.id.profile_school) != null);
    }

    /** Taps the row with this text once the list shows it. */
    private void pick(int listId, String text) throws Exception {
        waitFor(() -> find(listId) != null && position(text, (AdapterView<?>) find(listId)) >= 0);
        AdapterView<?> list = (AdapterView<?>) find(listId);
        shadowOf(list).performItemClick(position(text, list));
    }

    private static int position(String text, AdapterView<?> list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            builder.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return builder.toString();
    }
}
