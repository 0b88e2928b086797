/*
 * Builds every page from a fixed frame: a title bar above a body in which the subclass content
 * sits under an empty view and a loading view, both hidden at first. The platform lifecycle
 * methods forward to matching Impl hooks. Teardown runs once, through destroyOnce, from whichever
 * of onDestroyView or onDestroy sees it first. Loads enter through package-level methods:
 * onPreLoad forwards to onPreAction, and onLoadInBackground reads the cache before calling
 * onProcess. onLoadSuccess and onLoadFailed both end in deliverLoadResult, which picks onGet or
 * onFail from the result itself and posts a retry if the view is not built yet.
 */
package com.solsabex.framework.app.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solsabex.framework.app.FragmentNavigator;
import com.solsabex.framework.app.fragment.info.FragmentArgs;
import com.solsabex.framework.app.fragment.info.FragmentResult;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.List;

/**
 * 带标题栏、空页面和加载页面的页面基类。
 * <p>
 * 页面视图：标题栏（样式 1 或 setTitleBarEnabled(false) 时隐藏）在上，下面是 onCreateViewImpl 返回的内容，
 * 空页面和加载页面盖在内容之上，平时隐藏。
 * <p>
 * 后台加载：loadData 启动 LoadDataTask，依次调用 onPreAction（界面线程）、onProcess（后台线程），
 * 结果可用时 onGet，否则 onFail（界面线程）。默认 onPreAction 显示加载页面，onGet 显示内容，
 * onFail 在空页面上显示错误。buildRequest 返回缓存键时，先在后台读缓存，可用时以 onCacheLoaded 交给页面。
 */
public class BaseUIFragment extends BaseSubFragment {

    /**
     * 视图还没有创建时，加载结果延后投递的间隔
     */
    private static final long DELIVER_RETRY_DELAY = 100;

