/*
 * Holds the shared Robolectric helpers for the activity tests, plus the tests of MainActivity
 * itself. launch builds and resumes MainActivity, records its controller in launched and settles
 * the looper. tearDown runs after each test, destroys what launch started and resets the engine's
 * static fields, so a test must start the app through launch for it to be cleaned up. idle, click
 * and text let each test act on the screen and read it back. The tests cover startup, the server
 * list and its saved choice, the drawer's intents, and the ad fallback with its interstitial
 * timing.
 */
package com.alsato.flashvpn.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.vpn.ads.MrecAdListener
import app.vpn.ads.VpnFragment
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.Mrec
import com.wecr.supervpn.R
import de.blinkt.openvpn.core.OpenVPNService
import k.a.a.e.j_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** Runs the main looper for a second, drawing a frame every 100 ms as a screen would, so animations end. */
fun Activity.idle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    window.decorView.draw(Canvas())
}

/**
 * Kept at top level, so it is shared by all tests in the process; tearDown empties it so
 * controllers do not pile up.
 */
val launched = mutableListOf<ActivityController<MainActivity>>()

/** Starts the app with the VPN consent already given, as after a first connection. */
fun launch(): ActivityController<MainActivity> {
    // With a null prepare result no consent screen is started, so a test that needs one sets its
    // own result after launch.
    ShadowVpnService.setPrepareResult(null)
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it; it.get().idle() }
}

