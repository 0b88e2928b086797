package com.cyvorio.teacher.modules.students;

import android.view.View;
import android.widget.AdapterView;

class ListMenuItemClickListener implements AdapterView.OnItemClickListener {

    final GroupStudentListFragment fragment;

    ListMenuItemClickListener(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes first. Position 0 opens sharing, 1 opens adding students, and any other
        // position only closes it.
        fragment.dialog.dismiss();
        switch (position) {
            case 0:
                fragment.showShareDialog();
                break;
            case 1:
                fragment.openAddStudent(fragment.groupInfo);
                break;
        }
    }
}
