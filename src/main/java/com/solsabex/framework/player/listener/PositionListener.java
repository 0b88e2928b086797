package com.solsabex.framework.player.listener;

/**
 * @ClassName: PositionListener
 * @PackageName com.solsabex.framework.service.player.listener
 * @Description: 进度改变
 */
public interface PositionListener {

    /**
     * 缓冲进度改变
     * @param position
     * @param duration
     */
    void onBufferChanged(int position, long duration);

    /**
     * 歌曲播放进度改变
     * @param playPosition
     * @param playDuration
     */
    void onProgressChanged(int playPosition, long playDuration);
}
