/*
 * A bound service that plays one Song at a time with a single MediaPlayer. Commands arrive through
 * a Messenger whose Handler runs on the main looper, so play, pause and stop never run at the same
 * time. State is kept in player, current and paused: pause keeps the player so that play of the
 * same path can resume it. Every state change is broadcast with BroadcastUtils.sendGlobal through
 * sendEvent.
 */
package com.solsabex.framework.audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.BroadcastUtils;

/**
 * 播放服务：通过 Messenger 接收播放命令（消息 what 为 MSG_PLAY/MSG_PAUSE/MSG_STOP，
 * 播放时 data 中的 "song" 为 Song），播放状态以广播 "com.baidu.music.player_service_evt" 发出，
 * extras：type（EVENT_PLAYING/EVENT_STOPPED/EVENT_ERROR），song。
 */
public class MediaService extends Service {

    public static final int MSG_PLAY = 1;
    public static final int MSG_PAUSE = 2;
    public static final int MSG_STOP = 3;

    public static final int EVENT_PLAYING = 1;
    public static final int EVENT_STOPPED = 2;
    public static final int EVENT_ERROR = 3;

    private MediaPlayer player;
    private Song current;
    private boolean paused;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PLAY) {
                // The bundle needs the app's class loader to unparcel Song. Otherwise
                // getParcelable may fail to find the class.
                msg.getData().setClassLoader(Song.class.getClassLoader());
                play((Song) msg.getData().getParcelable("song"));
            } else if (msg.what == MSG_PAUSE) {
                pause();
            } else if (msg.what == MSG_STOP) {
                stop();
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void play(Song song) {
        // Resume happens only when paused on the same path. Any other request, including one for a
        // different path or one that is not paused, releases the player and starts over.
        if (paused && player != null && current != null && song != null && current.path.equals(song.path)) {
            paused = false;
            player.start();
            sendEvent(EVENT_PLAYING, current);
            return;
        }
        // The previous player is released and reported as stopped with the old current, before
        // current is replaced.
        stop();
        current = song;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                sendEvent(EVENT_PLAYING, current);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                sendEvent(EVENT_STOPPED, current);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                sendEvent(EVENT_ERROR, current);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        try {
            // A null song throws NullPointerException here, inside the try. It is logged and
            // broadcast as EVENT_ERROR with a null song.
            player.setDataSource(song.path);
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e("MediaService", e);
            sendEvent(EVENT_ERROR, song);
        }
    }

    private void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
            // Pausing is reported as EVENT_STOPPED. The paused flag is what lets a later play
            // resume.
            sendEvent(EVENT_STOPPED, current);
        }
    }

    private void stop() {
        // The paused flag is cleared even when there is no player, so an old pause can never be
        // resumed after a stop.
        paused = false;
        if (player != null) {
            player.release();
            player = null;
            sendEvent(EVENT_STOPPED, current);
        }
    }

    private void sendEvent(int type, Song song) {
        Intent intent = new Intent("com.baidu.music.player_service_evt");
        intent.putExtra("type", type);
        intent.putExtra("song", song);
        BroadcastUtils.sendGlobal(intent);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
