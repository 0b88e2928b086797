/*
 * Opens the transfer process page for a tapped high school entry. It reads the item at the clicked
 * position from the fragment's high school adapter and passes it to gotoProcessFragment.
 */
package com.cyvorio.teacher.modules.profile.classes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.base.bean.GradeClass;

class ClassTransferHighSchoolItemClickListener implements AdapterView.OnItemClickListener {
    final ClassTransferSelectFragment fragment;
    ClassTransferHighSchoolItemClickListener(ClassTransferSelectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        GradeClass classInfo = (GradeClass) fragment.highSchoolAdapter.getItem(position);
        fragment.gotoProcessFragment(classInfo);
    }
}
