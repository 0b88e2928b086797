/*
 * Abstract wrapper around one BaseUIFragment that gives subclasses access to it and can show its
 * loading view; onVisibilityChanged is an empty hook.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;

public abstract class FragmentHolder {
    private BaseUIFragment fragment;

    public FragmentHolder(BaseUIFragment f) {
        this.fragment = f;
    }

    public BaseUIFragment getFragment() {
        return fragment;
    }

    /**
     * 显示页面的加载页面
     */
    public void showLoaddingView() {
        // The view is made visible before showLoading, so the message appears in a view that is
        // shown.
        fragment.getLoadingView().setVisibility(View.VISIBLE);
        fragment.getLoadingView().showLoading();
    }

    public void onVisibilityChanged(boolean show) {
    }
}
