/*
 * Shows the name of one Market in a TextView inside a LinearLayout exposed as container. setMarket
 * stores the market, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings writes the name whenever either bit is set, reading it from the stored market at
 * that time.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.Market;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of leaf_market_list_item: one market without sub-markets, showing its name.
 */
public class LeafMarketListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so both views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Market mMarket;

    public LeafMarketListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LeafMarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // Clears the binding tag used to locate the root.
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the refresh bit; it falls inside the 0x3 mask, so the name is written on the
            // first pass.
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
        if (BR.market == variableId) {
            // A non-Market object makes the cast throw ClassCastException; null is accepted and
            // later passes null to setText.
            setMarket((Market) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMarket(@Nullable Market market) {
        this.mMarket = market;
        synchronized(this) {
            // Uses OR rather than assignment, so a pending refresh bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.market);
        super.requestRebind();
    }

    @Nullable
    public Market getMarket() {
        return mMarket;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and getName use the same reference.
        Market market = mMarket;

        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setMarket(null) leaves the flags at 0x1, which passes the 0x3 mask, so
            // the view gets null instead of a getName call on null.
            TextViewBindingAdapter.setText(this.mboundView1, market != null ? market.getName() : null);
        }
    }

    @NonNull
    public static LeafMarketListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates leaf_market_list_item with the default binding component.
        return inflateInternal(inflater, R.layout.leaf_market_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LeafMarketListItemBinding bind(@NonNull View view) {
        return (LeafMarketListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leaf_market_list_item);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
