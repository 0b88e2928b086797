/*
 * Fragment base that receives page events from a BaseWebView and retries after errors on resume.
 * onReceivedError sets loadFailed, and onResumeImpl then calls onReload with the current network
 * availability. The other page callbacks are empty hooks for subclasses.
 */
package com.cyvorio.teacher.modules.base;

import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.NetworkProvider;
import com.cyvorio.teacher.modules.webactivity.BaseWebView;
import com.cyvorio.teacher.modules.webactivity.WebViewListener;

/**
 * 含网页的页面：bindWebView后收到网页的页面事件。页面加载出错后loadFailed为true，
 * 回到页面时交给onReload(网络是否可用)重新加载。
 */
public class BaseWebViewFragment extends BaseUIFragment implements WebViewListener {

    /**
     * 上次加载出错，等待重新加载
     */
    public boolean loadFailed;

    public void bindWebView(BaseWebView webView) {
        // Registers this fragment as the web view's listener; without this call no page callbacks
        // or error tracking happen.
        webView.setOnWebViewListener(this);
    }

    /**
     * 页面开始加载：盖在网页上的无网络或出错提示收起
     */
    @Override
    public void onPageStarted() {
        showContent();
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only sets the flag; the retry waits for the next resume.
        loadFailed = true;
    }

    @Override
    public void onWebEvent(String event, String data) {
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        // loadFailed is not cleared here, so a subclass's onReload must reset it, or every later
        // resume retries again.
        if (loadFailed) {
            // Passes false when offline so the subclass can skip the load.
            onReload(NetworkProvider.getInstance().getNetworkSensor().isNetworkAvailable());
        }
    }

    /**
     * 重新加载出错的页面；reload为false时（没有网络）不加载
     */
    public void onReload(boolean reload) {
    }
}
