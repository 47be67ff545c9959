/*
 * Hosts the app's main screen: a navigation drawer around a fragment container that starts with
 * VpnFragment. It also holds the selected free and VIP servers and an interstitial ad. onCreate
 * restores both servers from VpnPreferences into LiveData, falling back to a default US config.
 * Fragments such as FreeServersFragment update that LiveData, and onStop writes it back.
 * Interstitials are preloaded at creation and tried from onStart at most once per 200 seconds.
 * Each one is reloaded after it is dismissed, and a StartApp ad stands in when a load meant for
 * immediate display fails.
 */
package com.alsato.flashvpn.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import butterknife.ButterKnife
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.material.navigation.NavigationView
import com.startapp.sdk.adsbase.StartAppAd
import com.wecr.supervpn.R
import app.ui.VpnPreferences
import app.vpn.core.model.VpnConfig
import app.vpn.ads.VpnFragment
import app.util.DrawableUri
import java.util.EnumSet

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var currentFragment : Fragment
    /**
     * This is public and assigned in onCreate; onNavigationItemSelected closes it after every
     * item.
     */
    lateinit var drawerLayout : DrawerLayout

    /**
     * Holds the current free server; FreeServersFragment posts here, and onStop persists whatever
     * it holds.
     */
    var serverLiveData = MutableLiveData<VpnConfig>()
    /**
     * Holds the VIP counterpart, saved under the same keys with a _vip suffix.
     */
    var vipServerLiveData = MutableLiveData<VpnConfig>()

    private lateinit var prefsStorage : VpnPreferences

    /**
     * Stays null until loadInterstitialAd runs, and is briefly null again while a dismissed ad is
     * replaced.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Stores the millisecond time of the last show attempt in onStart; starting at 0 makes the
     * first onStart always qualify.
     */
    private var lastAdShownTime: Long = 0

    /**
     * Shows a loaded ad; otherwise it starts a fresh load that shows itself on success. Does
     * nothing if no ad object exists yet.
     */
    fun showInterstitialAd() {

        if(interstitialAd == null) return

        if (interstitialAd!!.isAdLoaded) {
            interstitialAd!!.show()
        } else {
            loadInterstitialAd(true)
        }
    }

    /**
     * Every branch falls through to close the drawer and return true, so any item id counts as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.follow_us -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://social.example/app-page")
                startActivity(intent)
            }

            R.id.nav_share -> try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share app")
                val shareMessage = "Download Super VPN Now https://play.google.com/store/apps/details?id=com.wecr.supervpn"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            } catch (e: Exception) {
            }

            R.id.nav_rate -> {
                // The market: scheme targets an installed store app; if nothing handles it, the
                // web store URL is opened instead.
                val uri = Uri.parse("market://details?id=$packageName")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen off the history stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it in its own task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                try {
                    startActivity(myAppLinkToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }

            }

            R.id.nav_policy -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(this.resources.getString(R.string.privacy_policy_link)))
                startActivity(i)
            }

            R.id.nav_helpus -> {
                val to = "contact@mail.example"
                val subject = ""
                val message = ""
                // ACTION_SENDTO with a mailto: URI limits handlers to email apps; the recipient,
                // empty subject and empty body travel as extras.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, message)

                try {
                    startActivity(Intent.createChooser(intent, "send mail"))
                } catch (ex: android.content.ActivityNotFoundException) {
                    Toast.makeText(
                        this@MainActivity, "No mail app found!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (ex: Exception) {
                    Toast.makeText(
                        this@MainActivity, "Unexpected Error!!!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Closes the drawer with animation after any item, including the ones that launched
        // another app.
        drawerLayout.closeDrawer(GravityCompat.START, true)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        ButterKnife.bind(this)

        prefsStorage = VpnPreferences(this)
        // Each field falls back to its own default, so a missing key gives the US value just for
        // that field.
        vipServerLiveData.value = VpnConfig(
            prefsStorage.getString("server_country_vip", "United States"),
            prefsStorage.getString("server_flag_vip", DrawableUri.of(R.drawable.ic_usa22)),
            prefsStorage.getString("server_ovpn_vip", "us.ovpn"),
            prefsStorage.getString("server_ovpn_user_vip", "freeopenvpn"),
            prefsStorage.getString("server_ovpn_password_vip", "VPN_PASSWORD_US")
        )

        serverLiveData.value = VpnConfig(
            prefsStorage.getString("server_country", "United States"),
            prefsStorage.getString("server_flag", DrawableUri.of(R.drawable.ic_usa22)),
            prefsStorage.getString("server_ovpn", "us.ovpn"),
            prefsStorage.getString("server_ovpn_user", "freeopenvpn"),
            prefsStorage.getString("server_ovpn_password", "VPN_PASSWORD_US")
        )

        drawerLayout = findViewById(R.id.drawer_layout)
        // The toggle is built without a toolbar; syncState matches its indicator to the drawer's
        // current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setNavigationItemSelectedListener(this)

        currentFragment = VpnFragment()

        // Preloads without showing. onStart then runs, finds this ad still loading, and calls
        // loadInterstitialAd(true), which destroys it and starts a load that shows on success.
        loadInterstitialAd(false)


        // addToBack is false, so the start fragment is not on the back stack.
        replaceFragment(currentFragment, false)
    }

    override fun onStart() {
        super.onStart()
        // Example: the first onStart passes because lastAdShownTime is 0; if the attempt is at
        // time t, any onStart before t + 200000 ms (200 s) skips. The time is recorded even when
        // no ad was ready.
        if(System.currentTimeMillis() >= (lastAdShownTime + 200000)) {
            showInterstitialAd()
            lastAdShownTime = System.currentTimeMillis()
        }
    }

    /**
     * Both servers are saved before super.onStop, with commit called after each block.
     */
    override fun onStop() {
        val server = serverLiveData.value
        if (server != null) {
            prefsStorage.setString("server_country", server.country)
            prefsStorage.setString("server_flag", server.flag)
            prefsStorage.setString("server_ovpn", server.ovpn)
            prefsStorage.setString("server_ovpn_user", server.user)
            prefsStorage.setString("server_ovpn_password", server.password)
            prefsStorage.commit()
        }

        val vipServer = vipServerLiveData.value
        if (vipServer != null) {
            prefsStorage.setString("server_country_vip", vipServer.country)
            prefsStorage.setString("server_flag_vip", vipServer.flag)
            prefsStorage.setString("server_ovpn_vip", vipServer.ovpn)
            prefsStorage.setString("server_ovpn_user_vip", vipServer.user)
            prefsStorage.setString("server_ovpn_password_vip", vipServer.password)
            prefsStorage.commit()
        }

        super.onStop()
    }



    /**
     * Destroys any previous ad before creating a new one for the placement id; showWhenLoaded is
     * captured by the listener below.
     */
    private fun loadInterstitialAd(showWhenLoaded: Boolean) {
        interstitialAd?.destroy()
        interstitialAd = null

        interstitialAd = InterstitialAd(this, getString(R.string.place_id_interstitial))

        val interstitialListener = object : InterstitialAdListener, AdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "onInterstitialDisplayed")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "onInterstitialDismissed")
                // Destroying and reloading with showWhenLoaded false leaves a fresh ad ready for
                // the next showInterstitialAd without showing it now.
                interstitialAd?.destroy()
                interstitialAd = null

                loadInterstitialAd(false)
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "onError: $adError")

                // The StartApp fallback runs only for loads meant for immediate display, so a
                // failed background preload shows nothing.
                if (showWhenLoaded) showStartAppFallback(this@MainActivity)
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "onAdLoaded")
                // Show the ad
                if (showWhenLoaded) interstitialAd?.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.e(TAG, "onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.e(TAG, "onLoggingImpression")
            }
        }

        interstitialAd?.setAdListener(interstitialListener)
        // CacheFlag.VIDEO asks the SDK to cache video assets during loading.
        interstitialAd?.loadAd(EnumSet.of(CacheFlag.VIDEO))
    }

    /**
     * Swaps the fragment in R.id.container, optionally adding a back-stack entry named by the
     * fragment's tag. executePendingTransactions applies it immediately, and errors are printed,
     * not rethrown.
     */
    fun replaceFragment(fragment: Fragment, addToBack: Boolean) {
        val manager = supportFragmentManager
        try {
            val transaction = manager.beginTransaction()
            if (addToBack) {
                transaction.addToBackStack(fragment.tag)
            }
            transaction.replace(R.id.container, fragment)
            transaction.commit()
            manager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "Super VPN"

        /**
         * Shows a StartApp ad now, then repeats the splash and auto-interstitial opt-outs from
         * MainApplication.
         */
        private fun showStartAppFallback(activity: MainActivity) {
            StartAppAd.showAd(activity)
            StartAppAd.disableSplash()
            StartAppAd.disableAutoInterstitial()
        }
    }

}
