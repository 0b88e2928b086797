/*
 * Turns play, pause and stop calls into Messages for a media service, and turns the service's
 * events back into listener callbacks. The first command creates the BusServiceImpl and registers
 * this player as its listener. Until onConnected hands over a Messenger, the command is parked in
 * pending and sent once the connection arrives. Events are passed to notifySongChanged on the
 * shared PlayStatusManager.
 */
package com.solsabex.framework.player.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.solsabex.framework.audio.MediaService;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.bus.BusListener;
import com.solsabex.framework.bus.BusServiceImpl;
import com.solsabex.framework.log.Logger;

/**
 * 播放器（服务名 "player_bus"）：命令经 BusServiceImpl 连接的 MediaService 执行，第一次播放时才连接服务。
 * 监听者收到 onSongChanged(song, 0) 表示开始播放 song，onSongChanged(null, 0) 表示播放停止（暂停、结束或停止），
 * onSongChanged(song, 1) 表示 song 播放出错。
 */
public class SongPlayer implements BusListener {

    private final Context context;

    private BusServiceImpl bus;

    private final PlayStatusManager playStatusManager = new PlayStatusManager();

    private Messenger messenger;

    /**
     * Holds only the latest unsent command: a second command before connection replaces the first,
     * so play followed by pause leaves only pause.
     */
    private Message pending;

    public SongPlayer(Context context) {
        this.context = context;
    }

    public PlayStatusManager getPlayStatusManager() {
        return playStatusManager;
    }

    public void play(Song song) {
        Message message = Message.obtain(null, MediaService.MSG_PLAY);
        Bundle data = new Bundle();
        data.putParcelable("song", song);
        message.setData(data);
        send(message);
    }

    public void pause() {
        send(Message.obtain(null, MediaService.MSG_PAUSE));
    }

    public void stopPlay() {
        send(Message.obtain(null, MediaService.MSG_STOP));
    }

    private void send(Message message) {
        // The bus is created lazily on the first command, so a player that is never used never
        // creates one.
        if (bus == null) {
            bus = new BusServiceImpl(context);
            bus.addListener(this);
        }
        if (messenger == null) {
            pending = message;
            return;
        }
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // A failed send is only logged; it is not put back in pending for a retry.
            Logger.e("SongPlayer", e);
        }
    }

    @Override
    public void onEvent(int type, Song song, Intent intent) {
        if (type == MediaService.EVENT_PLAYING) {
            playStatusManager.notifySongChanged(song, 0);
        } else if (type == MediaService.EVENT_STOPPED) {
            playStatusManager.notifySongChanged(null, 0);
        } else if (type == MediaService.EVENT_ERROR) {
            playStatusManager.notifySongChanged(song, 1);
        }
    }

    @Override
    public void onConnected(Messenger msger) {
        messenger = msger;
        // Cleared before resending, so send now sees the messenger and delivers the message
        // instead of parking it again.
        if (pending != null) {
            Message message = pending;
            pending = null;
            send(message);
        }
    }

    @Override
    public void onDisconnected() {
        messenger = null;
    }
}
