/*
 * Handles the Facebook rectangle ad that VpnFragment.onViewCreated places. A load makes the
 * container visible. An error also makes it visible, then creates a StartApp Mrec from the
 * fragment's context and gives it to MrecBannerListener, which adds it to the same container when
 * it arrives.
 */
package app.vpn.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.startapp.sdk.ads.banner.Mrec

class MrecAdListener(
    val fragment: VpnFragment,
    val layout: FrameLayout,
): AdListener {
    override fun onError(ad: Ad?, error: AdError?) {
        Log.e("Super VPN", "onError: $error")
        if (layout != null) {
            layout.visibility = View.VISIBLE
            // The error can arrive after the fragment is detached; nothing is loaded then.
            if (fragment.activity == null) return
            val mrec = Mrec(fragment.requireContext())
            mrec.loadAd()
            mrec.setBannerListener(
                MrecBannerListener(layout, mrec))
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        layout.visibility = View.VISIBLE
        Log.e("Super VPN", "onAdLoaded")
    }

    override fun onAdClicked(ad: Ad?) {
        Log.e("Super VPN", "onAdClicked")
    }

    override fun onLoggingImpression(ad: Ad?) {
        Log.e("Super VPN", "onLoggingImpression")
    }

}
