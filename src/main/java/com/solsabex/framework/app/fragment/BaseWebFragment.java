/*
 * Hosts a JavaScript-enabled WebView and switches the base fragment's screen states as pages load.
 * The view is built in onCreateViewImpl and given a HybridWebViewClient made with this fragment.
 * Once the view exists, it loads the "url" argument. The public hooks then respond to page events:
 * a finished load shows the content, and a failed load hides the loading view and puts a message
 * on the empty view. handleHybridUrl picks out the method name of a hybird link and, for copy,
 * places the link's text on the clipboard.
 */
package com.solsabex.framework.app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.solsabex.framework.utils.TaskScheduler;

/**
 * 显示网页的页面，地址由参数 "url" 给出。
 * 网页通过 hybird://method/名字?参数 调用页面：copy?text=... 把文字复制到剪贴板。
 */
public class BaseWebFragment extends BaseUIFragment {

    private static final String HYBRID_PREFIX = "hybird://method/";

    /**
     * 网页开始加载时是否显示加载页面
     */
    boolean showLoadingOnPageStart = true;

    protected WebView webView;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // The WebView exists only from here on, so onViewCreatedImpl and onDestroyViewImpl depend
        // on this method running first.
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HybridWebViewClient(this));
        return webView;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // With no arguments or no "url" key, nothing is loaded and the view stays blank.
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // The WebView is released after the base class has torn its own views down, and it cannot
        // be used after this call.
        webView.destroy();
    }

    public void onPageLoadStarted() {
    }

    /**
     * 网页加载完成，显示内容
     */
    public void onPageLoadFinished() {
        showContent();
    }

    public void afterPageLoadFinished() {
    }

    /**
     * 网页加载失败，在空页面上显示错误
     */
    public void onPageLoadError(int errorCode, String description, String failingUrl) {
        getLoadingView().setVisibility(View.GONE);
        getEmptyView().setVisibility(View.VISIBLE);
        getEmptyView().showEmpty("网页加载失败");
    }

    /**
     * 处理网页发来的 hybird://method/ 调用
     */
    public void handleHybridUrl(String url) {
        Uri uri = Uri.parse(url);
        String method = url.substring(HYBRID_PREFIX.length());
        int query = method.indexOf('?');
        if (query >= 0) {
            method = method.substring(0, query);
        }
        if ("copy".equals(method)) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // getQueryParameter percent-decodes the value. A link without a text parameter puts
            // null text on the clip.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", uri.getQueryParameter("text")));
            // This runs only after the clip has been set.
            TaskScheduler.post(new CopyToClipboardRunnable(this));
        }
    }
}
