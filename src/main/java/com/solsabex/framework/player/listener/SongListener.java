package com.solsabex.framework.player.listener;

import com.solsabex.framework.audio.bean.Song;

/**
 * @ClassName: SongListener
 * @PackageName com.solsabex.framework.service.player.listener
 * @Description: 当前播放项改变
 */
public interface SongListener {
    void onSongChanged(Song song, int error);
}
