/*
 * Declares the abstract binding for fragment_main, which exposes seven of its views as final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMainBinding extends ViewDataBinding {
    public final FrameLayout category;
    public final TextView countryName2;
    public final ImageView flag;
    public final TextView logTv;
    public final RelativeLayout toolbar;
    public final LinearLayoutCompat selectionLayout;
    public final ImageView vpnButton;

    /**
     * The view arguments arrive in the order FragmentMainBindingImpl takes them from its binding
     * array. adView, connectionStatus, adPlaceholder, toolbarLayout and secondToolbarLayout are
     * not kept, and countryName and logView are stored as countryName2 and logTv.
     */
    public FragmentMainBinding(Object component, View view, int localFieldCount, FrameLayout adView, FrameLayout category, LinearLayout connectionStatus, TextView countryName, FrameLayout adPlaceholder, ImageView flag, TextView logView, RelativeLayout toolbar, LinearLayoutCompat selectionLayout, RelativeLayout toolbarLayout, RelativeLayout secondToolbarLayout, ImageView vpnButton) {
        super(component, view, localFieldCount);
        this.category = category;
        this.countryName2 = countryName;
        this.flag = flag;
        this.logTv = logView;
        this.toolbar = toolbar;
        this.selectionLayout = selectionLayout;
        this.vpnButton = vpnButton;
    }
}
