package com.cyvorio.teacher.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void keepsValuesAcrossInstances() {
        PrefsUtil.putString("grammar_bookName", "七年级上册");
        PrefsUtil.putBoolean("prefs_guide_recoder", true);
        PrefsUtil.putInt("picture_questionType", 1);
        PrefsUtil.getInstance().putLong("prefs_get_class_task", 1234L);
        PrefsUtil.putIntList("picture_rightAnswer", Arrays.asList(0, 2));
        PrefsUtil.putStringList("picture_file", Arrays.asList("/a.jpg", "/b.jpg"));
        PrefsUtil.putSerializableList("picture_knowledge", new ArrayList<>(Arrays.asList("词性", "时态")));
        PrefsUtil.putStringList("picture_file", null);

        // A new SharedPreferences object on the same file sees every value.
        assertEquals("七年级上册", RuntimeEnvironment.getApplication()
                .getSharedPreferences("teacher_prefs", Context.MODE_PRIVATE).getString("grammar_bookName", null));
        assertTrue(PrefsUtil.getBoolean("prefs_guide_recoder", false));
        assertEquals(1, PrefsUtil.getInt("picture_questionType", 2));
        assertEquals(2, PrefsUtil.getInt("picture_options", 2));
        assertEquals(1234L, PrefsUtil.getInstance().getLong("prefs_get_class_task"));
        assertEquals(Arrays.asList(0, 2), PrefsUtil.getIntList("picture_rightAnswer"));
        assertTrue(PrefsUtil.getStringList("picture_file").isEmpty());
        assertEquals(Arrays.asList("词性", "时态"), PrefsUtil.getSerializableList("picture_knowledge"));
    }
}
