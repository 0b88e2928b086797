/*
 * One-shot pre-draw listener: on the first pre-draw pass it removes itself, then hands the view
 * and callback to the fragment's onViewPreDraw.
 */
package com.solsabex.framework.app.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solsabex.framework.callback.DataCallback;

/**
 * 在视图首次绘制前移除自身并回调 Fragment 的监听器。
 */
class FragmentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BaseUIFragment fragment;
    private final View view;
    private final DataCallback callback;

    FragmentPreDrawListener(BaseUIFragment f, View v, DataCallback cb) {
        this.fragment = f;
        view = v;
        callback = cb;
    }

    @Override
    public boolean onPreDraw() {
        final ViewTreeObserver vTreeObserver = view.getViewTreeObserver();
        // Removal is skipped when the observer is no longer alive.
        if (vTreeObserver.isAlive()) {
            vTreeObserver.removeOnPreDrawListener(this);
        }

        fragment.onViewPreDraw(view, callback);

        // Returning false cancels this draw pass, so the fragment can handle the view before it is
        // drawn.
        return false;
    }
}
