/*
 * Search listener for the school list. It shows loading when a search starts. On a result it
 * returns to content and installs a fresh SchoolAdapter filled with the result node's children.
 */
package com.cyvorio.teacher.modules.profile;

import com.cyvorio.teacher.base.bean.TreeNode;
import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;
import com.cyvorio.teacher.modules.login.searchschool.SchoolAdapter;
import com.cyvorio.teacher.modules.login.searchschool.SchoolSelectListener;

/**
 * 学校列表取到后填入列表
 */
class SchoolLoadCallback implements SchoolSelectListener {
    final SchoolSelectFragment fragment;

    SchoolLoadCallback(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchStart() {
        ((TeacherFragmentHelper) fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    @Override
    public void onSearchResult(TreeNode result) {
        fragment.showContent();
        SchoolAdapter adapter = new SchoolAdapter(fragment.getActivity());
        // A null result, or a node without children, gets an adapter with no items set, which
        // replaces the previous rows.
        if (result != null && result.getChildren() != null) {
            adapter.setItems(result.getChildren());
        }
        fragment.schoolList.setAdapter(adapter);
    }
}
