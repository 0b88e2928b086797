/*
 * Opens the screen behind a notice link. The native authentication URL opens
 * UserAuthNotyetFragment, any other URL opens ActivityWebViewFragment, and both are shown through
 * the adapter's fragment.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.teacher.App;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.profile.ActivityWebViewFragment;
import com.cyvorio.teacher.modules.profile.UserAuthNotyetFragment;

class UrlClickListener implements View.OnClickListener {
    final NoticeMessageRowAdapter adapter;
    final String url;
    UrlClickListener(final NoticeMessageRowAdapter noticeMessageRowAdapter, final String url) {
        this.adapter = noticeMessageRowAdapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        BaseSubFragment fragment = null;
        // The comparison ignores letter case, so any casing of the authentication URL matches.
        if (url.equalsIgnoreCase("native://authentication")) {
            fragment = (BaseSubFragment) Fragment.instantiate(
                    adapter.context,
                    UserAuthNotyetFragment.class.getName());
        } else {
            StringBuffer urlBuffer = new StringBuffer();
            urlBuffer.append(url);
            // Parameters are added only when the URL lacks "token=", so a URL that already has one
            // is passed on unchanged. The first added parameter starts with "?" or "&" depending
            // on whether a query already exists; a URL with no "?" ends up with
            // ?source=androidTeacher&version=<app version name>&token=<current user id>.
            if (!this.url.contains("token=")) {
                if (url.indexOf("?") != -1) {
                    urlBuffer.append("&source=").append("androidTeacher");

                } else {
                    urlBuffer.append("?source=").append("androidTeacher");
                }
                urlBuffer.append("&version=").append(VersionUtils.getVersionName(App.getAppContext()));
                urlBuffer.append("&token=").append(AccountHelper.getCurrentUserId());
            }

            Bundle bundle = new Bundle();
            // The web view screen receives the fixed title 活动 and the built URL.
            bundle.putString("title", "活动");
            bundle.putString("url", urlBuffer.toString());

            fragment = (BaseSubFragment) Fragment.instantiate(
                    adapter.context,
                    ActivityWebViewFragment.class.getName(), bundle);
        }

        adapter.fragment.showFragment(fragment);
    }
}
