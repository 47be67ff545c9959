/*
 * Reacts to a new VpnConfig for a VpnFragment in one of two modes picked by kind. Both modes store
 * the config on the owner, stop the VPN if owner.connected is set, and end by setting the log text
 * to "Disconnected". Kind 0 first shows the country and loads the flag image with Glide. Kind 1
 * instead reconnects when owner.viewReused is set. A null binding, or a null config in kind 0,
 * ends in throwNpe.
 */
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

public final class ServerObserver implements Observer<VpnConfig> {
    public final int kind;
    public final VpnFragment owner;

    public ServerObserver(int i, VpnFragment obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(VpnConfig vpn) {
        int i = this.kind;
        if (i != 0) {
            // Only kinds 0 and 1 are handled; anything else throws NullPointerException.
            if (i != 1) {
                throw null;
            }
            this.owner.config = vpn;
            if (this.owner.connected) {
                // The disconnect runs before the optional connectVpn below, so a connected, reused
                // view gets both calls in that order.
                this.owner.disconnectVpn();
            }
            if (this.owner.viewReused) {
                this.owner.connectVpn();
            }
            // A null binding here throws after the config is stored and any disconnect or connect
            // has already run.
            FragmentMainBinding fragmentMainBinding = this.owner.binding;
            if (fragmentMainBinding != null) {
                TextView textView = fragmentMainBinding.logTv;
                Intrinsics.checkExpressionValueIsNotNull(textView, "binding!!.logTv");
                textView.setText("Disconnected");
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        this.owner.config = vpn;
        FragmentMainBinding fragmentMainBinding2 = this.owner.binding;
        if (fragmentMainBinding2 != null) {
            TextView textView2 = fragmentMainBinding2.countryName2;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "binding!!.countryName2");
            VpnConfig vpnConfig = this.owner.config;
            // With a null vpn the country text is set to null, and the config check below then
            // throws.
            textView2.setText(vpnConfig != null ? vpnConfig.country : null);
            VpnConfig vpnConfig2 = this.owner.config;
            if (vpnConfig2 != null) {
                String str = vpnConfig2.flag;
                // The image load needs an attached activity, and checkNotNull checks it with this message
                // before the request is built.
                FragmentActivity activity = this.owner.requireActivity();
                String str2 = "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).";
                Preconditions.checkNotNull(activity, str2);
                // The flag string is passed to Glide as the image source, and the load only starts
                // once into attaches a target.
                RequestBuilder<Drawable> request = Glide.with(activity).load(str);
                FragmentMainBinding fragmentMainBinding3 = this.owner.binding;
                if (fragmentMainBinding3 != null) {
                    request.into(fragmentMainBinding3.flag);
                    // Unlike kind 1, this path never reconnects; it only stops a live connection,
                    // logging the stop first.
                    if (this.owner.connected) {
                        Log.d("MainFragment", "stopVpn()");
                        this.owner.disconnectVpn();
                    }
                    FragmentMainBinding fragmentMainBinding4 = this.owner.binding;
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
