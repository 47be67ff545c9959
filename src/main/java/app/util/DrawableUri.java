package app.util;

/**
 * Turns a drawable's id into the string kept as a server's flag, which preferences store and
 * Glide loads.
 */
public class DrawableUri {

    public static String of(int drawableId) {
        return "android.resource://com.wecr.supervpn/" + drawableId;
    }
}
