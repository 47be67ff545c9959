/*
 * Runs a one-button VPN connect and disconnect screen and hosts a rectangle ad. A tap goes through
 * onClick to connectVpn, which checks the network and asks for VPN consent through
 * VpnService.prepare. Both the direct path and onActivityResult end in importConfigAndConnect,
 * which reads the chosen config's asset. Progress arrives as local broadcasts on the
 * connectionState action, and stateReceiver forwards them to updateState for the label and icon.
 * The shared connected flag decides whether the next tap connects or disconnects, and the root
 * view is built once and then reused.
 */
package app.vpn.ads

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.VpnManager
import app.ui.binding.FragmentMainBinding
import app.vpn.core.model.VpnConfig
import com.alsato.flashvpn.activity.MainActivity
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.wecr.supervpn.R
import de.blinkt.openvpn.core.OpenVPNService
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import k.a.a.e.j_2
import k.a.a.e.o_2

class VpnFragment : Fragment(), View.OnClickListener {

    /**
     * The selected server, which must be non-null when importConfigAndConnect opens its ovpn asset
     * and passes on its user and password.
     */
    @JvmField var config: VpnConfig? = null
    /**
     * Set once a connection is handed off, not only when CONNECTED arrives; cleared by
     * DISCONNECTED or by a disconnectVpn that succeeds.
     */
    @JvmField var connected = false
    var vpnManager: VpnManager? = null
    @JvmField var binding: FragmentMainBinding? = null
    var rootView: View? = null
    /**
     * False after the first inflation, true when onCreateView returns the cached rootView.
     */
    @JvmField var viewReused = false
    var vpnButton: ImageView? = null
    @JvmField var rlContainer: RelativeLayout? = null
    var adLayout: FrameLayout? = null

