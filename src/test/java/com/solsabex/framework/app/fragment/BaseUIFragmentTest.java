package com.solsabex.framework.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvorio.teacher.LoggedInPageTest;
import com.cyvorio.teacher.MainActivity;
import com.cyvorio.teacher.StandInServerRule;
import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.app.fragment.info.FragmentResult;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面链：showFragment 压栈、后台加载、失败时的空页面、返回键出栈
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUIFragmentTest extends LoggedInPageTest {

    @Rule
    public StandInServerRule standIn = new StandInServerRule();

    /**
     * 在后台线程“加载”一条文字的页面；text 为 null 时加载失败
     */
    public static class TextPage extends BaseUIFragment {
        volatile Thread loadThread;
        TextView textView;

        @Override
        public void onCreateImpl(Bundle savedInstanceState) {
            super.onCreateImpl(savedInstanceState);
            setSlideable(true);
        }

        @Override
        public View onCreateViewImpl(Bundle savedInstanceState) {
            textView = new TextView(getActivity());
            return textView;
        }

        @Override
        public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
            super.onViewCreatedImpl(view, savedInstanceState);
            loadData(1, 0, getArguments().getString("text"));
        }

        @Override
        public ResponseResult onProcess(int action, int pageNo, Object... params) {
            loadThread = Thread.currentThread();
            final String text = (String) params[0];
            if (text == null) {
                return null;
            }
            return new TextResult(text);
        }

        @Override
        public void onGet(int action, int pageNo, ResponseResult result) {
            super.onGet(action, pageNo, result);
            textView.setText(((TextResult) result).text);
        }
    }

    static class TextResult extends ResponseResult {
        final String text;

        TextResult(String text) {
            this.text = text;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

    /**
     * 从网络加载班级名的页面，buildRequest 给出同一地址，先显示缓存
     */
    public static class CachedPage extends BaseUIFragment {
        final List<String> shown = new ArrayList<String>();

        @Override
        public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
            super.onViewCreatedImpl(view, savedInstanceState);
            loadData(1, 2);
        }

        @Override
        public FragmentResult buildRequest(int action, int pageNo, Object... params) {
            return new FragmentResult(getArguments().getString("url"), new NameResult());
        }

        @Override
        public ResponseResult onProcess(int action, int pageNo, Object... params) {
            return new HttpProvider().get(getArguments().getString("url"), new NameResult(), -1L);
        }

        @Override
        public void onCacheLoaded(int action, int pageNo, ResponseResult result) {
            shown.add("cache:" + ((NameResult) result).name);
        }

        @Override
        public void onGet(int action, int pageNo, ResponseResult result) {
            super.onGet(action, pageNo, result);
            shown.add("net:" + ((NameResult) result).name);
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class NameResult extends ResponseResult {
        String name;

        @Override
        public void parseJson(JSONObject json) {
            if (isSuccess()) {
                name = json.optJSONObject("data").optString("name");
            }
        }
    }

    /** What the stand-in's file host answers for "class" from now on: a result naming this class. */
    private void reply(String name) {
        standIn.get().state().files.put("class", ("{\"code\":\"99999\",\"data\":{\"name\":\"" + name + "\"}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static TextPage newPage(MainActivity activity, String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        return BaseSubFragment.newFragment(activity, TextPage.class, args);
    }

    private static MainActivity startWithHostPage(BaseUIFragment host) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.replaceFragment(host);
        idle(Duration.ZERO);
        return activity;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static boolean containsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void shownPageLoadsInBackgroundShowsDataAndBackPopsIt() throws Exception {
        BaseUIFragment host = new BaseUIFragment();
        MainActivity activity = startWithHostPage(host);
        final TextPage page = newPage(activity, "三年级二班");

        host.showFragment(page);
        idle(Duration.ZERO);
        assertTrue(page.isAdded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_subpage_container).getVisibility());

        waitFor(() -> "三年级二班".equals(page.textView.getText().toString()));
        assertEquals("三年级二班", page.textView.getText().toString());
        assertNotNull(page.loadThread);
        assertNotSame(Looper.getMainLooper().getThread(), page.loadThread);
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        assertEquals(View.GONE, page.getEmptyView().getVisibility());
        assertTrue(page.getUIFragmentHelper() instanceof com.cyvorio.teacher.modules.common.TeacherFragmentHelper);

        // 返回键：页面滑出后出栈，子页面容器隐藏
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(Duration.ofSeconds(1));
        assertFalse(page.isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.main_subpage_container).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorOnEmptyView() throws Exception {
        BaseUIFragment host = new BaseUIFragment();
        MainActivity activity = startWithHostPage(host);
        final TextPage page = newPage(activity, null);

        host.showFragment(page);
        waitFor(() -> page.getEmptyView() != null && page.getEmptyView().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, page.getEmptyView().getVisibility());
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        assertTrue(containsText(page.getEmptyView(), "获取数据失败"));
    }

    @Test
    public void titleBarBackClosesPage() {
        BaseUIFragment host = new BaseUIFragment();
        MainActivity activity = startWithHostPage(host);
        TextPage page = newPage(activity, "x");
        host.showFragment(page);
        idle(Duration.ofSeconds(1));

        findText(page.getTitleBar(), "返回").performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(page.isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.main_subpage_container).getVisibility());
    }

    @Test
    public void cachedResultIsShownBeforeTheFreshOne() throws Exception {
        BaseUIFragment host = new BaseUIFragment();
        MainActivity activity = startWithHostPage(host);
        Bundle args = new Bundle();
        args.putString("url", standIn.get().fileUrl("class"));
        reply("一班");

        final CachedPage first = BaseSubFragment.newFragment(activity, CachedPage.class, args);
        host.showFragment(first);
        waitFor(() -> first.shown.size() == 1);
        assertEquals("[net:一班]", first.shown.toString());
        first.finish();
        idle(Duration.ZERO);

        reply("二班");
        final CachedPage second = BaseSubFragment.newFragment(activity, CachedPage.class, args);
        host.showFragment(second);
        waitFor(() -> second.shown.size() == 2);
        assertEquals("[cache:一班, net:二班]", second.shown.toString());
    }
}
