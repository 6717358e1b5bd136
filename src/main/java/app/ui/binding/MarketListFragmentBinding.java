/*
 * Wraps market_list_fragment so its recycler list and floating add button are reachable as typed
 * fields. The static id table gives each view its slot in the array that mapBindings fills for the
 * constructor. The root's tag is replaced by this binding and a rebind is requested at once; as no
 * variable exists, every rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of market_list_fragment: the list of markets and its add button.
 */
public class MarketListFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts in market_list_fragment.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_list, 1);
        // Slots 1 and 2 follow the root at slot 0; the constructor's casts rely on this order.
        sViewsWithIds.put(R.id.add_button, 2);
    }

    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final RecyclerView marketList;
    @NonNull
    private final FrameLayout mboundView0;

    public MarketListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover the root, the list and the add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag on the root so that setRootTag can mark it with this binding.
        this.mboundView0.setTag(null);
        this.marketList = (RecyclerView) bindings[1];
        this.addButton = (FloatingActionButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags, since a full refresh covers any earlier bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending for as long as invalidateAll's bit has not been cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        long dirtyFlags;
        synchronized(this) {
            // Copied and zeroed together under the lock that also guards the write in
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MarketListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent for the new binding.
        return inflateInternal(inflater, R.layout.market_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketListFragmentBinding bind(@NonNull View view) {
        return (MarketListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.market_list_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
