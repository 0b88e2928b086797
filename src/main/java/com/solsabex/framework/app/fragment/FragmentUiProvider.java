/*
 * Supplies the title bar, empty view and loading view for a given fragment. FragmentUiManager
 * forwards each request to the one registered implementation.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;

/**
 * Fragment UI 组件提供者
 *
 */
public interface FragmentUiProvider {
    TitleBar getTitleBar(BaseUIFragment fragment);

    EmptyView getEmptyView(BaseUIFragment fragment);

    LoadingView getLoadingView(BaseUIFragment fragment);
}
