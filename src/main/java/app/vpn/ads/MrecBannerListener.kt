/*
 * Receives StartApp Mrec events for the fallback that MrecAdListener creates. Only onReceiveAd
 * acts, adding the Mrec to the container, while the other callbacks just log.
 */
package app.vpn.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.banner.Mrec

class MrecBannerListener(
    val layout: FrameLayout,
    val mrec: Mrec,
) : BannerListener {
    override fun onReceiveAd(view: View?) {
        Log.e("Super VPN", "startApp: onReceiveAd")
        // The container is already visible here, since MrecAdListener set it before loading the
        // Mrec.
        layout.addView(mrec)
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
