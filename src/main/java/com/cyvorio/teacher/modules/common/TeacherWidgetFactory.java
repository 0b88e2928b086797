/*
 * Supplies each fragment with the teacher versions of its title bar, empty view and loading view.
 * Every method builds a new widget from the fragment's activity and links it back to that
 * fragment, which gives TeacherFragmentHelper the concrete types its casts expect.
 */
package com.cyvorio.teacher.modules.common;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentUiProvider;
import com.solsabex.framework.app.widget.EmptyView;
import com.solsabex.framework.app.widget.LoadingView;
import com.solsabex.framework.app.widget.TitleBar;
import com.cyvorio.teacher.widgets.AppTitleBar;
import com.cyvorio.teacher.widgets.TeacherEmptyView;
import com.cyvorio.teacher.widgets.TwoStageLoadingView;

/**
 * 老师端控件工厂
 */
public class TeacherWidgetFactory implements FragmentUiProvider {

    @Override
    public TitleBar getTitleBar(BaseUIFragment fragment) {
        // A new title bar is built on each call, so the framework decides how often one is made
        // and kept for a fragment.
        AppTitleBar appTitleBar = new AppTitleBar(fragment.getActivity());
        appTitleBar.setBaseUIFragment(fragment);
        return appTitleBar;
    }

    @Override
    public EmptyView getEmptyView(BaseUIFragment fragment) {
        // Linking the empty view to its fragment lets the widget reach the fragment that owns it.
        TeacherEmptyView emptyView = new TeacherEmptyView(fragment.getActivity());
        emptyView.setBaseUIFragment(fragment);
        return emptyView;
    }

    @Override
    public LoadingView getLoadingView(BaseUIFragment fragment) {
        // Returns the two-stage loading view that TeacherFragmentHelper.getLoadingView casts back
        // to its concrete type.
        TwoStageLoadingView loadingView = new TwoStageLoadingView(fragment.getActivity());
        loadingView.setBaseUIFragment(fragment);
        return loadingView;
    }
}
