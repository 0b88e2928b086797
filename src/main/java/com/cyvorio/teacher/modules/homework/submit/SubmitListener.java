/*
 * Callback for the life of one submit: start, then either success carrying the server result, or
 * failure.
 */
package com.cyvorio.teacher.modules.homework.submit;

import com.cyvorio.teacher.base.bean.HomeworkTaskResult;

public interface SubmitListener {

    void onSubmitStart();

    void onSubmitSuccess(HomeworkTaskResult result);

    void onSubmitFailure();

}
