package com.solsabex.framework.app.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

/**
 * 处理 hybird://method/ 协议地址的 WebViewClient
 */
class HybridWebViewClient extends WebViewClient {
    final BaseWebFragment fragment;

    HybridWebViewClient(BaseWebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        
        this.fragment.onPageLoadFinished();

        // afterPageLoadFinished runs after onPageLoadFinished, so it sees what that step set up.
        this.fragment.afterPageLoadFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        
        this.fragment.onPageLoadStarted();

        // The loading view is shown only for pages that do not use the protocol prefix, and only
        // when the fragment's showLoadingOnPageStart flag is set.
        if (url != null && !url.startsWith("hybird://method/") && this.fragment.showLoadingOnPageStart) {
            this.fragment.getLoadingView().showLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        
        Logger.d("devlog", "onReceivedError");
        this.fragment.onPageLoadError(errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean processed = false;

        if (url != null) {
            if (url.startsWith("hybird://method/")) {
                // 协议数据的回调
                this.fragment.handleHybridUrl(url);
                processed = true;
            }
        }

        // True tells the WebView the URL was handled here; false, which includes a null URL, lets
        // the WebView load it.
        return processed;
    }
}
