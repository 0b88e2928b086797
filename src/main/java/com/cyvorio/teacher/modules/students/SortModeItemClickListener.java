/*
 * Sort-mode menu handler. It maps the tapped row to a sortType, applies that sort to the list,
 * saves it under "stu_type_sort" so the choice persists, and then dismisses the menu.
 */
package com.cyvorio.teacher.modules.students;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.util.PrefsUtil;
import com.cyvorio.teacher.modules.base.TrackedItemListener;

class SortModeItemClickListener extends TrackedItemListener {

    final GroupStudentListFragment fragment;

    SortModeItemClickListener(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Rows 0, 1 and 2 map to sortType 1, 2 and 3. Any other row keeps the previous sortType,
        // which is still reapplied and saved.
        switch (position) {
            case 0:
                fragment.sortType = 1;
                break;
            case 1:
                fragment.sortType = 2;
                break;
            case 2:
                fragment.sortType = 3;
                break;
        }
        fragment.applySort(fragment.sortType);
        PrefsUtil.putInt("stu_type_sort", fragment.sortType);
        fragment.dialog.dismiss();
    }
}
