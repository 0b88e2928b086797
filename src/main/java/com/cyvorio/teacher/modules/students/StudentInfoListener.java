/*
 * Callback that carries a StudentInfo from StudentInfoFragment back to its opener.
 */
package com.cyvorio.teacher.modules.students;

import com.cyvorio.teacher.base.bean.StudentInfo;

public interface StudentInfoListener {

    public void onStudentSelected(StudentInfo student);
}
