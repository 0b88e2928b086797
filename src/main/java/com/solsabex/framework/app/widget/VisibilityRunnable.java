/*
 * Carries a title bar and a flag. When run, it shows the bar with VISIBLE or hides it with GONE,
 * which also frees its layout space.
 */
package com.solsabex.framework.app.widget;

import android.view.View;

/**
 * 在主线程设置标题栏是否显示
 */
class VisibilityRunnable implements Runnable {
    private final TitleBar titleBar;
    private final boolean visible;

    VisibilityRunnable(TitleBar titleBar, boolean visible) {
        this.titleBar = titleBar;
        this.visible = visible;
    }

    @Override
    public void run() {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
