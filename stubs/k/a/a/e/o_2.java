// Stand-in for the OpenVPN engine's log: a device-level VPN can't run here. It keeps the folder.
package k.a.a.e;

import java.io.File;

public class o_2 {
    public static File logDir;

    public static void e(File cacheDir) {
        logDir = cacheDir;
    }
}
