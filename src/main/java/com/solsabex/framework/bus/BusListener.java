package com.solsabex.framework.bus;

import android.content.Intent;
import android.os.Messenger;

import com.solsabex.framework.audio.bean.Song;

/**
 * @ClassName: BusListener
 * @PackageName com.solsabex.framework.service.bus
 * @Description: 处理Service端发来的消息：
 * 1、和服务端建立连接，即连接上Service了
 * 2、和服务端连接断开
 * 3、Service端发来的事件通知
 */
public interface BusListener {

    /**
     * 消息通知，接收通知时需要进行Intent解析处理
     */
    void onEvent(int type, Song song, Intent intent);

    /**
     * Bus连接上Service
     */
    void onConnected(Messenger msger);

    /**
     * Bus和Service断开连接
     */
    void onDisconnected();
}
