/*
 * Reports a registration: onStart comes before the request, then either onFail with the error text
 * or onSuccess with the full result.
 */
package com.cyvorio.teacher.modules.login.services;

import com.cyvorio.teacher.base.bean.ApiResult;

public interface RegistCallback {

    public abstract void onStart();

    public abstract void onFail(String s);

    public abstract void onSuccess(ApiResult result);
}
