package g.b.k;

/**
 * Turns a drawable's id into the string kept as a server's flag, which preferences store and
 * Glide loads.
 */
public class s {

    public static String u0(int drawableId) {
        return "android.resource://com.wecr.supervpn/" + drawableId;
    }
}
