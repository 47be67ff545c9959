/*
 * Maps the only data-bound layout, fragment_main, to its generated binding class for the data
 * binding library. The library passes a layout resource id and an inflated root view.
 * getDataBinder checks the root's tag and builds a FragmentMainBindingImpl, and getLayoutId turns
 * that same tag back into the resource id.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wecr.supervpn.R;

import app.ui.binding.FragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Maps a layout resource id to an internal index. SparseIntArray.get returns 0 for an absent
     * key, so an unknown layout falls through to null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.fragment_main, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // Lets the library also resolve bindings through the base adapters mapper.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (layoutIndex == 1) {
                if (!"layout/fragment_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                return new FragmentMainBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // fragment_main has no merge root, so no layout binds several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_main_0".equals(tag) ? R.layout.fragment_main : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
