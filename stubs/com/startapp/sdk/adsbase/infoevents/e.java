// Stand-in for the StartApp SDK's error report, an ad service that no registry serves here: it
// only logs.
package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

public class e {
    private final Throwable error;

    public e(Throwable error) {
        this.error = error;
    }

    public void a(Context context) {
        Log.e("StartApp", "error report", error);
    }
}
