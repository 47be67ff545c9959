// Stand-in for the StartApp SDK, an ad service that no registry serves here. With no ad network,
// a loaded banner is itself, blank: it is handed to the listener later on the main thread.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Banner extends View {
    private final int heightDp;
    private BannerListener listener;

    public Banner(Context context) {
        this(context, 50);
    }

    Banner(Context context, int heightDp) {
        super(context);
        this.heightDp = heightDp;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize(height, heightSpec));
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
