/*
 * Answer-changed callback that posts a RecommendResultRunnable through TaskScheduler with the
 * response and homework info, instead of handling the result inside the callback.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.modules.homework.submit.OnAnswerChangedListener;

class RecommendCallback implements OnAnswerChangedListener {

    final MultiPictureAnswerItemFragment fragment;

    RecommendCallback(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerChanged(HomeworkInfo info, ResponseResult response) {
        // The runnable's constructor takes the response before the info, the reverse of the
        // callback's parameters.
        TaskScheduler.post(new RecommendResultRunnable(this, response, info));
    }
}