    /**
     * The request code is not checked, so any result here is taken as the consent answer, and only
     * RESULT_OK goes on to connect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            importConfigAndConnect()
        } else {
            Toast.makeText(context, "Permission Deny !! ", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // Binding, observers, VpnManager and receiver are set up only on the first call, so
        // recreating the view does not register them twice.
        if (rootView == null) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
            rootView = binding?.root
            viewReused = false
            (activity as MainActivity).serverLiveData.observe(this,
                ServerObserver(
                    0,
                    this
                ))
            (activity as MainActivity).vipServerLiveData.observe(this,
                ServerObserver(
                    1,
                    this
                ))

            vpnManager = VpnManager()

            // Paired with the unregister in onDetach.
            LocalBroadcastManager.getInstance(activity!!)
                .registerReceiver(stateReceiver, IntentFilter("connectionState"))

            binding!!.selectionLayout.setOnClickListener(MainClickListener(0, this))
            binding!!.category.setOnClickListener(MainClickListener(1, this))
        } else {
            viewReused = true
            // A View can have only one parent, so the cached root is removed from its old
            // container before it is returned to be attached again; otherwise adding it would
            // throw IllegalStateException.
            rootView!!.parent?.let { (it as ViewGroup).removeView(rootView) }
        }

        // After 50 ms, if OpenVPNService.G equals CONNECTED in any letter case, the screen
        // switches to the connected state, so a connection that is already up shows on a freshly
        // built view.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                if (OpenVPNService.G != null && OpenVPNService.G.equals(
                        "CONNECTED",
                        ignoreCase = true
                    )
                ) {
                    connected = true
                    updateState("CONNECTED")
                }
            }
        }, 50)
        return rootView
    }

    override fun onDetach() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(stateReceiver)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.vpnButton.setOnClickListener(this)
        vpnButton = view.findViewById(R.id.vpnBtn)
        rlContainer = view.findViewById(R.id.rlContainer)
        adLayout = view.findViewById(R.id.adView)
        if (adLayout != null) {
            // The container keeps its child when the root view is reused, so a later onViewCreated
            // finds a child and does not load a second ad.
            if (adLayout!!.childCount <= 0) {
                val adView = AdView(
                    requireContext(),
                    getString(R.string.place_id_rectangle),
                    AdSize.RECTANGLE_HEIGHT_250
                )
                adLayout!!.addView(adView)
                // The listener is attached before loadAd, so the load or error callback reaches
                // MrecAdListener, which shows the container and falls back to a StartApp Mrec on
                // error.
                adView.setAdListener(MrecAdListener(this@VpnFragment, adLayout!!))
                adView.loadAd()
            }
        }
        o_2.e(activity!!.cacheDir)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * When not connected, it continues only if a network is connected or connecting.
     * VpnService.prepare returns null when consent is already held, so the config is imported at
     * once; otherwise the consent screen starts with request code 1 and onActivityResult
     * continues. When connected, the same call disconnects and shows a toast only on success.
     */
    fun connectVpn() {
        if (!connected) {
            vpnManager!!
            val activeNetworkInfo =
                (context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
                val intent = VpnService.prepare(context)

                if (intent != null) {
                    startActivityForResult(intent, 1)
                } else {
                    importConfigAndConnect()
                }
                // Runs on both consent paths, even while the consent screen is still open.
                setButtonBackground("connecting")
            } else {
                Toast.makeText(context,
                    "you have no internet connection !!",
                    Toast.LENGTH_SHORT).show()
            }
        } else {
            if (disconnectVpn()) {
                Toast.makeText(context, "Disconnect Successfully", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Maps a state string from stateReceiver, or from the delayed check in onCreateView, to label,
     * icon and connected flag; a null or unlisted state changes nothing.
     */
    fun updateState(state: String?) {
        when (state) {
            "CONNECTED" -> {
                connected = true
                setButtonBackground("connected")
                binding!!.logTv.text = "Connected"
                vpnButton?.setImageResource(R.drawable.ic_close)
                // The interstitial is requested through MainActivity only while the activity
                // exists and is not destroyed.
                if (activity != null && !activity!!.isDestroyed) {
                    (activity as MainActivity).showInterstitialAd()
                }
            }
            "RECONNECTING" -> {
                setButtonBackground("connecting")
                binding!!.logTv.text = "Reconnecting..."
            }
            "NONETWORK" -> {
                binding!!.logTv.text = "No network connection"
            }
            "AUTH" -> {
                binding!!.logTv.text = "Please Wait.. !"
            }
            "WAIT" -> {
                binding!!.logTv.text = "waiting for server connection!!"
            }
            "DISCONNECTED" -> {
                setButtonBackground("connect")
                connected = false
                // After G is cleared, the delayed check in onCreateView no longer matches
                // CONNECTED.
                OpenVPNService.G = ""
                binding!!.logTv.text = "TAP TO CONNECT"
                vpnButton?.setImageResource(R.drawable.ic_multimedia)
            }
        }
    }

    /**
     * Builds the config text line by line from the asset named by config.ovpn, passes it with the
     * credentials to i.d.a.d.b0.d.n, then marks connected.
     */
    fun importConfigAndConnect() {
        try {
            val reader = BufferedReader(InputStreamReader(activity!!.assets.open(config!!.ovpn)))
            var conf = ""
            while (true) {
                val line = reader.readLine() ?: break
                // trimIndent drops the blank first and last lines and the shared indent, so each
                // non-blank line is added without leading whitespace plus one newline: "  proto
                // udp" becomes "proto udp\n".
                conf += "\n                    $line\n\n                    ".trimIndent()
            }
            reader.readLine()
            reader.close()
            i.d.a.d.b0.d.n(context, conf, config!!.user, config!!.password)
            binding!!.logTv.text = "Connecting..."
            connected = true
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun setButtonBackground(state: String) {
        if (state == "connect" || state == "connecting" || state == "connected" || state == "tryDifferentServer" || state == "loading") {
        } else if (state == "invalidDevice") {
            binding!!.vpnButton.setBackgroundResource(R.drawable.button_connected)
        } else if (state == "authenticationCheck") {
            binding!!.vpnButton.setBackgroundResource(R.drawable.button_connecting)
        }
    }

    /**
     * Returns true only when both j_2 calls finish without throwing, and only then clears
     * connected; on any exception it prints the trace, returns false and leaves connected as it
     * was.
     */
    fun disconnectVpn(): Boolean {
        return try {
            j_2.g.f()
            j_2.f.destroy()
            setButtonBackground("connect")
            connected = false
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Registered for the connectionState action in onCreateView. State and stats are read in
     * separate try blocks, so a failure in updateState does not skip the stats. Missing extras
     * default to 00:00:00 and a single space.
     */
    val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Called when the BroadcastReceiver gets an Intent it's registered to receive
            try {
                updateState(intent.getStringExtra("state"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val duration = intent.getStringExtra("duration")
                intent.getStringExtra("lastPacketReceive")
                val byteIn = intent.getStringExtra("byteIn")
                val byteOut = intent.getStringExtra("byteOut")
                updateStats(
                    duration ?: "00:00:00",
                    byteIn ?: " ",
                    byteOut ?: " "
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the text before the first hyphen of each byte value: "12-3" gives "12", and a value
     * without a hyphen is kept whole.
     */
    fun updateStats(duration: String, byteIn: String, byteOut: String) {
        val byteInVal: String = byteIn.split("-".toRegex()).toTypedArray()[0]
        val byteOutVal: String = byteOut.split("-".toRegex()).toTypedArray()[0]
    }

    /**
     * The listener is set on binding.vpnButton in onViewCreated, and a click is handled only when
     * the view's id is R.id.vpnBtn.
     */
    override fun onClick(view: View?) {
        if(view!!.id == R.id.vpnBtn){
            // The icon changes at the moment of the tap, before any state broadcast confirms the
            // change. A connection that starts only after the consent shows it on CONNECTED.
            if (connected) {
                disconnectVpn()
                vpnButton!!.setImageResource(R.drawable.ic_multimedia)
            } else {
                connectVpn()
                // Here connected is true only if no consent was needed and importConfigAndConnect
                // finished without an exception.
                if (connected) vpnButton!!.setImageResource(R.drawable.ic_close)
            }
        }
    }
}
