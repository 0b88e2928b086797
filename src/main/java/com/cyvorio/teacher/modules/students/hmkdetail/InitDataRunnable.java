/*
 * Delayed start of the detail fragment's first load, run as action 0, the action onGet and onFail
 * act on.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import com.cyvorio.teacher.base.bean.LoadDataParams;

class InitDataRunnable implements Runnable {

    final StudentHomeworkDetailFragment fragment;

    InitDataRunnable(StudentHomeworkDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadData(0, 2, new Object[]{new LoadDataParams()});
    }
}
