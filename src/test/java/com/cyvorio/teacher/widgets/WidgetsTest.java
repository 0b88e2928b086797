package com.cyvorio.teacher.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.player.audio.SongPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void show(View view, int width, int height) {
        activity.addContentView(view, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flowLayoutWrapsItemsOntoASecondRow() {
        FlowLayout flow = new FlowLayout(activity);
        flow.setItems(activity, Arrays.asList("第一个知识点", "第二个知识点", "第三个知识点", "第四个知识点",
                "第五个知识点", "第六个知识点"), 12, Color.WHITE, 0);
        show(flow, 300, ViewGroup.LayoutParams.WRAP_CONTENT);

        View first = flow.getChildAt(0);
        int rowStart = -1;
        for (int i = 1; i < flow.getChildCount(); i++) {
            View child = flow.getChildAt(i);
            assertTrue(child.getRight() <= flow.getWidth());
            if (rowStart < 0 && child.getTop() > first.getTop()) {
                rowStart = i;
            }
        }
        assertTrue("some items move to a second row", rowStart > 0);
        // 第二行从左边开始，高度包括两行
        assertEquals(first.getLeft(), flow.getChildAt(rowStart).getLeft());
        assertTrue(flow.getHeight() >= flow.getChildAt(rowStart).getBottom());
    }

    @Test
    public void recorderFlowLayoutPlaysClipsInTurn() {
        // 播放服务是 StandInServerRule 绑定的 MediaService；每段录音放 1 秒
        List<LabelValue> recorders = new ArrayList<LabelValue>();
        for (int i = 0; i < 2; i++) {
            LabelValue clip = new LabelValue();
            clip.text = "/sdcard/record/clip" + i + ".amr";
            clip.count = 1;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.text), new ShadowMediaPlayer.MediaInfo(1000, 0));
            recorders.add(clip);
        }
        RecorderFlowLayout layout = new RecorderFlowLayout(activity);
        layout.bindPlayer(new SongPlayer(activity));
        layout.setRecorders(recorders);
        show(layout, 480, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView firstIcon = (ImageView) layout.getChildAt(0).findViewById(R.id.iv_voice_item_tip);
        ImageView secondIcon = (ImageView) layout.getChildAt(1).findViewById(R.id.iv_voice_item_tip);

        layout.getChildAt(0).findViewById(R.id.layout_voice_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isPlaying());
        assertSame(firstIcon, layout.getTag());

        // 第一段放完，接着放第二段
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(layout.isPlaying());
        assertSame(secondIcon, layout.getTag());

        // 第二段放完就停
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(layout.isPlaying());
        assertSame(secondIcon, layout.getTag());
    }
}
