/*
 * Receives StartApp Banner events for the fallback that FacebookBannerListener.onError creates. On
 * receipt it adds the banner to the container, unless the fragment has no activity or that
 * activity is destroyed. The remaining callbacks only log.
 */
package app.vpn.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.alsato.flashvpn.activity.FreeServersFragment
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener

class StartAppBannerListener(
    val fragment: FreeServersFragment,
    val layout: FrameLayout,
    val banner: Banner,
) :BannerListener {
    override fun onReceiveAd(view: View?) {
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) return
        Log.e("Super VPN", "startApp: onReceiveAd")
        layout.addView(banner)
    }

    override fun onFailedToReceiveAd(view: View?) {
        Log.e("Super VPN", "startApp: onFailedToReceiveAd")
    }

    override fun onClick(view: View?) {
        Log.e("Super VPN", "startApp: onClick")
    }

    override fun onImpression(view: View?) {
        Log.e("Super VPN", "startApp: onImpression")
    }
}
