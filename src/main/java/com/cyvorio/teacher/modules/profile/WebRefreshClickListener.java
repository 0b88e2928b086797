/*
 * On tap, reloads the web fragment's page and then clears its loadFailed flag.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

class WebRefreshClickListener implements View.OnClickListener {

    final ActivityWebViewFragment fragment;

    WebRefreshClickListener(ActivityWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload();
        fragment.loadFailed = false;
    }
}
