/*
 * Click handler for a voice message that plays the message's local audio file through a song
 * player. The single active playback is tracked in the static currentPlayer and isPlaying fields.
 * A click while something plays first stops it, and if that was the same message the click ends
 * there, so a second click acts as a stop. A shared status listener clears isPlaying when the
 * player reports no song or an error.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.player.audio.SongPlayer;
import com.solsabex.framework.player.listener.SongListener;

/**
 * 语音消息的点击：播放该条语音（先停掉正在播放的另一条），再点一次停止。
 * 同一时间只有一条在播放，由 currentPlayer / isPlaying 记录，离开聊天页时 MessageAdapter.stopPlaying 停止它
 */
public class VoicePlayHelper implements View.OnClickListener {

    public static VoicePlayHelper currentPlayer;
    public static boolean isPlaying;
    /** 播放器告知语音自己停了（播完）或出错时不再算正在播放：再点一下重新播放 */
    private static final SongListener PLAY_STATUS = new SongListener() {
        @Override
        public void onSongChanged(Song song, int error) {
            // A null song or any nonzero error counts as stopped, so the next click starts
            // playback again instead of only stopping.
            isPlaying = song != null && error == 0;
        }
    };

    private final EMMessage message;
    private final SongPlayer player;

    public VoicePlayHelper(EMMessage message, SongPlayer player) {
        this.message = message;
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        if (isPlaying && currentPlayer != null) {
            // The comparison is by reference and is taken before stopping, because stopPlayVoice
            // clears currentPlayer.
            boolean same = currentPlayer.message == message;
            currentPlayer.stopPlayVoice();
            if (same) {
                return;
            }
        }
        Song song = new Song();
        song.path = ((VoiceMessageBody) message.getBody()).getLocalUrl();
        song.isLocal = true;
        // The same static listener instance is passed on every play.
        player.getPlayStatusManager().addListener(PLAY_STATUS);
        player.play(song);
        currentPlayer = this;
        isPlaying = true;
    }

    public void stopPlayVoice() {
        player.stopPlay();
        isPlaying = false;
        currentPlayer = null;
    }
}
