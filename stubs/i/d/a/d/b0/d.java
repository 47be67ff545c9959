// Stand-in for the OpenVPN engine's start: a device-level VPN can't run here. A config that names
// a remote connects; one that names none stays disconnected.
package i.d.a.d.b0;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;
import k.a.a.e.j_2;

public class d {
    public static void n(Context context, String config, String user, String password) throws RemoteException {
        boolean hasRemote = config.matches("(?s)(.*\\n)?\\s*remote\\s+\\S+.*");
        if (hasRemote) {
            j_2.g = new j_2(context);
            j_2.f = j_2.g;
        }
        OpenVPNService.setState(context, hasRemote ? "CONNECTED" : "DISCONNECTED");
    }
}
