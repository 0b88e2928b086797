/*
 * Hosts a web page whose address comes from the "url" argument, with its own title bar of back,
 * close, refresh and optional menu buttons in place of the framework title bar. Page callbacks
 * from the base class drive the progress bar and the close button, and load errors switch the
 * empty view to a tap-to-reload state. If the device is offline when the view is created, nothing
 * is loaded. reload then loads the argument url if no page has loaded yet, or otherwise reloads
 * the current page. Back, close and refresh all share WebTitleBarClickListener.
 */
package com.cyvorio.teacher.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.modules.base.BaseWebViewFragment;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.webactivity.BaseWebView;

public class ActivityWebViewFragment extends BaseWebViewFragment {

    BaseWebView webView;
    ProgressBar progressBar;

    View.OnClickListener navigationClickListener = new WebTitleBarClickListener(this);

    private ImageView backButton;
    private TextView closeButton;
    private TextView titleView;
    private ImageView menuButton;
    private ImageView refreshButton;

    private int menuIconRes;
    private View.OnClickListener menuClickListener;


    /**
     * 刷新右上角的按钮
     */
    public void refreshMenuButton() {
        // The menu button is shown only when setMenuAction gave both a non-zero icon resource and
        // a listener, and is hidden otherwise. Before the view exists menuButton is null and the
        // call does nothing.
        if (this.menuButton != null) {
            if (this.menuButton == null || this.menuIconRes == 0 || this.menuClickListener == null) {
                this.menuButton.setVisibility(View.GONE);
            } else {
                this.menuButton.setVisibility(View.VISIBLE);
                this.menuButton.setImageResource(menuIconRes);
                this.menuButton.setOnClickListener(this.menuClickListener);
            }
        }
    }

    /**
     * Only stores the values. Call it before onViewCreatedImpl, which calls refreshMenuButton
     * once, or call refreshMenuButton yourself afterwards.
     */
    public void setMenuAction(int resId, View.OnClickListener listener) {
        this.menuIconRes = resId;
        this.menuClickListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        // The inflated layout supplies its own title bar views, so the framework title bar is
        // turned off.
        setTitleBarEnabled(false);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);

        progressBar = (ProgressBar) view.findViewById(R.id.activity_webview_progress);
        webView = (BaseWebView) view.findViewById(R.id.activity_webview);

        bindWebView(webView);

        // With no network the no-network view is shown and the url is not loaded here. Loading
        // happens later through reload (the refresh button or onReload).
        if (!NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable()) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showNoNetwork();
        } else {
            webView.loadUrl(getArguments().getString("url"));
        }

        backButton = (ImageView)view.findViewById(R.id.activity_title_bar_back);
        closeButton = (TextView)view.findViewById(R.id.activity_title_close);
        titleView = (TextView)view.findViewById(R.id.activity_title_bar_title);
        menuButton = (ImageView)view.findViewById(R.id.activity_menu);
        refreshButton = (ImageView)view.findViewById(R.id.activity_refresh);

        // The default title is used when there are no arguments or no "title" key. A key that is
        // present but holds null is passed to setText as it is.
        if (getArguments() == null || !getArguments().containsKey("title")) {
            titleView.setText("活动");
        } else {
            titleView.setText(getArguments().getString("title"));
        }

        backButton.setOnClickListener(navigationClickListener);
        closeButton.setOnClickListener(navigationClickListener);
        refreshButton.setOnClickListener(navigationClickListener);
        // Applies any menu action that was set before the view was created.
        refreshMenuButton();
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().setEmptyMargin(50);
        return View.inflate(getActivity(), R.layout.layout_activity_webview, null);
    }

    @Override
    public void onPageStarted() {
        super.onPageStarted();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The progress value is handed to WebProgressRunnable through TaskScheduler.post instead
        // of being applied directly in this callback.
        TaskScheduler.post(new WebProgressRunnable(this, progress));
    }

    @Override
    public void onPageFinished() {
        super.onPageFinished();
        // Checked after each finished page, so the close button follows whether the history now
        // allows going back.
        updateCloseButtonVisibility();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The reload prompt appears only while the network is available. Errors while offline
        // leave the empty view unchanged.
        if (NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable()) {
            ((TeacherFragmentHelper) getUIFragmentHelper()).getEmptyView().showEmpty(R.drawable.icon_webview_empty, "点击重新加载", new WebRefreshClickListener(this));
        }
    }

    @Override
    public void onWebEvent(String event, String data) {
        super.onWebEvent(event, data);
    }

    @Override
    public void onReload(boolean reload) {
        super.onReload(reload);
        // Reloads only when asked and after the view exists. loadFailed is cleared only when a
        // reload actually happens.
        if (reload && webView != null) {
            reload();
            loadFailed = false;
        }
    }

    /**
     * 重新加载；还没有加载过（打开时没有网络）时加载参数里的地址
     */
    void reload() {
        // A null url means no page has loaded yet, for example when the fragment opened offline.
        // In that case the argument url is loaded fresh, because reload would have no page to
        // repeat.
        if (webView.getUrl() == null) {
            webView.loadUrl(getArguments().getString("url"));
        } else {
            webView.reload();
        }
    }

    private void updateCloseButtonVisibility() {
        // The close button is visible only when the web view has history, for example after
        // following one link from the first page.
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }
}
