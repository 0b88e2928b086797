/*
 * Turns the player-event broadcast into a dispatchEvent call on the bus, passing the integer type,
 * the song and the whole intent.
 */
package com.solsabex.framework.bus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.audio.bean.Song;

class PlayerEventReceiver extends BroadcastReceiver {

    final BusServiceImpl bus;
    PlayerEventReceiver(BusServiceImpl itf) {
        bus = itf;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        final Song song = intent.getParcelableExtra("song");
        if ("com.baidu.music.player_service_evt".equals(action)) {
            // A missing type extra arrives as -1, and a missing song arrives as null.
            bus.dispatchEvent(intent.getIntExtra("type", -1), song, intent);
        }
    }
}
