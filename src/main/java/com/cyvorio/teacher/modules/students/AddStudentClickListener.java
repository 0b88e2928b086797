/*
 * GroupAddStudentAdapter creates one of these for each row whose student has not joined yet. On
 * click it passes the row position and the student's id to the add-student fragment's addStudent.
 */
package com.cyvorio.teacher.modules.students;

import android.view.View;

import com.cyvorio.teacher.base.bean.StudentInfo;

class AddStudentClickListener implements View.OnClickListener {

    final GroupAddStudentAdapter adapter;
    final int position;
    final StudentInfo item;

    AddStudentClickListener(GroupAddStudentAdapter adapter, int position, StudentInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.addStudent(position, item.studentId);
    }
}
