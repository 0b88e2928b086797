/*
 * Hides the fragment's loading view and empty view when run; both fields must be set by then.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

/**
 * 隐藏加载视图和空视图的 Runnable
 */
class HideViewsRunnable implements Runnable {
    final BaseUIFragment fragment;

    HideViewsRunnable(BaseUIFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.GONE);
    }
}
