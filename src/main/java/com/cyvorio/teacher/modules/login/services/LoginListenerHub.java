/*
 * Keeps a duplicate-free list of UserStateListener objects and calls each one when a user logs in
 * or out. The list is copy-on-write, so listeners can be added or removed while a dispatch is
 * running.
 */
package com.cyvorio.teacher.modules.login.services;

import com.cyvorio.teacher.base.db.entity.UserItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginListenerHub {

    private List listeners;

    public void dispatchLogin(UserItem user)
    {
        // This uses a snapshot iterator, so listeners added or removed inside onLogin take effect on the next dispatch.
        for (UserStateListener userstatelistener : (List<UserStateListener>) listeners)
            userstatelistener.onLogin(user);
    }


    public void addListener(UserStateListener userstatelistener)
    {
        // The contains check means registering the same listener twice still gives one call per
        // event.
        if(!listeners.contains(userstatelistener))
            listeners.add(userstatelistener);
    }

    public void dispatchLogout(UserItem user)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            UserStateListener userstatelistener = (UserStateListener)listeners.get(i);
            // Null entries are skipped here, while dispatchLogin has no such check.
            if(userstatelistener != null)
                userstatelistener.onLogout(user);
        }

    }

    public void removeListener(UserStateListener userstatelistener)
    {
        // Removing a listener that was never added does nothing.
        listeners.remove(userstatelistener);
    }

    public LoginListenerHub()
    {
        listeners = new CopyOnWriteArrayList();
    }
}
