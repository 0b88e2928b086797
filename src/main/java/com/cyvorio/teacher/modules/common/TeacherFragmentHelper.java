/*
 * Gives fragment code typed access to its title bar, empty view and loading view by casting the
 * framework widgets to the teacher widget classes.
 */
package com.cyvorio.teacher.modules.common;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.cyvorio.teacher.widgets.AppTitleBar;
import com.cyvorio.teacher.widgets.TeacherEmptyView;
import com.cyvorio.teacher.widgets.TwoStageLoadingView;

public class TeacherFragmentHelper extends FragmentHolder {

    public TeacherFragmentHelper(BaseUIFragment fragment) {
        super(fragment);
    }

    /**
     * Each cast succeeds only if the fragment's widget really is the teacher type, such as those
     * TeacherWidgetFactory builds; any other type throws ClassCastException here.
     */
    public AppTitleBar getTitleBar() {
        return ((AppTitleBar)getFragment().getTitleBar());
    }

    public TeacherEmptyView getEmptyView() {
        return ((TeacherEmptyView)getFragment().getEmptyView());
    }

    public TwoStageLoadingView getLoadingView() {
        return ((TwoStageLoadingView)getFragment().getLoadingView());
    }
}
