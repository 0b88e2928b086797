/*
 * Configures a WebView with JavaScript and DOM storage on, and routes page start, progress,
 * finish, main-frame errors and script events to a single WebViewListener. Script calls arrive on
 * a WebView background thread, so postEvent reposts them through TaskScheduler before the listener
 * sees them. Both setters can be called at any time, because every callback reads the fields when
 * it fires, and while the listener is null all events are dropped.
 */
package com.cyvorio.teacher.modules.webactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskScheduler;

/**
 * 应用内网页：在本WebView里打开链接，页面事件交给WebViewListener；网页脚本可调用
 * window.android.postEvent(event, data)把事件发给应用（在主线程交给onWebEvent）。
 */
public class BaseWebView extends WebView {

    /**
     * Read by every callback at the moment it fires; while null, all page and script events are
     * dropped.
     */
    private WebViewListener webViewListener;

    /**
     * 网页所在的页面；页面移除后不再转发网页脚本发来的事件
     */
    private BaseUIFragment fragment;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DOM storage lets page scripts use localStorage and sessionStorage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Setting any WebViewClient, even one that only forwards callbacks, makes the view load
        // clicked links itself.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewListener != null) {
                    webViewListener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewListener != null) {
                    webViewListener.onPageFinished();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document are reported; a broken image or script in a
                // subresource does not reach the listener.
                if (webViewListener != null && request.isForMainFrame()) {
                    // getDescription returns a CharSequence, so String.valueOf turns it into a
                    // String, or into the text "null" if none is given.
                    webViewListener.onReceivedError(view, error.getErrorCode(),
                            String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewListener != null) {
                    webViewListener.onProgressChanged(view, newProgress);
                }
            }
        });
        // Only methods annotated with @JavascriptInterface are visible to page scripts; this
        // anonymous object exposes just postEvent.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postEvent(final String event, final String data) {
                // Script calls come in on a WebView background thread, so the event is reposted
                // before touching the listener or fragment.
                TaskScheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are read when the posted task runs, not when the script
                        // called; with no fragment set, events go through whenever a listener
                        // exists.
                        if (webViewListener != null && (fragment == null || fragment.isAdded())) {
                            webViewListener.onWebEvent(event, data);
                        }
                    }
                });
            }
        }, "android");
    }

    public void setFragment(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    public void setOnWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }
}
