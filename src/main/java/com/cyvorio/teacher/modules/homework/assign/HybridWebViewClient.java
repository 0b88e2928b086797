package com.cyvorio.teacher.modules.homework.assign;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;

import org.apache.http.message.BasicNameValuePair;

class HybridWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    // Turns "hybird://method?key=value&..." links into calls on the fragment
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("shouldOverrideUrlLoading..", url);
        boolean ret = true;
        // Tested with contains, not startsWith, and replace strips every occurrence of the marker;
        // a URL without it is still reported handled and not loaded.
        if (url.contains("hybird://")) {
            try {
                String methodStr = url.replace("hybird://", "").trim();
                Logger.debug("shouldOverrideUrlLoading..body", methodStr);
                if (methodStr.indexOf("?") != -1) {
                    String method = methodStr.substring(0,
                            methodStr.indexOf("?"));
                    Logger.debug("shouldOverrideUrlLoading..method", method);
                    // replace drops every occurrence of method plus "?", not just the first one.
                    String query = methodStr.replace(method + "?", "");
                    Logger.debug("shouldOverrideUrlLoading..query", query);
                    if (!TextUtils.isEmpty(query)) {
                        // Each "&"-separated part becomes one pair; split discards trailing empty
                        // parts, so "a=1&" yields a single pair.
                        String[] params = query.split("&");
                        BasicNameValuePair[] pairs = new BasicNameValuePair[params.length];
                        for (int i = 0; i < params.length; i++) {
                            // In "a=b=c" only "b" becomes the value. A part without "=" or with
                            // nothing after it gets an empty value.
                            String[] ps = params[i].split("=");
                            pairs[i] = new BasicNameValuePair(ps[0], ps.length > 1 ? ps[1] : "");
                        }
                        fragment.onCallMethod(method, pairs);
                    } else {
                        // A bare "method?" with nothing after the mark still passes one pair whose
                        // name and value are empty.
                        fragment.onCallMethod(method,
                                new BasicNameValuePair[]{new BasicNameValuePair(
                                        "", "")});
                    }
                } else {
                    // Without "?", the remainder of the original URL, untrimmed, is the method,
                    // and an empty pair array is passed.
                    String method = url.replace("hybird://", "");
                    fragment.onCallMethod(method, new BasicNameValuePair[]{});
                }

            } catch (Exception ex) {
                Logger.error(ex.toString());
                // Returning false on any parse or call failure lets the WebView load the URL
                // normally.
                ret = false;
            }
        }
        return ret;
    }

    HybridWebViewClient(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPreviewFragment fragment;
}
