/*
 * Shows one market's name in a list row and exposes its remove button. setMarket stores the
 * market, sets dirty bit 0x1, notifies observers of BR.market and queues a rebind, while
 * invalidateAll sets bit 0x2. executeBindings writes the market's name into the text view whenever
 * either bit is set. setVariable lets generic code reach setMarket by the BR.market id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding of market_list_item: one chosen market with its name and the remove button.
 */
public class MarketListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the remove button has an id; the name view at slot 1 is found by its binding tag.
        sViewsWithIds.put(R.id.btn_remove, 2);
    }

    @NonNull
    public final ImageView btnRemove;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private Market mMarket;

    public MarketListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MarketListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnRemove = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit and lies apart from setMarket's 0x1, but both lead to
            // the name being rewritten.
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
            setMarket((Market) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMarket(@Nullable Market market) {
        this.mMarket = market;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding; the text itself changes only on the queued rebind.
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
        // Read once into a local so that the null check and getName use the same market.
        Market market = mMarket;

        // Mask 0x3 covers both bits. After setMarket the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // name is written; after invalidateAll, 0x2 & 0x3 = 2 also writes it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null market passes null text instead of calling getName.
            TextViewBindingAdapter.setText(this.mboundView1, market != null ? market.getName() : null);
        }
    }

    @NonNull
    public static MarketListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.market_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketListItemBinding bind(@NonNull View view) {
        return (MarketListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.market_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
