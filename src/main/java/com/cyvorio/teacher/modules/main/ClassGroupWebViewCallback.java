/*
 * WebView listener for the class-task banner: page start, progress and finish do nothing, while a
 * load error or a "close" event from the page hides the fragment's webView.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;
import android.webkit.WebView;

import com.cyvorio.teacher.modules.webactivity.WebViewListener;

/**
 * 班级任务横幅网页：加载出错或网页发来 "close" 时收起横幅
 */
class ClassGroupWebViewCallback implements WebViewListener {

    final MainClassGroupFragment fragment;

    ClassGroupWebViewCallback(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        fragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onWebEvent(String event, String data) {
        // Because the comparison starts from the literal, a null event is simply ignored; any
        // event other than "close" leaves the banner showing.
        if ("close".equals(event)) {
            fragment.webView.setVisibility(View.GONE);
        }
    }
}
