/*
 * Dispatches taps on the web screen's title bar by view id: back and close both finish the
 * fragment, refresh reloads the page and clears loadFailed as WebRefreshClickListener does, and
 * any other id is ignored.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class WebTitleBarClickListener implements View.OnClickListener {

    final ActivityWebViewFragment fragment;

    WebTitleBarClickListener(ActivityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_title_bar_back:
            // 返回按钮
            fragment.finish();
            break;

        case R.id.activity_title_close:
            // 关闭按钮
            fragment.finish();
            break;

        case R.id.activity_refresh:
            fragment.reload();
            fragment.loadFailed = false;
            break;
        default:
            break;
        }
    }
}
