// Stand-in for the OpenVPN engine's running connection (g) and its process (f): a device-level VPN
// can't run here. Both are null before any start.
package k.a.a.e;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class j_2 {
    public static j_2 g;
    public static j_2 f;

    private final Context context;

    public j_2(Context context) {
        this.context = context;
    }

    /** Stops the connection. */
    public void f() {
        OpenVPNService.setState(context, "DISCONNECTED");
    }

    /** Ends the process. */
    public void destroy() {
        g = null;
        f = null;
    }
}
