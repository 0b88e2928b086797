/*
 * Single-method callback for refresh requests, implemented by GroupStudentRefreshListener.
 */
package com.cyvorio.teacher.modules.students;

public interface RefreshListener {

    void onRefresh();
}
