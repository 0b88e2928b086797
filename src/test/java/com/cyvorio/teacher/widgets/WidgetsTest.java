package com.cyvorio.teacher.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.base.bean.LabelValue;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.homework.PicturePreviewFragment;
import com.cyvorio.teacher.widgets.correct.CorrectButtonsListener;
import com.cyvorio.teacher.widgets.correct.DrawContaienr;
import com.cyvorio.teacher.widgets.pulltorefresh.OnLoadMoreListener;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.audio.MediaService;
import com.solsabex.framework.player.audio.SongPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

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
    public void loadMoreListViewCallsItsListenerAtTheLastItem() {
        LoadMoreListView list = new LoadMoreListView(activity);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < 40; i++) {
            items.add("作业 " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        final int[] calls = {0};
        list.setOnLastItemVisibleListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls[0]++;
            }
        });
        show(list, 320, 400);
        assertEquals(0, calls[0]);

        list.setSelection(items.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);

        // 加载中不再通知
        list.setLoadStatus(true);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.setSelection(items.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void drawContainerDrawsUndoesAndRedoesAStroke() {
        DrawContaienr panel = new DrawContaienr(activity, null);
        final int[] changes = {0};
        panel.setRevertListener(new CorrectButtonsListener() {
            @Override
            public void onDrawStateChanged() {
                changes[0]++;
            }
        });
        Bitmap raw = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        raw.eraseColor(Color.WHITE);
        panel.setRawBitmap(raw);
        panel.setEditable(true);
        show(panel, 200, 200);

        // 控件 200x200，原图 100x100：控件上 (20,100)-(180,100) 是原图上 (10,50)-(90,50)
        touch(panel, MotionEvent.ACTION_DOWN, 20, 100);
        touch(panel, MotionEvent.ACTION_MOVE, 100, 100);
        touch(panel, MotionEvent.ACTION_UP, 180, 100);
        assertFalse(panel.isHistoryEmpty());
        assertEquals(Color.RED, panel.getDrawingBitmap().getPixel(50, 50));
        assertEquals(Color.WHITE, panel.getDrawingBitmap().getPixel(50, 20));

        panel.undo();
        assertTrue(panel.isHistoryEmpty());
        assertTrue(panel.canRedo());
        assertEquals(Color.WHITE, panel.getDrawingBitmap().getPixel(50, 50));

        panel.redo();
        assertFalse(panel.canRedo());
        assertEquals(Color.RED, panel.getDrawingBitmap().getPixel(50, 50));
        assertEquals(3, changes[0]);
    }

    @Test
    public void recorderFlowLayoutPlaysClipsInTurn() {
        // 播放服务在 Robolectric 里绑定到真的 MediaService；每段录音放 1 秒
        Application app = RuntimeEnvironment.getApplication();
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(app, MediaService.class)));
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

    /** 放网页的页面 */
    public static class HostPage extends BaseUIFragment {
        @Override
        public View onCreateViewImpl(Bundle savedInstanceState) {
            return new FrameLayout(getActivity());
        }
    }

    @Test
    public void tapOnAPageImageOpensThePicturePreview() throws Exception {
        HostPage host = new HostPage();
        activity.replaceFragment(host);
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(activity.getCacheDir(), "question.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        String url = Uri.fromFile(picture).toString();

        PreviewerWebView webView = new PreviewerWebView(activity, null);
        webView.setFragment(host);
        // 网页里点图片时跳到的地址
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "preview-image:" + Uri.encode(url)));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page.html"));
        shadowOf(Looper.getMainLooper()).idle();

        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        Fragment top = pages.get(pages.size() - 1);
        assertTrue(top instanceof PicturePreviewFragment);
        assertEquals(url, top.getArguments().getString("url"));
    }
}
