/*
 * Contract for signing in, registering and signing out, plus access to the current user, its
 * listeners and session data.
 */
package com.cyvorio.teacher.modules.login.services;

import com.cyvorio.teacher.base.db.entity.UserItem;

public interface LoginApi {
    void login(String username, String password, LoginCallback callback);

    void regist(RegistCallback callback);

    void logout(LogoutCallback callback);

    boolean isLoggedIn();

    UserItem getUser();

    LoginListenerHub getListeners();

    SessionInfo getSessionInfo();
}
