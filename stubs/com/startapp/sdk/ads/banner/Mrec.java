// Stand-in for the StartApp SDK's rectangle ad; it loads as Banner does.
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Mrec extends Banner {
    public Mrec(Context context) {
        super(context, 250);
    }
}
