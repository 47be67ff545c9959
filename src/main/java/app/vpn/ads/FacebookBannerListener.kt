/*
 * Reacts to a Facebook banner's events inside a FreeServersFragment. A successful load makes the
 * container visible. An error also makes it visible, then loads a StartApp Banner that
 * StartAppBannerListener adds once it arrives. The callbacks that touch the view first return if
 * the fragment has no activity or that activity is destroyed.
 */
package app.vpn.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.alsato.flashvpn.activity.FreeServersFragment
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.startapp.sdk.ads.banner.Banner

class FacebookBannerListener(
    val fragment: FreeServersFragment,
    val layout: FrameLayout,
) : AdListener {
    override fun onError(ad: Ad?, error: AdError?) {
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) return
        Log.e("Super VPN", "onError: ${error!!.errorMessage}")
        // Fall back to a StartApp banner when the Facebook ad fails
        if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
            layout.visibility = View.VISIBLE
            val banner = Banner(fragment.requireActivity())
            banner.loadAd()
            banner.setBannerListener(StartAppBannerListener(fragment, layout, banner))
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        if (fragment.activity == null || fragment.requireActivity().isDestroyed) return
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
