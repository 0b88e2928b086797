/*
 * Hosts a full-screen BaseWebView in a fragment without a title bar, loads the URL from its
 * arguments and finishes on the first script event. The result bundle is built in onWebEvent and
 * handed over in onExit, so the callback gets null when the page sent "close" or when no event was
 * received.
 */
package com.cyvorio.teacher.modules.webactivity;

import android.os.Bundle;
import android.view.View;

import com.cyvorio.teacher.modules.base.BaseWebViewFragment;

/**
 * 新任务、新活动的提醒页：整页网页（参数 "url"）。网页发来 "close" 事件时关闭；
 * 其它事件（如领取、完成了任务）把事件数据放在结果的 "status" 里再关闭。关闭时把结果交给 setCallback 的回调。
 */
public class NewTaskActivityFragment extends BaseWebViewFragment {

    private FragmentResultCallback callback;

    /**
     * Stays null unless the page sent an event other than "close".
     */
    private Bundle result;

    public void setCallback(FragmentResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        setTitleBarEnabled(false);
        return new BaseWebView(getActivity(), null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        bindWebView((BaseWebView) view);
        ((BaseWebView) view).loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onWebEvent(String event, String data) {
        super.onWebEvent(event, data);
        if (!"close".equals(event)) {
            result = new Bundle();
            result.putString("status", data);
        }
        // Every event, "close" or not, ends the page.
        finish();
    }

    @Override
    public void onExit() {
        super.onExit();
        if (callback != null) {
            // The first argument is always 0; callers tell outcomes apart only by whether result
            // is null and by its "status" string.
            callback.onFragmentClose(0, result);
        }
    }
}
