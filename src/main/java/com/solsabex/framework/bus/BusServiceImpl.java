/*
 * Connects the app to MediaService and fans its output out to BusListener objects. The constructor
 * starts and binds the service and registers a receiver for the player-event broadcast. The
 * connection sets serviceMessenger and the receiver calls dispatchEvent, and both then walk the
 * same listener list. A listener added after the binding has completed gets onConnected straight
 * away, so it does not matter whether it registers before or after the connection.
 */
package com.solsabex.framework.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Messenger;

import com.solsabex.framework.audio.MediaService;
import com.solsabex.framework.audio.bean.Song;
import com.solsabex.framework.utils.BroadcastUtils;

import java.util.ArrayList;
import java.util.List;

public class BusServiceImpl implements ListenerRegistry {

    private Context context;
    /**
     * Created by the first addListener call. While it is null, every notify and dispatch method
     * does nothing.
     */
    private List listeners;
    private BroadcastReceiver eventReceiver = new PlayerEventReceiver(this);
    private ServiceConnection connection = new BusServiceConnection(this);

    /**
     * Package-private so BusServiceConnection can set it. It is null until the service is bound
     * and again after a disconnect.
     */
    Messenger serviceMessenger;

    public BusServiceImpl(Context context) {
        this.context = context;
        init();
    }

    private void bindMediaService() {
        Intent playerService = new Intent(context, MediaService.class);
        // Starting the service as well as binding it keeps it running beyond the lifetime of this
        // binding alone.
        context.startService(playerService);
        context.bindService(playerService, connection, Context.BIND_AUTO_CREATE);
    }

    public void init() {
        bindMediaService();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.music.player_service_evt");
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it. Older versions go through BroadcastUtils, which logs a failure
        // instead of throwing it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(eventReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BroadcastUtils.registerGlobal(eventReceiver, filter);
        }
    }

    public void dispatchEvent(int type, Song song, Intent intent){
        if (listeners != null) {
            for (Object listener : listeners) {
                ((BusListener)listener).onEvent(type, song, intent);
            }
        }
    }

    @Override
    public void addListener(BusListener listener) {
        if (listeners == null){
            listeners = new ArrayList();
        }
        // Adding the same listener twice keeps a single entry, so it is never notified twice per
        // event.
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
        if (getMessenger() != null) {
            listener.onConnected(getMessenger());
        }
    }

    public Messenger getMessenger() {
        return serviceMessenger;
    }

    public void notifyConnected(){
        if (listeners != null) {
            for (Object listener : listeners) {
                ((BusListener)listener).onConnected(getMessenger());
            }
        }
    }

    public void notifyDisconnected(){
        if (listeners != null) {
            for (Object listener : listeners) {
                ((BusListener)listener).onDisconnected();
            }
        }
    }
}
