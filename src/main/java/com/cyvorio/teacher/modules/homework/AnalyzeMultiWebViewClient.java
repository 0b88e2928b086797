/*
 * Intercepts WebView link loads. URLs containing "?KNPIC" go to the fragment as an image to show,
 * and all other URLs get the default WebViewClient handling.
 */
package com.cyvorio.teacher.modules.homework;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnalyzeMultiWebViewClient extends WebViewClient {

	final AnalyizeMultiAnswerFragment fragment;
	
	AnalyzeMultiWebViewClient(AnalyizeMultiAnswerFragment frag){
		fragment = frag;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean blOverride = false;
        int i = url.lastIndexOf("?KNPIC");
        if (i != -1) {
        	fragment.onShowImg(url.substring(0, i));
            blOverride = true;
        }else{
        	blOverride = super.shouldOverrideUrlLoading(view, url);
        }
        
        return blOverride;
	}

}
