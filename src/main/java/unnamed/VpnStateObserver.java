package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import g.b.k.s;
import g.q.m_2;

import i.c.a.b;
import i.c.a.h_2;

import app.vpn.ads.VpnFragment;
import app.vpn.config.VpnConfig;
import app.ui.binding.FragmentMainBinding;

/**
 * kind selects the behaviour. 0 shows the country and flag of a newly selected config, and 1
 * applies a new config and restarts the connection if needed. Any other value throws.
 */
public final class VpnStateObserver<T> implements m_2 {
    public final int kind;
    public final Object owner;

    public VpnStateObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void a(Object t) {
        VpnConfig vpnConfig;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            VpnConfig vpn = (VpnConfig) t;
            ((VpnFragment) this.owner).config = vpn;
            // A running connection is stopped before switching so that it does not keep using the
            // previous config.
            if (((VpnFragment) this.owner).connected) {
                ((VpnFragment) this.owner).disconnectVpn();
            }
            // Reconnects with the new config only when the fragment's view was reused. Whether or
            // not it reconnects, the log text then reads "Disconnected".
            if (((VpnFragment) this.owner).viewReused) {
                ((VpnFragment) this.owner).connectVpn();
            }
            FragmentMainBinding fragmentMainBinding = ((VpnFragment) this.owner).binding;
            // A null binding means the view is gone, and the branch throws instead of updating it.
            if (fragmentMainBinding != null) {
                TextView textView = fragmentMainBinding.logTv;
                m.f.b.b.b(textView, "binding!!.logTv");
                textView.setText("Disconnected");
                return;
            }
            m.f.b.b.d();
            throw null;
        }
        VpnConfig vpn2 = (VpnConfig) t;
        ((VpnFragment) this.owner).config = vpn2;
        FragmentMainBinding fragmentMainBinding2 = ((VpnFragment) this.owner).binding;
        if (fragmentMainBinding2 != null) {
            TextView textView2 = fragmentMainBinding2.countryName2;
            m.f.b.b.b(textView2, "binding!!.countryName2");
            VpnFragment vpnFragment = (VpnFragment) this.owner;
            vpnConfig = vpnFragment.config;
            // Shows null text when no config is stored.
            textView2.setText(vpnConfig != null ? vpnConfig.country : null);
            VpnFragment vpnFragment2 = (VpnFragment) this.owner;
            VpnConfig vpnConfig2 = vpnFragment2.config;
            if (vpnConfig2 != null) {
                String str = vpnConfig2.flagUrl;
                // The image load needs an attached activity, and s.v checks it with this message
                // before the request is built.
                g.n.a.e activity = vpnFragment2.S();
                String str2 = "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).";
                s.v(activity, str2);
                h_2<Drawable> request = b.b(activity).f.c(activity).j(str);
                FragmentMainBinding fragmentMainBinding3 = vpnFragment2.binding;
                if (fragmentMainBinding3 != null) {
                    request.t(fragmentMainBinding3.flag);
                    // Choosing a server while connected stops the VPN, so the status shown below
                    // stays accurate.
                    if (((VpnFragment) this.owner).connected) {
                        Log.d("MainFragment", "stopVpn()");
                        ((VpnFragment) this.owner).disconnectVpn();
                    }
                    FragmentMainBinding fragmentMainBinding4 = ((VpnFragment) this.owner).binding;
                    if (fragmentMainBinding4 != null) {
                        TextView textView3 = fragmentMainBinding4.logTv;
                        m.f.b.b.b(textView3, "binding!!.logTv");
                        textView3.setText("Disconnected");
                        return;
                    }
                    m.f.b.b.d();
                    throw null;
                }
                m.f.b.b.d();
                throw null;
            }
            m.f.b.b.d();
            throw null;
        }
        m.f.b.b.d();
        throw null;
    }
}
