/*
 * Receiver for the login and logout events that LoginListenerHub sends to each registered
 * listener.
 */
package com.cyvorio.teacher.modules.login.services;

import com.cyvorio.teacher.base.db.entity.UserItem;

public interface UserStateListener {

    public abstract void onLogout(UserItem user);

    public abstract void onLogin(UserItem user);
}
