/*
 * Drives the VPN fragment inside MainActivity under Robolectric, using the shared launch, click,
 * idle and tearDown helpers. statesSent registers a local receiver for connectionState broadcasts,
 * so a test sees only the states reported after the point where it was called. tearDown runs after
 * each test to destroy the activities and reset engine state.
 */
package app.vpn.ads

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.vpn.core.model.VpnConfig
import com.alsato.flashvpn.activity.MainActivity
import com.alsato.flashvpn.activity.click
import com.alsato.flashvpn.activity.idle
import com.alsato.flashvpn.activity.launch
import com.alsato.flashvpn.activity.shown
import com.alsato.flashvpn.activity.tearDown
import com.alsato.flashvpn.activity.text
import com.wecr.supervpn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class VpnFragmentTest {

    @After
    fun after() = tearDown()

    /**
     * Casts whatever fragment is in the container, so it throws if another fragment is shown.
     */
    private val MainActivity.vpn get() = shown as VpnFragment

    /**
     * Gives the resource id the button's drawable was created from, which tells which icon is on
     * screen.
     */
    private fun MainActivity.icon() = shadowOf(findViewById<ImageView>(R.id.vpnBtn).drawable).createdFromResId

    /** Records the states that the engine sends to the app. */
    private fun statesSent(context: Context) = mutableListOf<String>().also { states ->
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                states += intent.getStringExtra("state")!!
            }
        }, IntentFilter("connectionState"))
    }

    @Test
    fun buttonConnectsThroughTheEngineAndDisconnects() {
        val activity = launch().get()
        // Recording starts after launch, so only states caused by the clicks below are collected.
        val states = statesSent(activity)
        // Uses performClick without idling, so the label can be read before any queued work runs.
        activity.findViewById<ImageView>(R.id.vpnBtn).performClick()
        assertEquals("Connecting...", activity.text(R.id.logTv))
        activity.idle()
        assertEquals("Connected", activity.text(R.id.logTv))
        assertEquals(R.drawable.ic_close, activity.icon())
        assertTrue(activity.vpn.connected)

        activity.click(R.id.vpnBtn)
        assertEquals("TAP TO CONNECT", activity.text(R.id.logTv))
        assertEquals(R.drawable.ic_multimedia, activity.icon())
        assertFalse(activity.vpn.connected)
        // Across the whole cycle, exactly one CONNECTED and one DISCONNECTED broadcast were sent.
        assertEquals(listOf("CONNECTED", "DISCONNECTED"), states)
    }

    @Test
    fun connectingNeedsANetworkTheConsentAndAReadableConfig() {
        val activity = launch().get()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.click(R.id.vpnBtn)
        assertEquals("you have no internet connection !!", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.vpn.connected)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        val consent = Intent("consent")
        // A non-null prepare result means consent is still needed, so the click starts that intent
        // for a result.
        ShadowVpnService.setPrepareResult(consent)
        activity.click(R.id.vpnBtn)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertSame(consent, request.intent)
        // Cancelling the consent screen leaves the VPN off and shows the denial toast.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.vpn.connected)

        activity.click(R.id.vpnBtn)
        // The next click asks for consent again, and answering OK lets the connection finish.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        activity.idle()
        assertEquals("Connected", activity.text(R.id.logTv))

        // A config that is missing from the assets leaves the state as it was.
        activity.click(R.id.vpnBtn)
        // The click just above ended the earlier connection, so the attempt below starts from a
        // disconnected screen.
        activity.vpn.config = VpnConfig("Nowhere", "", "missing.ovpn", "vpn", "vpn")
        // Consent now counts as given, so only the unreadable asset can stop the connection.
        ShadowVpnService.setPrepareResult(null)
        activity.click(R.id.vpnBtn)
        assertEquals("TAP TO CONNECT", activity.text(R.id.logTv))
        assertFalse(activity.vpn.connected)
    }

    @Test
    fun eachEngineStateSetsTheLabelIconAndConnectedFlag() {
        val activity = launch().get()
        // Every state except DISCONNECTED counts as connected and shows the close icon. Only
        // DISCONNECTED brings back the tap prompt.
        val expected = listOf(
            Triple("CONNECTED", "Connected", true),
            Triple("RECONNECTING", "Reconnecting...", true),
            Triple("NONETWORK", "No network connection", true),
            Triple("AUTH", "Please Wait.. !", true),
            Triple("WAIT", "waiting for server connection!!", true),
            Triple("DISCONNECTED", "TAP TO CONNECT", false),
        )
        for ((state, label, connected) in expected) {
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("connectionState").putExtra("state", state))
            activity.idle()
            assertEquals(state, label, activity.text(R.id.logTv))
            assertEquals(state, connected, activity.vpn.connected)
            assertEquals(state, if (connected) R.drawable.ic_close else R.drawable.ic_multimedia, activity.icon())
        }

        // A destroyed screen no longer follows the engine.
        val fragment = activity.vpn
        // The fragment reference is kept before tearDown, so its flag can still be read after the
        // activity is destroyed.
        tearDown()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("connectionState").putExtra("state", "CONNECTED"))
        // Runs the queued delivery; a receiver that was still registered would set the flag to
        // true.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.connected)
    }

    @Test
    fun aNewVipServerStopsTheConnectionAndReconnectsAReusedView() {
        val activity = launch().get()
        // Visiting the server list and coming back is what makes viewReused true.
        activity.click(R.id.selectionLayout)
        activity.click(R.id.btnBack)
        assertTrue(activity.vpn.viewReused)
        activity.click(R.id.vpnBtn)
        // Recording starts after connecting, so only the states caused by the switch are captured.
        val states = statesSent(activity)

        val vip = VpnConfig("Sweden", "", "sweden.ovpn", "vpn", "vpn")
        activity.vipServerLiveData.value = vip
        assertSame(vip, activity.vpn.config)
        assertEquals("Disconnected", activity.text(R.id.logTv))
        activity.idle()
        // The old connection is stopped first, then the new one comes up.
        assertEquals(listOf("DISCONNECTED", "CONNECTED"), states)
    }
}
