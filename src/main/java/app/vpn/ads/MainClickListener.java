/*
 * Handles clicks for a VpnFragment in one of two modes, chosen by kind at construction. Kind 1
 * toggles the start-side navigation drawer of the host MainActivity. Kind 0 acts only when the
 * fragment has an activity. While owner.connected is set, it asks the user to disconnect, by
 * snackbar or else by toast. Otherwise it swaps in a FreeServersFragment.
 */
package app.vpn.ads;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alsato.flashvpn.activity.FreeServersFragment;
import com.alsato.flashvpn.activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.wecr.supervpn.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final VpnFragment owner;

    public MainClickListener(int i, VpnFragment obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        Snackbar snackbar;
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            // The host activity must be a MainActivity, or the cast throws ClassCastException; a
            // detached fragment just does nothing.
            MainActivity mainActivity = (MainActivity) this.owner.getActivity();
            if (mainActivity != null) {
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Closes the drawer if it is open and opens it otherwise, animated either way.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START, true);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START, true);
                }
            }
        } else if (this.owner.getActivity() != null) {
            if (this.owner.connected) {
                try {
                    // A null rlContainer makes throwNpe throw inside the try, so the catch below
                    // takes it and the toast is shown instead.
                    if (this.owner.rlContainer != null) {
                        snackbar = Snackbar.make(this.owner.rlContainer, this.owner.getString(R.string.pleas_disconnect_vpn), Snackbar.LENGTH_LONG);
                        Intrinsics.checkExpressionValueIsNotNull(snackbar, "Snackbar.make(rlContaine\u2026n), Snackbar.LENGTH_LONG)");
                        View view2 = snackbar.getView();
                        Intrinsics.checkExpressionValueIsNotNull(view2, "snackbar.view");
                        ((TextView) view2.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this.owner.requireActivity(), R.color.colorPrimary));
                        snackbar.show();
                        // Returning here keeps the fallback toast from also showing.
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                } catch (Exception e) {
                    // falls back to a toast below
                }
                // Reached only when building or showing the snackbar threw.
                Toast.makeText(this.owner.requireActivity(), this.owner.getString(R.string.pleas_disconnect_vpn), Toast.LENGTH_LONG).show();
            } else {
                MainActivity mainActivity2 = (MainActivity) this.owner.getActivity();
                if (mainActivity2 != null) {
                    FreeServersFragment fragment = new FreeServersFragment();
                    mainActivity2.replaceFragment(fragment, true);
                    return;
                }
                // Only reached while not connected; a null activity at this point ends in throwNpe
                // rather than a silent no-op.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
