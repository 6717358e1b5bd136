/*
 * Fills one market row from a MarketRxCalendarDTO: the market name and the Rx, prescriber and
 * chamber Rx totals as text. showChamberRx switches the chamber count and its border on or off.
 * Three dirty bits drive this: 0x1 for the item, 0x2 for showChamberRx and 0x4 for invalidate-all.
 * executeBindings sets the texts when the 0x5 mask matches and sets visibility when the 0x6 mask
 * matches, so changing one variable leaves the other group alone. tvMarketLevel is mapped by id,
 * and this binding never writes to it.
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

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_by_market_list_item: the Rx, prescriber and chamber Rx counts of
 * one market; the chamber column shows while showChamberRx is true.
 */
public class PrescriptionSummaryByMarketItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_market_level is the only view found by id and takes slot 6. Slots 1–5 are the tagged
        // views that the expressions write, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_market_level, 6);
    }

    @NonNull
    public final View borderChamberRxCount;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvMarketChamberRxCount;
    @NonNull
    public final TextView tvMarketLevel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrescriberCount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MarketRxCalendarDTO mItem;
    private boolean mShowChamberRx;

    public PrescriptionSummaryByMarketItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root, five tagged views and the market level view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PrescriptionSummaryByMarketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        // Its tag is not cleared because it was located by id, not by a binding tag.
        this.tvMarketLevel = (TextView) bindings[6];
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        this.tvPrescriberCount = (TextView) bindings[3];
        this.tvPrescriberCount.setTag(null);
        this.borderChamberRxCount = (View) bindings[4];
        this.borderChamberRxCount.setTag(null);
        this.tvMarketChamberRxCount = (TextView) bindings[5];
        this.tvMarketChamberRxCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x4 is set, and it falls inside both the 0x5 and 0x6 masks, so the next pass
            // rewrites every text and both visibilities.
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setItem((MarketRxCalendarDTO) variable);
        } else if (BR.showChamberRx == variableId) {
            // The cast to Boolean is auto-unboxed into the boolean parameter, so passing null
            // throws NullPointerException.
            setShowChamberRx((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable MarketRxCalendarDTO item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 lies in the 0x5 mask only, so a new item rewrites the four texts and leaves
            // visibility as it was.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public MarketRxCalendarDTO getItem() {
        return mItem;
    }

    public void setShowChamberRx(boolean showChamberRx) {
        this.mShowChamberRx = showChamberRx;
        synchronized(this) {
            // 0x2 lies in the 0x6 mask only, so toggling this flag changes visibility without
            // touching the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showChamberRx);
        super.requestRebind();
    }

    public boolean getShowChamberRx() {
        return mShowChamberRx;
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
            // Bits are taken and cleared under the lock. A setter that runs after this point marks
            // a new bit and schedules a further pass.
            mDirtyFlags = 0;
        }
        MarketRxCalendarDTO item = mItem;
        boolean showChamberRx = mShowChamberRx;

        // Example: after only setItem, dirtyFlags is 0x1; 0x1 & 0x5 = 0x1, so the texts update,
        // while 0x1 & 0x6 = 0, so the visibility blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, item != null && item.getMarket() != null ? item.getMarket().getName() : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // String.valueOf runs only on a non-null total. A null item or a null total sets null
            // text rather than the word "null".
            TextViewBindingAdapter.setText(this.tvCount, item != null && item.getTotalRxCount() != null ? String.valueOf(item.getTotalRxCount()) : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrescriberCount, item != null && item.getTotalPrescriberCount() != null ? String.valueOf(item.getTotalPrescriberCount()) : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The chamber count text is filled even while showChamberRx is false. Only its
            // visibility depends on the flag.
            TextViewBindingAdapter.setText(this.tvMarketChamberRxCount, item != null && item.getTotalChamberRxCount() != null ? String.valueOf(item.getTotalChamberRxCount()) : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The border and the chamber count both take the same showChamberRx value, so they
            // always show or hide together.
            BindingAdapters.setVisible(this.borderChamberRxCount, showChamberRx);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.tvMarketChamberRxCount, showChamberRx);
        }
    }

    @NonNull
    public static PrescriptionSummaryByMarketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_summary_by_market_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionSummaryByMarketItemBinding bind(@NonNull View view) {
        return (PrescriptionSummaryByMarketItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_summary_by_market_list_item);
    }

    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
