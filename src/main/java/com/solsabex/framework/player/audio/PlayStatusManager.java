/*
 * Keeps a list of SongListener objects without duplicates and forwards each song change to all of
 * them.
 */
package com.solsabex.framework.player.audio;

import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.player.listener.SongListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放状态的监听者
 */
public class PlayStatusManager {

    private final List listeners = new ArrayList();

    public void addListener(SongListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SongListener listener) {
        listeners.remove(listener);
    }

    void notifySongChanged(Song song, int error) {
        // Iterates over a copy, so a listener can add or remove listeners inside its callback
        // without breaking the loop.
        for (Object listener : new ArrayList(listeners)) {
            ((SongListener) listener).onSongChanged(song, error);
        }
    }
}
