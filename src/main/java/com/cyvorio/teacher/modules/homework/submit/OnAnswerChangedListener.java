/*
 * Callback that receives an answer item together with the ResponseResult tied to a change to it.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

public interface OnAnswerChangedListener {
    void onAnswerChanged(HomeworkInfo homeworkInfo, ResponseResult responseResult);
}
