// Stand-in for the StartApp SDK, an ad service that no registry serves here. With no ad network,
// a loaded banner is itself, blank: it is handed to the listener later on the main thread.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }
}
