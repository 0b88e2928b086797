package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.FragmentNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 习题详情的语音解析：在录音页点发送，语音文件上传后提交到题目，详情页随之列出。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionVoiceTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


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
}
