// Stand-in for the OpenVPN engine: a device-level VPN can't run here. It keeps the engine's status
// and tells the app of each change through the local broadcast "connectionState".
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNService {
    /** The engine's status. */
    public static String G;

    public static void setState(Context context, String state) {
        G = state;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState")
                .putExtra("state", state)
                .putExtra("duration", "00:00:00")
                .putExtra("lastPacketReceive", "0")
                .putExtra("byteIn", "0")
                .putExtra("byteOut", "0"));
    }
}
