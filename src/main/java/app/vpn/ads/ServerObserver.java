package app.vpn.ads;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Preconditions;

import app.vpn.core.model.VpnConfig;
import app.ui.binding.FragmentMainBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the behaviour. 0 shows the country and flag of a newly selected config, and 1
 * applies a new config and restarts the connection if needed. Any other value throws.
 */
public final class ServerObserver<T> implements Observer<T> {
    public final int kind;
    public final Object owner;

    public ServerObserver(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(T t) {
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
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.logTv");
                textView.setText("Disconnected");
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        VpnConfig vpn2 = (VpnConfig) t;
        ((VpnFragment) this.owner).config = vpn2;
        FragmentMainBinding fragmentMainBinding2 = ((VpnFragment) this.owner).binding;
        if (fragmentMainBinding2 != null) {
            TextView textView2 = fragmentMainBinding2.countryName2;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "binding!!.countryName2");
            VpnFragment vpnFragment = (VpnFragment) this.owner;
            vpnConfig = vpnFragment.config;
            // Shows null text when no config is stored.
            textView2.setText(vpnConfig != null ? vpnConfig.country : null);
            VpnFragment vpnFragment2 = (VpnFragment) this.owner;
            VpnConfig vpnConfig2 = vpnFragment2.config;
            if (vpnConfig2 != null) {
                String str = vpnConfig2.flag;
                // The image load needs an attached activity, and checkNotNull checks it with this message
                // before the request is built.
                FragmentActivity activity = vpnFragment2.requireActivity();
                String str2 = "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).";
                Preconditions.checkNotNull(activity, str2);
                RequestBuilder<Drawable> request = Glide.with(activity).load(str);
                FragmentMainBinding fragmentMainBinding3 = vpnFragment2.binding;
                if (fragmentMainBinding3 != null) {
                    request.into(fragmentMainBinding3.flag);
                    // Choosing a server while connected stops the VPN, so the status shown below
                    // stays accurate.
                    if (((VpnFragment) this.owner).connected) {
                        Log.d("MainFragment", "stopVpn()");
                        ((VpnFragment) this.owner).disconnectVpn();
                    }
                    FragmentMainBinding fragmentMainBinding4 = ((VpnFragment) this.owner).binding;
                    if (fragmentMainBinding4 != null) {
                        TextView textView3 = fragmentMainBinding4.logTv;
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "binding!!.logTv");
                        textView3.setText("Disconnected");
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
