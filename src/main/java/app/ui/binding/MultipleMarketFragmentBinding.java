/*
 * Wraps the multiple-market fragment layout, exposing its markets area as a separate
 * MarketsLayoutBinding and holding an editable flag as a binding variable. The markets area is
 * bound directly from its view rather than as a contained include, so invalidation and pending
 * checks here never reach it. setEditable stores the flag, sets bit 0x1 and schedules a rebind;
 * invalidateAll sets bit 0x2. Callers read the flag back through getEditable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of multiple_market_fragment: the chosen markets with the add button.
 */
public class MultipleMarketFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The markets area is found by its id and placed at index 1.
        sViewsWithIds.put(R.id.layout_markets, 1);
    }

    @NonNull
    public final MarketsLayoutBinding layoutMarkets;
    @NonNull
    private final LinearLayout mboundView0;
    private boolean mEditable;

    public MultipleMarketFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[2]: the root at 0 and the markets view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MultipleMarketFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Bound from the plain view with MarketsLayoutBinding.bind and not registered as
        // contained, so that child keeps its own rebind cycle.
        this.layoutMarkets = MarketsLayoutBinding.bind((View) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; 0x1 belongs to editable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Needs a non-null Boolean, because null fails when unboxed. Other ids return false.
        if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners added with addOnPropertyChangedCallback are notified at once, while the rebind
        // itself is deferred.
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    public boolean getEditable() {
        return mEditable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a later setEditable is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean editable = mEditable;
    }

    @NonNull
    public static MultipleMarketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.multiple_market_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultipleMarketFragmentBinding bind(@NonNull View view) {
        // Binds an existing multiple_market_fragment view with the default component.
        return (MultipleMarketFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.multiple_market_fragment);
    }

    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
