/*
 * Opens StudentInfoFragment for a tapped student in the group list. It passes the student, a title
 * made of grade name plus class name, and the class id as arguments. It also wires in a
 * StudentInfoForwarder, so a student reported back is removed from the list.
 */
package com.cyvorio.teacher.modules.students;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.common.InfoFormatter;

import java.io.Serializable;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

    final GroupStudentListFragment fragment;

    StudentItemClickListener(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions beyond the adapter's last index are ignored. With an empty adapter the bound
        // is -1, so every tap is ignored.
        if (position <= fragment.adapter.getCount() - 1) {

            Bundle args = new Bundle();
            args.putSerializable("studentItem", (Serializable) fragment.adapter.getItem(position));
            // The grade name from InfoFormatter is joined directly to the class name, with no
            // separator.
            args.putString("className", InfoFormatter.getGradeName(fragment.groupInfo.grade) + fragment.groupInfo.className);
            args.putString("classId", fragment.groupInfo.classId);
            StudentInfoFragment studentInfoFragment = (StudentInfoFragment) Fragment.instantiate(fragment.getActivity(), StudentInfoFragment.class.getName(), args);
            studentInfoFragment.setStudentInfoListener(
                    new StudentInfoForwarder(this));
            fragment.showFragment((BaseSubFragment) studentInfoFragment);
        }
    }
}
