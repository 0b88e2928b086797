/*
 * Contract for loading a RemindInfoResponse asynchronously, exposing the latest result and the
 * callbacks fired after each load.
 */
package com.cyvorio.teacher.modules.homework.submit;

import android.content.Context;

import com.cyvorio.teacher.base.bean.RemindInfoResponse;

public interface SubmitDataSource {

    RemindInfoResponse getResult();

    void load(Context context);

    RefreshCallbackList getCallbacks();

}
