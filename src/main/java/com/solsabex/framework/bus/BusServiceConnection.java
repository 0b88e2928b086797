/*
 * Bridges the service binding callbacks into BusServiceImpl. On connect it stores the service
 * binder as a Messenger on the bus, and on disconnect it clears it. In both cases it then notifies
 * every registered listener.
 */
package com.solsabex.framework.bus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.solsabex.framework.log.Logger;

class BusServiceConnection implements ServiceConnection {

    final BusServiceImpl bus;

    BusServiceConnection(BusServiceImpl itf){
        bus = itf;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.d("BusServiceImpl", "onServiceConnected");
        // The Messenger is stored before notifying, so listeners that call getMessenger during
        // onConnected already see it.
        bus.serviceMessenger = new Messenger(service);
        bus.notifyConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.d("BusServiceImpl", "onServiceDisconnected");
        bus.serviceMessenger = null;
        bus.notifyDisconnected();
    }
}
