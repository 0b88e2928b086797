/*
 * Player callback that keeps the layout's playing flag and play icons in step with the player, and
 * chains playback through the layout's handler.
 */
package com.cyvorio.teacher.widgets;

import android.widget.ImageView;

import com.cyvorio.teacher.grammar.R;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.player.listener.SongListener;

/**
 * 播放器的状态：开始播放时把正在放的那段（layout 的 tag 上的图标）换成播放中的图标；
 * 停止时图标复原，若是自己放完（不是点击打断的）就接着放下一段。
 */
class RecorderPlayListener implements SongListener {

	private final RecorderFlowLayout layout;

	RecorderPlayListener(RecorderFlowLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onSongChanged(Song song, int error) {
		if (song != null && error == 0) {
			layout.playing = true;
			Object playIcon = layout.getTag();
			if (playIcon instanceof ImageView) {
				((ImageView) playIcon).setImageResource(R.drawable.chatto_voice_playing);
			}
			return;
		}
		// Only a stop that follows real playback with error 0 counts as finished; an error or a
		// cleared flag ends the chain.
		boolean finished = layout.playing && error == 0;
		layout.playing = false;
		layout.resetPlayIcons();
		if (finished) {
			// The message is posted rather than called directly, so the next recording starts
			// after this callback returns.
			layout.handler.sendEmptyMessage(RecorderHandler.MSG_PLAY_NEXT);
		}
	}
}