/** Ends what a test left running: its activities and the engine's connection. */
fun tearDown() {
    // Only activities not yet destroyed are taken down, since a test may destroy one itself before
    // relaunching.
    launched.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    launched.clear()
    // Static fields outlive a destroyed activity within the same test process, so they are set
    // back to null here.
    OpenVPNService.G = null
    j_2.g = null
    j_2.f = null
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.click(id: Int) {
    // Idles after the click, so the test reads the screen only once the click's effects have
    // settled.
    findViewById<View>(id).performClick()
    idle()
}

/**
 * The fragment in the container, or null when none is attached.
 */
val MainActivity.shown get() = supportFragmentManager.findFragmentById(R.id.container)

/** StartApp's interstitial shown as the fallback. */
fun startAppAdsShown() = ShadowLog.getLogsForTag("StartApp").count { it.msg == "showAd" }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun after() = tearDown()

    @Test
    fun startsFirebaseAndStartAppThenShowsTheDefaultServer() {
        val activity = launch().get()
        val context = activity.applicationContext
        assertTrue(FirebaseApp.getApps(context).isNotEmpty())
        // The SDK's init logs the app id under the StartApp tag, which is how the test checks that
        // startup ran.
        assertTrue(ShadowLog.getLogsForTag("StartApp").any { it.msg == "init YOUR_STARTAPP_APP_ID" })
        assertTrue(activity.shown is VpnFragment)
        assertEquals("United States", activity.text(R.id.countryName2))
        assertEquals("us.ovpn", (activity.shown as VpnFragment).config!!.ovpn)
    }

    @Test
    fun serverListChoosesSavesAndRestoresTheServer() {
        val controller = launch()
        val activity = controller.get()

        activity.click(R.id.selectionLayout)
        val list = activity.findViewById<RecyclerView>(R.id.rcv_servers)
        assertEquals(14, list.adapter!!.itemCount)
        activity.click(R.id.btnBack)
        assertTrue(activity.shown is VpnFragment)
        assertEquals("United States", activity.text(R.id.countryName2))

        activity.click(R.id.selectionLayout)
        // Row 2 is Japan; choosing it closes the list and updates the main screen.
        activity.findViewById<RecyclerView>(R.id.rcv_servers).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.idle()
        assertTrue(activity.shown is VpnFragment)
        assertEquals("Japan", activity.text(R.id.countryName2))

        // The preference is read after stop and before destroy, and a fresh launch must then show
        // the same server.
        controller.pause().stop()
        val prefs = activity.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE)
        assertEquals("japan.ovpn", prefs.getString("server_ovpn", null))
        controller.destroy()
        val restarted = launch().get()
        assertEquals("Japan", restarted.text(R.id.countryName2))
    }

    @Test
    fun whileConnectedTheServerRowAsksToDisconnectFirst() {
        val activity = launch().get()
        activity.click(R.id.vpnBtn)
        activity.click(R.id.selectionLayout)
        assertTrue(activity.shown is VpnFragment)
        // After connecting, opening the server list keeps the VPN screen in place and shows a
        // snackbar asking to disconnect.
        val snackbar = activity.findViewById<TextView>(R.id.snackbar_text)
        assertEquals(activity.getString(R.string.pleas_disconnect_vpn), snackbar.text.toString())
    }

    @Test
    fun menuButtonTogglesTheDrawerAndEachItemStartsItsIntent() {
        val activity = launch().get()
        val drawer = activity.drawerLayout
        activity.click(R.id.category)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        activity.click(R.id.category)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        val expected = mapOf(
            R.id.follow_us to "https://social.example/app-page",
            R.id.nav_share to Intent.ACTION_SEND,
            R.id.nav_rate to "market://details?id=com.wecr.supervpn",
            R.id.nav_policy to "https://policy.example/privacy",
            R.id.nav_helpus to "mailto:",
        )
        // Each item is chosen with the drawer open and must close it. A chooser intent is
        // unwrapped to the intent it carries before its data or action is compared.
        for ((item, what) in expected) {
            activity.click(R.id.category)
            selectDrawerItem(activity, item)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            var intent = shadowOf(activity).nextStartedActivity
            if (intent.action == Intent.ACTION_CHOOSER) intent = intent.getParcelableExtra(Intent.EXTRA_INTENT)
            assertTrue("$item: $intent", intent.dataString == what || intent.action == what)
        }
    }

    @Test
    fun rateFallsBackToTheWebAndMailWithoutAppToasts() {
        val activity = launch().get()
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wecr.supervpn"))
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, browser)
        // checkActivities makes starting an intent that no activity resolves fail. Rate therefore
        // falls back to the web link that the browser entry resolves, and mail, which has no
        // handler, shows a toast.
        shadowOf(activity.application).checkActivities(true)

        selectDrawerItem(activity, R.id.nav_rate)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)

        selectDrawerItem(activity, R.id.nav_helpus)
        assertEquals("No mail app found!!!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adsFallBackToStartAppAndTheInterstitialShowsOncePer200Seconds() {
        val controller = launch()
        val activity = controller.get()
        assertTrue(activity.findViewById<FrameLayout>(R.id.adView).children().any { it is Mrec })
        assertEquals(1, startAppAdsShown())

        // Coming back to the foreground within 200 seconds of the launch interstitial shows none.
        controller.pause().stop().start().resume()
        activity.idle()
        assertEquals(1, startAppAdsShown())

        val last = MainActivity::class.java.getDeclaredField("lastAdShownTime").apply { isAccessible = true }
        // Moving the stored time back by 200,000 ms makes the next resume count as past the
        // interval, so one more is shown.
        last.setLong(activity, last.getLong(activity) - 200_000)
        controller.pause().stop().start().resume()
        activity.idle()
        assertEquals(2, startAppAdsShown())

        // Connecting shows one more interstitial.
        activity.click(R.id.vpnBtn)
        assertEquals("Connected", activity.text(R.id.logTv))
        assertEquals(3, startAppAdsShown())

        activity.click(R.id.vpnBtn)
        val vpnFragment = activity.shown as VpnFragment
        activity.click(R.id.selectionLayout)
        // On the server list, the ad view holds a plain banner rather than the rectangle ad.
        assertTrue(activity.findViewById<FrameLayout>(R.id.adView).children().any { it is Banner && it !is Mrec })

        // An error that arrives after the screen is gone loads no fallback.
        val layout = FrameLayout(activity)
        tearDown()
        // The error is delivered by hand after tearDown, and idle runs anything it queued before
        // the layout is checked.
        MrecAdListener(vpnFragment, layout).onError(null, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, layout.childCount)
    }

    private fun selectDrawerItem(activity: MainActivity, item: Int) {
        // performIdentifierAction selects the item as a tap would, even when the drawer is not
        // open.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        activity.idle()
    }

    private fun FrameLayout.children() = (0 until childCount).map { getChildAt(it) }
}
