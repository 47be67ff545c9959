package app.encoders;

import android.util.Base64;

public class Base64Encoder {

    /**
     * Encodes data as base64 in one run with no line breaks; PemWriter cuts the lines itself.
     */
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