    /**
     * These are package-private and stay null until onCreateView builds them from
     * FragmentUiManager for this page.
     */
    TitleBar titleBar;
    EmptyView emptyView;
    LoadingView loadingView;
    private View contentView;
    private boolean titleBarEnabled = true;
    /**
     * Fetched lazily from the activity and kept once it is non-null.
     */
    private FragmentHolder uiFragmentHelper;
    private BaseUIFragment rootFragment;
    private BaseUIFragment parentFragment;
    /**
     * Only acts in onResume, where it clears the window's fullscreen flag.
     */
    private boolean hasSystemStatusBar;
    /**
     * Set by destroyOnce so the teardown hooks run at most once.
     */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateImpl(savedInstanceState);
    }

    /**
     * 页面创建，子类在此读取参数、设置样式
     */
    public void onCreateImpl(Bundle savedInstanceState) {
    }

    /**
     * Final so that every page gets the same frame; subclasses supply their content through
     * onCreateViewImpl instead.
     */
    @Override
    public final View onCreateView(Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(0xffffffff);
        // 页面下面是其它页面，根视图接收点击以免点到下层
        rootView.setClickable(true);

        FragmentUiManager uiManager = FragmentUiManager.getInstance();
        titleBar = uiManager.getTitleBar(this);
        titleBar.setTitleBarListener(new TitleBarBackListener(this));
        // Menu items are read only once, here; later changes to getMenuItems do not reach the
        // title bar.
        titleBar.setMenuItems(getMenuItems());
        // setStyle does not touch the title bar, so style 1 hides it only if set before this runs,
        // for example in onCreateImpl.
        titleBar.setVisibility(isTitleBarShown() ? View.VISIBLE : View.GONE);
        rootView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout bodyView = new FrameLayout(getActivity());
        // 空页面和加载页面先建好，页面在 onCreateViewImpl 里就可以用它们
        emptyView = uiManager.getEmptyView(this);
        emptyView.setVisibility(View.GONE);
        loadingView = uiManager.getLoadingView(this);
        loadingView.setVisibility(View.GONE);
        contentView = onCreateViewImpl(savedInstanceState);
        if (contentView != null) {
            bodyView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        bodyView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, so the loading view draws above both the empty view and the content.
        bodyView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 gives the body all the space left under the title bar.
        rootView.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return rootView;
    }

    /**
     * 子类创建页面内容视图
     */
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the content view, which may be null, rather than the whole frame.
        onViewCreatedImpl(contentView, savedInstanceState);
    }

    /**
     * 内容视图创建完成，参数是 onCreateViewImpl 返回的视图
     */
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreatedImpl(savedInstanceState);
    }

    public void onActivityCreatedImpl(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSystemStatusBar) {
            // The flag is only cleared here; nothing in this class sets it again.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        onResumeImpl();
    }

    public void onResumeImpl() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseImpl();
    }

    public void onPauseImpl() {
    }

    @Override
    public void onDestroyView() {
        onDestroyViewImpl();
        super.onDestroyView();
        // 关闭的页面（和它的子页面）留在回退栈的记录里，不会走到 onDestroy，在这里结束它
        for (Fragment page = this; page != null; page = page.getParentFragment()) {
            if (page.isRemoving()) {
                destroyOnce();
                return;
            }
        }
    }

    public void onDestroyViewImpl() {
    }

    @Override
    public void onDestroy() {
        destroyOnce();
        super.onDestroy();
    }

    private void destroyOnce() {
        // Whichever of onDestroyView or onDestroy arrives first runs the teardown; the later call
        // finds destroyed already set and does nothing.
        if (!destroyed) {
            destroyed = true;
            unregisterListener();
            onDestroyImpl();
        }
    }

    public void onDestroyImpl() {
    }

    /**
     * 页面销毁时注销页面注册的监听
     */
    public void unregisterListener() {
    }

    /**
     * 页面显示时是否显示系统状态栏
     */
    public void setHasSystemStatusBar(boolean hasSystemStatusBar) {
        this.hasSystemStatusBar = hasSystemStatusBar;
    }

    /**
     * 作为子页面（例如 ViewPager 中的页）时记录所在的根页面和父页面
     */
    public void setParent(BaseUIFragment rootFragment, BaseUIFragment parentFragment) {
        // Neither value is required; without a root, getRootFragment returns this page.
        this.rootFragment = rootFragment;
        this.parentFragment = parentFragment;
    }

    public BaseUIFragment getParent() {
        return parentFragment;
    }

    /**
     * 根页面，没有设置时是页面自己
     */
    public BaseUIFragment getRootFragment() {
        return rootFragment != null ? rootFragment : this;
    }

    /**
     * 页面在宿主中切换为可见或不可见（例如主页的标签页）
     */
    public void setVisibleToUser(boolean visible) {
    }

    /**
     * 页面关闭时调用
     */
    public void onExit() {
    }

    @Override
    public void finish() {
        // onExit runs before the page is popped, while it is still added.
        onExit();
        super.finish();
    }

    private boolean isTitleBarShown() {
        // Checks both the enabled flag and style 1; either one hides the bar.
        return titleBarEnabled && getStyle() != 1;
    }

    /**
     * 是否显示标题栏，默认显示
     */
    public void setTitleBarEnabled(boolean enabled) {
        this.titleBarEnabled = enabled;
        // Before the view exists only the flag is stored, and onCreateView applies it later.
        if (titleBar != null) {
            titleBar.setVisibility(isTitleBarShown() ? View.VISIBLE : View.GONE);
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * activity为本页面提供的界面助手（老师端为 TeacherFragmentHelper）
     */
    public FragmentHolder getUIFragmentHelper() {
        // Stays null, and is asked for again on each call, while the activity is not a
        // FragmentNavigator.
        if (uiFragmentHelper == null && getActivity() instanceof FragmentNavigator) {
            uiFragmentHelper = ((FragmentNavigator) getActivity()).getTransition(this);
        }
        return uiFragmentHelper;
    }

    /**
     * 标题栏菜单项，默认没有
     */
    public List getMenuItems() {
        return null;
    }

    /**
     * 标题栏菜单项被点击
     */
    public void onMenuItemClick(FragmentArgs item) {
    }

    /**
     * 隐藏加载页面和空页面，显示内容
     */
    public void showContent() {
        // Before the view exists there is nothing to show or hide.
        if (loadingView == null || emptyView == null) {
            return;
        }
        HideViewsRunnable hideViews = new HideViewsRunnable(this);
        // Runs at once on the main thread; from any other thread the work is posted through
        // TaskScheduler instead of touching the views there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            hideViews.run();
        } else {
            TaskScheduler.post(hideViews);
        }
    }

    /**
     * 后台加载数据，params 原样交给 onProcess
     */
    public void loadData(int action, int pageNo, Object... params) {
        // The thread pool executor lets several loads run at once instead of queueing on
        // AsyncTask's serial default.
        new LoadDataTask(this, action, pageNo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    void onPreLoad(int action, int pageNo) {
        onPreAction(action, pageNo);
    }

    ResponseResult onLoadInBackground(final int action, final int pageNo, Object... params) {
        FragmentResult cacheRequest = buildRequest(action, pageNo, params);
        // The cache is read only for a non-null, valid request; onProcess runs afterwards whether
        // or not the cache had data.
        if (cacheRequest != null && !cacheRequest.isInvalid()) {
            final ResponseResult cached = new HttpProvider().getCached(cacheRequest.key, cacheRequest.result);
            if (cached.isAvailable()) {
                TaskScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page may have been removed by the time the posted cache result runs,
                        // so it is checked again at that point.
                        if (isAdded()) {
                            onCacheLoaded(action, pageNo, cached);
                        }
                    }
                });
            }
        }
        return onProcess(action, pageNo, params);
    }

    /**
     * 返回缓存键（请求地址）和接收缓存的结果对象；返回 null 表示不读缓存
     */
    public FragmentResult buildRequest(int action, int pageNo, Object... params) {
        return null;
    }

    /**
     * 缓存中的数据（界面线程），在 onGet / onFail 之前
     */
    public void onCacheLoaded(int action, int pageNo, ResponseResult result) {
    }

    void onLoadSuccess(int action, int pageNo, ResponseResult result) {
        // Both the success and the failure paths end in deliverLoadResult, which chooses between
        // onGet and onFail by the result itself.
        deliverLoadResult(action, pageNo, result);
    }

    void onLoadFailed(int action, int pageNo, ResponseResult result) {
        deliverLoadResult(action, pageNo, result);
    }

    /**
     * 把结果交给 onGet / onFail；页面已移除时丢弃，视图还没有创建时稍后再投递
     */
    void deliverLoadResult(int action, int pageNo, ResponseResult result) {
        if (!isAdded()) {
            return;
        }
        if (getView() == null) {
            // The result is handed to a DelayedLoadRunnable that is posted 100 ms later.
            TaskScheduler.postDelayed(new DelayedLoadRunnable(this, action, pageNo, result), DELIVER_RETRY_DELAY);
            return;
        }
        // A null result counts as a failure.
        if (result != null && result.isAvailable()) {
            onGet(action, pageNo, result);
        } else {
            onFail(action, pageNo, result);
        }
    }

    /**
     * 加载开始前（界面线程），默认显示加载页面
     */
    public void onPreAction(int action, int pageNo) {
        // Skipped when the view does not exist yet.
        if (loadingView == null) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    /**
     * 后台线程中加载数据，返回 null 或不可用的结果时走 onFail
     */
    public ResponseResult onProcess(int action, int pageNo, Object... params) {
        return null;
    }

    /**
     * 加载成功（界面线程），默认显示内容
     */
    public void onGet(int action, int pageNo, ResponseResult result) {
        showContent();
    }

    /**
     * 加载失败（界面线程），默认在空页面上显示错误
     */
    public void onFail(int action, int pageNo, ResponseResult result) {
        if (loadingView == null) {
            return;
        }
        // Hides the loading view and shows the empty view with a fixed failure message.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showEmpty("获取数据失败");
    }
}
