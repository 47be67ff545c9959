/*
 * Builds the fragment_main binding by collecting the layout's views into an array once and handing
 * them to FragmentMainBinding. pendingFlags tracks whether a rebind is outstanding. The
 * constructor and invalidateAll set it to 1 and call requestRebind, and executeBindings clears it
 * because the layout has no expressions to evaluate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wecr.supervpn.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {
    /**
     * Maps view ids to slots 1 to 11 of the bindings array. Slot 0 holds the root view.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        sparseIds.put(R.id.toolbar, 1);
        sparseIds.put(R.id.category, 2);
        sparseIds.put(R.id.toolbar1, 3);
        sparseIds.put(R.id.selectionLayout, 4);
        sparseIds.put(R.id.flag1, 5);
        sparseIds.put(R.id.countryName2, 6);
        sparseIds.put(R.id.connectionStatus, 7);
        sparseIds.put(R.id.logTv, 8);
        sparseIds.put(R.id.vpnBtn, 9);
        sparseIds.put(R.id.fl_adplaceholder, 10);
        sparseIds.put(R.id.adView, 11);
    }

    public FragmentMainBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view));
    }

    private FragmentMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0, the root view, becomes the toolbar field, while the view with id toolbar (slot
        // 1) goes to the toolbarLayout argument.
        super(component, view, 0, (FrameLayout) bindings[11]
                , (FrameLayout) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[6], (FrameLayout) bindings[10], (ImageView) bindings[5], (TextView) bindings[8], (RelativeLayout) bindings[0], (LinearLayoutCompat) bindings[4], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3], (ImageView) bindings[9]);
        // Clears the layout tag on the root that AppDataBinderMapper checked before building this
        // binding.
        toolbar.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by their binding position.
    private static Object[] mapBindings(DataBindingComponent component, View view) {
        // Uses twelve slots, one for the root plus one for each of the eleven ids in sparseIds. No
        // included layouts are passed.
        return mapBindings(component, view, 12, null, sparseIds);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
