/*
 * Implements LoginApi by running each login, registration and logout on a newly started thread;
 * registration and logout callbacks run on that thread. The current user is cached in the
 * package-visible user field, which the tasks write directly. When that field is empty, getUser
 * fills it from the first row of the PushDao table. One LoginListenerHub and one SessionInfo live
 * for the manager's lifetime.
 */
package com.cyvorio.teacher.modules.login.services;

import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.util.PrefsUtil;

import java.util.List;

public class LoginManager implements LoginApi {
    UserItem user;
    private LoginListenerHub listeners = new LoginListenerHub();
    private SessionInfo sessionInfo = new SessionInfo();
    /**
     * Nulls out six saved preference pairs; LogoutTask calls it during logout.
     */
    final void clearSavedInfo() {
        PrefsUtil.putString("assistName", (String) null);
        PrefsUtil.putString("assistValue", (String) null);
        PrefsUtil.putString("bookName", (String) null);
        PrefsUtil.putString("bookValue", (String) null);
        PrefsUtil.putString("teachName", (String) null);
        PrefsUtil.putString("teachValue", (String) null);
    }

    @Override
    public void logout(com.cyvorio.teacher.modules.login.services.LogoutCallback logoutcallback)
    {
        Thread thread = new Thread(new com.cyvorio.teacher.modules.login.services.LogoutTask(this, logoutcallback));
        thread.start();
    }
    @Override
    public void regist(com.cyvorio.teacher.modules.login.services.RegistCallback registcallback)
    {
        Thread thread = new Thread(new com.cyvorio.teacher.modules.login.services.RegistTask(this, registcallback));
        thread.start();
    }

    @Override
    public void login(String username, String password, com.cyvorio.teacher.modules.login.services.LoginCallback logincallback)
    {
        // Nothing stops overlapping calls: each call starts its own thread.
        Thread thread = new Thread(new LoginTask(this, logincallback, username, password));
        thread.start();
    }

    @Override
    public boolean isLoggedIn()
    {
        // Calling getUser first loads a stored user into the cache, so a user saved in the table
        // counts as logged in.
        getUser();
        return user != null;
    }


    @Override
    public UserItem getUser()
    {
        if (user != null)
            return user;
        PushDao pushdao = (PushDao)DatabaseManager.getInstance().getTable(com.cyvorio.teacher.base.database.table.PushDao.class);
        if (pushdao != null)
        {
            List list = pushdao.queryAll();
            // An empty or missing table leaves the cache null, so the next call queries again.
            if (list != null && list.size() > 0)
            {
                user = (UserItem)list.get(0);
                return user;
            }
        }
        return null;
    }


    @Override
    public LoginListenerHub getListeners()
    {
        return listeners;
    }


    @Override
    public SessionInfo getSessionInfo()
    {
        return sessionInfo;
    }
}
