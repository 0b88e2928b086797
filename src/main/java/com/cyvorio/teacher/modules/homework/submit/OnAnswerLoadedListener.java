/*
 * Callback that receives an answer item together with the ResponseResult from loading it.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.solsabex.framework.network.ResponseResult;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

public interface OnAnswerLoadedListener {
    void onAnswerLoaded(HomeworkInfo homeworkInfo, ResponseResult responseResult);
}
