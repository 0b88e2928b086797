package com.cyvorio.teacher.modules.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.login.SplashFragment;
import com.cyvorio.teacher.modules.main.MainFragment;
import com.cyvorio.teacher.widgets.CleanableEditText;
import com.solsabex.framework.app.FragmentNavigator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * 习题详情的语音解析：在录音页点发送，语音文件上传后提交到题目，详情页随之列出。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionVoiceTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sentRecordingsAreSubmittedToTheQuestion() throws Exception {
        logIn();
        File clip = folder.newFile("clip.amr");
        Files.write(clip.toPath(), "voice".getBytes("UTF-8"));
        LabelValue recorder = new LabelValue();
        recorder.label = clip.getAbsolutePath();
        recorder.count = 3;
        QuestionItem question = new QuestionItem();
        question.questionId = "q1";
        question.content = "My sister ___ to school by bike every day.";
        question.recorders = new ArrayList(Collections.singletonList(recorder));
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        ((FragmentNavigator) activity).pushFragment((HomeworkContentInfoFragment) Fragment.instantiate(activity,
                HomeworkContentInfoFragment.class.getName(), args));
        waitFor(() -> find(R.id.question_content_analyize_voice_add) != null);
        assertEquals("编辑语音", text(R.id.question_content_analyize_voice_add));

        find(R.id.question_content_analyize_voice_add).performClick();
        waitFor(() -> find(R.id.recorder_voice_send) != null);
        find(R.id.recorder_voice_send).performClick();
        // upload, then the clips go to upload-teacher2question and the recorder page closes
        waitFor(() -> find(R.id.recorder_voice_send) == null);
        JSONArray audios = server.get().state().find("questions", "questionID", "q1").getJSONArray("teacherAudios");
        assertEquals(1, audios.length());
        assertEquals(3, audios.getJSONObject(0).getInt("duration"));
        assertTrue(audios.getJSONObject(0).getString("src").startsWith("http://127.0.0.1"));
    }

    /** Lets page animations end: NineOldAndroids keeps running animators in static lists across tests. */
    @After
    public void finishAnimations() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void logIn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SplashFragment));
        activity.findViewById(R.id.quick_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CleanableEditText) find(R.id.login_phone_edit)).getEditText().setText("13800138000");
        ((CleanableEditText) find(R.id.login_password_edit)).getEditText().setText("teach123");
        find(R.id.login_submit_btn).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The last shown view with this id: the one on the top page. */
    private View find(int id) {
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
