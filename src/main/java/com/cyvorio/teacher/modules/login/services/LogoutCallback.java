/*
 * Brackets a logout: LogoutTask calls onBegin first and onEnd last, on its worker thread.
 */
package com.cyvorio.teacher.modules.login.services;

public interface LogoutCallback {

    public abstract void onBegin();

    public abstract void onEnd();
}
