/*
 * Answer-loaded callback that hands the praise response and homework info to a
 * PraiseResultRunnable posted through TaskScheduler.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.modules.homework.submit.OnAnswerLoadedListener;

class PraiseCallback implements OnAnswerLoadedListener {

    final MultiPictureAnswerItemFragment fragment;

    PraiseCallback(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerLoaded(HomeworkInfo info, ResponseResult response) {
        // The callback itself touches no views; the posted runnable does that work.
        TaskScheduler.post(new PraiseResultRunnable(this, response, info));
    }
}
