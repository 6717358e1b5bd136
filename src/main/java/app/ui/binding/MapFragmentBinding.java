/*
 * Holds typed references to the map_fragment views so callers reach the location text and the map
 * container without lookups. The static table maps each view id to its slot in the array that
 * mapBindings fills, and the private constructor reads slots 0 to 2 from that array. With no
 * variables, every rebind just clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of map_fragment: the position's text and the container of the map.
 */
public class MapFragmentBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location, 1);
        sViewsWithIds.put(R.id.map, 2);
    }

    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final FragmentContainerView map;
    @NonNull
    private final LinearLayout mboundView0;

    public MapFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MapFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the mapper matched the root by; setRootTag then attaches this binding to
        // the same view.
        this.mboundView0.setTag(null);
        this.tvLocation = (TextView) bindings[1];
        this.map = (FragmentContainerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates map_fragment and builds the binding through the default component, attaching to
        // root only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.map_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MapFragmentBinding bind(@NonNull View view) {
        // Looks up the binding for the view under the map_fragment layout id and casts it to this
        // type.
        return (MapFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.map_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
