/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) group manager, written from its caller
 * ChatServiceImpl: loadAllGroups fetches from the chat relay the class groups the logged-in user
 * belongs to, so that EMChatManager.getConversation(id) knows a group's conversation.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final Set<String> groupIds = new HashSet<String>();
    private final List<GroupChangeListener> listeners = new ArrayList<GroupChangeListener>();

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    public void loadAllGroups() {
        Set<String> loaded = EMChatManager.getInstance().loadGroupIds();
        if (loaded != null) {
            synchronized (groupIds) {
                groupIds.clear();
                groupIds.addAll(loaded);
            }
        }
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }

    boolean isGroup(String id) {
        synchronized (groupIds) {
            return groupIds.contains(id);
        }
    }
}
