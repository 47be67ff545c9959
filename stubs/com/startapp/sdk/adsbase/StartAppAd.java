// Stand-in for the StartApp SDK, an ad service that no registry serves here: it only logs.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    public static void disableAutoInterstitial() {
        Log.i("StartApp", "disableAutoInterstitial");
    }
}
