/*
 * Shows a fixed list of free VPN servers under a banner ad, and hands the chosen server back to
 * MainActivity. Once the view exists, the fragment wires a ServerAdapter to the RecyclerView with
 * itself as the selection listener, loads one Facebook banner into the ad container, and fills the
 * adapter with hard-coded VpnConfig entries. A tap reaches onServerSelected, which posts the
 * server to MainActivity.serverLiveData and goes back. MainActivity stores that server in
 * preferences when it stops.
 */
package com.alsato.flashvpn.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.wecr.supervpn.R
import app.ui.adapter.ServerAdapter
import app.vpn.core.model.VpnConfig
import app.vpn.ads.FacebookBannerListener
import app.util.DrawableUri

class FreeServersFragment : Fragment(), ServerAdapter.OnServerSelectedListener {
    /**
     * These view and adapter references stay null until onViewCreated assigns them.
     */
    private var serversView: RecyclerView? = null
    private var adContainer: FrameLayout? = null
    private var backButton: ImageView? = null
    private var serverAdapter: ServerAdapter? = null

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_free_server, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ButterKnife.bind(this, view)
        adContainer = view.findViewById(R.id.adView)
        serversView = view.findViewById(R.id.rcv_servers)
        backButton = view.findViewById(R.id.btnBack)

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        serverAdapter = ServerAdapter(activity)
        // Setting the listener to this fragment routes row taps to onServerSelected.
        serverAdapter!!.listener = this
        serversView!!.layoutManager = layoutManager
        serversView!!.adapter = serverAdapter

        //adView start
        if (activity != null && !requireActivity().isDestroyed) {
            // The banner is added only while the container is empty, so it holds at most one
            // AdView.
            if (adContainer != null && adContainer!!.childCount <= 0) {
                Log.d("adViewww", "loadBannerAd")

                // The placement id comes from a string resource, and the banner is 50dp high.
                val adView = AdView(requireContext(), getString(R.string.place_id_banner), AdSize.BANNER_HEIGHT_50)
                adContainer!!.addView(adView)

                adView.setAdListener(FacebookBannerListener(this, adContainer!!))

                // Loading runs asynchronously, and the listener set above receives the result.
                adView.loadAd()
            }
        }


        // Basic Server List
        val servers = ArrayList<VpnConfig>()

        // Arguments follow the order MainActivity uses to rebuild a VpnConfig from preferences:
        // display name, flag URI, .ovpn file name, user, password.
        servers.add(VpnConfig("United States", DrawableUri.of(R.drawable.ic_usa22), "us.ovpn", "freeopenvpn", "VPN_PASSWORD_US"))
        servers.add(VpnConfig("USA 1", DrawableUri.of(R.drawable.ic_usa22), "USA_2.ovpn", "freeopenvpn", "VPN_PASSWORD_USA_1"))

        servers.add(VpnConfig("Japan", DrawableUri.of(R.drawable.ic_japan), "japan.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Sweden", DrawableUri.of(R.drawable.ic_sweden), "sweden.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Korea", DrawableUri.of(R.drawable.ic_korea), "korea.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Japan 1", DrawableUri.of(R.drawable.ic_japan), "japan.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Japan 2", DrawableUri.of(R.drawable.ic_japan), "japan.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Thailand 1", DrawableUri.of(R.drawable.ic_thailand), "Thailand_1.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("Thailand 2", DrawableUri.of(R.drawable.ic_thailand), "Thailand_1.ovpn", "vpn", "vpn"))

        //others
        servers.add(VpnConfig("Canada 1", DrawableUri.of(R.drawable.ic_canada), "Canada.ovpn", "vpn", "vpn"))

        servers.add(VpnConfig("Vietnam 1", DrawableUri.of(R.drawable.ic_vietnam), "Vietnam_1.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("HongKong 1", DrawableUri.of(R.drawable.ic_hongkong), "HongKong_1.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("USA 2", DrawableUri.of(R.drawable.ic_usa22), "USA_3.ovpn", "vpn", "vpn"))
        servers.add(VpnConfig("HongKong 2", DrawableUri.of(R.drawable.ic_hongkong), "HongKong_1.ovpn", "vpn", "vpn"))



        // Clearing first means a re-created view replaces the adapter's list rather than appending
        // a second copy.
        serverAdapter!!.servers.clear()
        serverAdapter!!.servers.addAll(servers)
        // A full data-set notification is needed because the whole list was swapped at once.
        serverAdapter!!.notifyDataSetChanged()


        backButton?.setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Called by ServerAdapter when a row is tapped; the chosen config becomes MainActivity's
     * current free server.
     */
    override fun onServerSelected(server: VpnConfig) {
        // A detached fragment has no host to receive the server, so the tap is dropped.
        if (activity == null) return

        // The host must be MainActivity; any other host makes this cast throw.
        val activity = activity as MainActivity
        // postValue hands the value to the main thread asynchronously, so observers see it
        // slightly later; MainActivity.onStop later saves it to preferences.
        activity.serverLiveData.postValue(server)

        activity.onBackPressed()
    }


}
