/*
 * Logs the user out on a worker thread. It clears cached network data and saved preferences, tells
 * the server using the user's token, notifies listeners, then empties the user and class tables.
 * It reads owner.user directly, so a user never loaded into the cache gets no server call and no
 * logout dispatch.
 */
package com.cyvorio.teacher.modules.login.services;

import com.solsabex.framework.network.HttpProvider;
import com.solsabex.framework.network.ResponseResult;
import com.solsabex.framework.network.storage.NetworkTable;
import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.teacher.base.database.table.ClassDao;
import com.cyvorio.teacher.base.database.table.PushDao;
import com.cyvorio.teacher.base.api.TeacherApiUrls;

class LogoutTask implements Runnable {
    final LoginManager owner;
    final com.cyvorio.teacher.modules.login.services.LogoutCallback callback;
    LogoutTask(LoginManager loginmanager, com.cyvorio.teacher.modules.login.services.LogoutCallback logoutcallback)
    {
        this.owner = loginmanager;
        this.callback = logoutcallback;
    }

    @Override
    public void run()
    {
        if(this.callback != null)
            callback.onBegin();
        // Failures here are swallowed so the remaining logout steps still run.
        try {
            ((NetworkTable)DatabaseManager.getInstance().getTable(NetworkTable.class)).delete(null, null);
            owner.clearSavedInfo();
        } catch (Exception e) {

        }
        if(owner.user!= null)
        {
            String url = TeacherApiUrls.getLoginOutUrl(owner.user.token);
            HttpProvider ajax = new HttpProvider();
            ResponseResult binder = new ResponseResult();
            // The server response is not checked, so local logout goes on whatever it returns.
            ajax.get(url, binder, -1L);
        }
        if(owner.user != null)
        {
            // Listeners receive the user before the cache is cleared.
            owner.getListeners().dispatchLogout(owner.user);
            owner.user = null;
        }
        PushDao pushdao = (PushDao)DatabaseManager.getInstance().getTable(com.cyvorio.teacher.base.database.table.PushDao.class);
        // This is the table getUser reads, so after it is emptied getUser returns null.
        pushdao.delete(null, null);
        ClassDao classdao = (ClassDao)DatabaseManager.getInstance().getTable(com.cyvorio.teacher.base.database.table.ClassDao.class);
        classdao.delete(null, null);
        // onEnd fires once the user and class tables are emptied, so the app reads as logged out.
        if(callback != null)
            callback.onEnd();
    }
}
