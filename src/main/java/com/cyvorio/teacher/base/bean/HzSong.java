package com.cyvorio.teacher.base.bean;

import com.solsabex.framework.audio.bean.Song;

/**
 * 一段语音（录音或点评），交给播放器播放
 */
public class HzSong extends Song {
}
