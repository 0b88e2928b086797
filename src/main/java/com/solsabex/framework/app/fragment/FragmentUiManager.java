/*
 * Process-wide singleton that forwards requests for a fragment's title bar, empty view and loading
 * view to one FragmentUiProvider. setDelegate must run before any getter, because each getter
 * calls the delegate directly and a null delegate throws NullPointerException.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

/**
 * UI组件管理类，例如titleBar等
 *
 */
public class FragmentUiManager {

    private FragmentUiProvider delegate;
    public static FragmentUiManager instance;

    public static FragmentUiManager getInstance() {
        if (instance == null) {
            instance = new FragmentUiManager();
        }
        return instance;
    }

    public TitleBar getTitleBar(BaseUIFragment fragment) {
        return this.delegate.getTitleBar(fragment);
    }

    private FragmentUiManager() {
    }

    /**
     * The new provider replaces any earlier one for every later call.
     */
    public void setDelegate(FragmentUiProvider delegate) {
        this.delegate = delegate;
    }

    public EmptyView getEmptyView(BaseUIFragment fragment) {
        return this.delegate.getEmptyView(fragment);
    }

    public LoadingView getLoadingView(BaseUIFragment fragment) {
        return this.delegate.getLoadingView(fragment);
    }
}
