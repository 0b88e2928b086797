package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.LoggedInPageTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.audio.AudioRecorder;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.RecorderFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * 习题详情的语音解析（试卷题目列表里点题目打开）：按住录音（两段）、点发送，语音上传后提交到题目；重新打开列表和详情，语音仍在，点第一段依次播放两段。
 * 按住录到一分钟上限时录音停止，设备可以再休眠。点题目里的图片打开图片预览。选了报错原因才能提交报错。
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionVoiceTest extends LoggedInPageTest {

    /**
     * JUnit builds a new test instance for each method, so each test gets its own rule and a new
     * server state.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    @Config(shadows = Microphone.class)
    public void recordedClipIsSubmittedAndShowsOnReopening() throws Exception {
        logIn();
        openAssignHub(3);
        openFirstQuestionOfPaper();
        // With no clips on q1 yet, the button offers to add one.
        assertEquals("添加语音", text(R.id.question_content_analyize_voice_add));

        find(R.id.question_content_analyize_voice_add).performClick();
        // The helper sends two clips, which the length check below confirms.
        recordClipsAndSend(2);
        // upload, then the clips go to upload-teacher2question and the recorder page closes
        waitFor(() -> top() instanceof HomeworkContentInfoFragment);
        // The question is read back from the server's state after the upload, so this checks what
        // was stored and not what the page shows.
        JSONArray audios = server.get().state().find("questions", "questionID", "q1").getJSONArray("teacherAudios");
        assertEquals(2, audios.length());
        // The stored source is an http address on the loopback host, so the upload's returned URL
        // was saved and not a device path.
        assertTrue(audios.getJSONObject(0).getString("src").startsWith("http://127.0.0.1"));

        // the list is loaded again from the server, and the detail shows the clip
        pressBack();
        pressBack();
        openFirstQuestionOfPaper();
        // Once the question has clips, the same button reads as editing them.
        assertEquals("编辑语音", text(R.id.question_content_analyize_voice_add));
        RecorderFlowLayout clips = (RecorderFlowLayout) find(R.id.question_content_analyize_voice_layout);
        assertEquals(2, clips.getRecorders().size());

        // each clip plays a second: the first tapped, the second follows, then they stop
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        View first = clips.getChildAt(0).findViewById(R.id.iv_voice_item_tip);
        View second = clips.getChildAt(1).findViewById(R.id.iv_voice_item_tip);
        clips.getChildAt(0).findViewById(R.id.layout_voice_item).performClick();
        waitFor(clips::isPlaying);
        // The layout's tag holds the tip view of the clip now playing, and assertSame compares by
        // identity.
        assertSame(first, clips.getTag());
        // After 1100 ms the first clip (1000 ms) has ended, and completion has started the second
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(clips.isPlaying());
        assertSame(second, clips.getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 2200 ms in total, both 1000 ms clips are done and nothing plays on.
        assertFalse(clips.isPlaying());
    }

    /** Held to the one-minute cap, the recording stops there and lets the device sleep again. */
    @Test
    @Config(shadows = Microphone.class)
    public void theOneMinuteCapReleasesTheWakeLock() throws Exception {
        logIn();
        openAssignHub(3);
        openFirstQuestionOfPaper();
        find(R.id.question_content_analyize_voice_add).performClick();
        waitFor(() -> top() instanceof RecorderFragment && find(R.id.recorder_speak) != null);
        // The storage state is set before the press so that it already reads as mounted when
        // recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only ACTION_DOWN is sent, with no UP, so the button stays held as a finger would hold
        // it.
        find(R.id.recorder_speak).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The recorder is a private field of AudioRecorder, reached through the fragment's
        // recordPlayer.
        Field field = AudioRecorder.class.getDeclaredField("recorder");
        field.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) field.get(((RecorderFragment) top()).recordPlayer);
        ((ShadowMediaRecorder) Shadow.extract(recorder)).getInfoListener()
                .onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A picture in the question, tapped, opens the picture preview of its address; other links stay in the page. */
    @Test
    public void tappedQuestionPictureOpensThePreview() throws Exception {
        logIn();
        openAssignHub(3);
        openFirstQuestionOfPaper();
        WebView question = (WebView) find(R.id.question_content_title);
        String picture = server.get().fileUrl("an6-1.png");
        // what the page's script loads when a picture is tapped
        assertTrue(shadowOf(question).getWebViewClient().shouldOverrideUrlLoading(question, "preview-image:" + Uri.encode(picture)));
        // Any other address returns false, so the WebView loads it in place.
        assertFalse(shadowOf(question).getWebViewClient().shouldOverrideUrlLoading(question, "https://example.com/page.html"));
        waitFor(() -> top() instanceof PicturePreviewFragment);
        // The preview receives the decoded address under the "url" argument.
        assertEquals(picture, top().getArguments().getString("url"));
    }

    /** 报错 (the title bar's menu): 提交 waits for a chosen reason, then the report reaches the server. */
    @Test
    public void errorReportIsSentWithItsChosenReason() throws Exception {
        logIn();
        openAssignHub(3);
        openFirstQuestionOfPaper();
        // The first item of the title bar's menu opens the report page.
        titleMenu(0).performClick();
        waitFor(() -> top() instanceof UploadErrorQuestionFragment && find(R.id.submit_btn) != null);
        // Submitting stays disabled until a reason is chosen.
        assertFalse(find(R.id.submit_btn).isEnabled());
        find(R.id.error_answer).performClick();
        find(R.id.submit_btn).performClick();
        waitFor(() -> ShadowToast.showedToast("报错成功"));
        JSONObject report = server.get().state().list("questionErrors").getJSONObject(0);
        assertEquals("q1", report.getString("questionID"));
        // The single chosen reason is sent as a one-element array.
        assertEquals("[1]", report.getJSONArray("errorType").toString());
    }

    /** On the hub's paper tab: opens paper p1 (q1, q3, q6) and its first question's detail. */
    private void openFirstQuestionOfPaper() throws Exception {
        WebView page = openPaper("p1", 3);
        // Position 0 and qid q1 are what the list page's script sends for a tap on its first row.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hybird://onOpenQuestion?position=0&qid=q1");
        waitFor(() -> top() instanceof HomeworkContentInfoFragment && find(R.id.question_content_analyize_voice_add) != null);
    }
}
