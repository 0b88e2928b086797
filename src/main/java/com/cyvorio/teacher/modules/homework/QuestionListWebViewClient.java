package com.cyvorio.teacher.modules.homework;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsabex.framework.log.Logger;
import com.cyvorio.teacher.modules.common.ToastUtils;

import org.apache.http.message.BasicNameValuePair;

class QuestionListWebViewClient extends WebViewClient {

    final BaseWebViewQuestionListFragment fragment;

    QuestionListWebViewClient(BaseWebViewQuestionListFragment frag){
        fragment = frag;
    }
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.log("BaseWebViewQuestionListFragment", "onPageFinished" + url);
        fragment.markReady();
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.log("BaseWebViewQuestionListFragment", "onPageStart" + url);
        fragment.markNotReady();
    }
    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ToastUtils.showShortToast(fragment.getActivity(), "操作异常");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        //hybird://test?xxx=xx&bb=bb
        Logger.log("shouldOverrideUrlLoading..", url);
        // The check uses contains rather than a prefix test, and replace strips the scheme
        // wherever it appears.
        if (url.contains("hybird://")) {
            try {
                String mixedurl = url.replace("hybird://", "").trim();
                Logger.log("shouldOverrideUrlLoading..body", mixedurl);

                if (mixedurl.indexOf("?") != -1) {
                    String method = mixedurl.substring(0, mixedurl.indexOf("?"));
                    Logger.log("shouldOverrideUrlLoading..method", method);

                    String url2 = mixedurl.replace(method + "?", "");
                    Logger.log("shouldOverrideUrlLoading..query", url2);

                    if (!TextUtils.isEmpty(url2)) {
                        String[] queries = url2.split("&");
                        BasicNameValuePair[] infos = new BasicNameValuePair[queries.length];
                        for (int i = 0; i < queries.length; i++) {
                            // A pair without "=" is passed with an empty value.
                            String[] info = queries[i].split("=");
                            // split("=") keeps only the text between the first and second "=", so
                            // "a=b=c" passes the value "b".
                            infos[i] = new BasicNameValuePair(info[0], info.length > 1 ? info[1] : "");
                        }
                        fragment.onCallMethod(method, infos);
                    } else {
                        fragment.onCallMethod(method, new BasicNameValuePair[]{new BasicNameValuePair("", "")});
                    }

                } else {
                    // Without a "?", the method is the whole URL minus the scheme and goes out
                    // with an empty pair array. Unlike the branch above, this method is not
                    // trimmed.
                    String method = url.replace("hybird://", "");
                    fragment.onCallMethod(method, new BasicNameValuePair[]{});

                }

            } catch (Exception e) {
                // Any parsing or callback exception is printed and swallowed.
                e.printStackTrace();
            }

        }
        // Returning true for every URL, hybird or not, keeps the WebView from leaving the question
        // page.
        return true;
    }
}
