package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

/**
 * 点击回调，交由宿主作业页面处理
 */
class HomeworkRefreshClickListener implements View.OnClickListener {

    final AssignHomeworkFragment fragment;

    HomeworkRefreshClickListener(AssignHomeworkFragment hostFragment) {
        this.fragment = hostFragment;
    }

    /**
     * Any click on the attached view opens the photo question page. The view id is not checked.
     */
    @Override
    public void onClick(View v) {
        fragment.openPhotoQuestion();
    }
}
