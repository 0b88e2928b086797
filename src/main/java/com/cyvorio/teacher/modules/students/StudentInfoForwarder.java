/*
 * Bridges StudentInfoFragment back to the list. When a student is reported through
 * onStudentSelected, it asks the group list fragment that opened the details to remove that
 * student.
 */
package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.base.bean.StudentInfo;

class StudentInfoForwarder implements StudentInfoListener {

    final StudentItemClickListener listener;

    StudentInfoForwarder(StudentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStudentSelected(StudentInfo student) {
        listener.fragment.removeStudent(student);
    }
}
