/*
 * Implemented by whoever owns a BaseWebView, which calls these from its WebViewClient,
 * WebChromeClient and script bridge respectively.
 */
package com.cyvorio.teacher.modules.webactivity;

import android.webkit.WebView;

/**
 * BaseWebView的页面事件：开始加载、进度、加载完、出错，以及网页脚本发来的事件
 */
public interface WebViewListener {

    void onPageStarted();

    void onProgressChanged(WebView webView, int progress);

    void onPageFinished();

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    void onWebEvent(String event, String data);
}
