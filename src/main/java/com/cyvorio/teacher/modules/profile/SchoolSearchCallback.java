/*
 * Drives the city picker's view from a school search: starting shows the loading view, and a
 * result with children fills the city adapter with them after showing content. A null result,
 * missing children or an empty child list each show the empty view instead.
 */
package com.cyvorio.teacher.modules.profile;

import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.searchschool.SchoolSelectListener;

class SchoolSearchCallback implements SchoolSelectListener {

    final CitySelectFragment fragment;

    SchoolSearchCallback(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchStart() {
        ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onSearchResult(TreeNode result) {
        if (result == null || result.getChildren() == null) {
            ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getEmptyView().show();
        } else if (result.getChildren().size() > 0) {
            fragment.showContent();
            fragment.cityAdapter.setItems(result.getChildren());
        } else {
            ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getEmptyView().show();
        }
    }
}
