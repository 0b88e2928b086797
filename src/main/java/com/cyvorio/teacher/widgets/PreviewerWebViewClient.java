/*
 * Makes images in a PreviewerWebView open a picture preview. After each page load, script is
 * injected that turns an image click into a navigation to the preview-image prefix plus the
 * encoded image address. shouldOverrideUrlLoading catches that navigation and passes the decoded
 * address to the web view.
 */
package com.cyvorio.teacher.widgets;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载完后给每张图片加上点击：点图片时跳到 "preview-image:图片地址"，这里拦下后打开图片预览。
 */
class PreviewerWebViewClient extends WebViewClient {

	private static final String PREVIEW_SCHEME = "preview-image:";

	private final PreviewerWebView webView;

	PreviewerWebViewClient(PreviewerWebView webView) {
		this.webView = webView;
		// JavaScript is enabled here because the injected click handlers are JavaScript.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
				+ "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
				+ "location.href='" + PREVIEW_SCHEME + "'+encodeURIComponent(this.src);};}})()");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(PREVIEW_SCHEME)) {
			webView.showPicturePreview(Uri.decode(url.substring(PREVIEW_SCHEME.length())));
			// Returning true stops the WebView from loading the preview address; any other address
			// loads normally.
			return true;
		}
		return false;
	}
}
