/*
 * Shows a market's code and name, taken from a MarketRxByRxFromDTO item, in a row layout. setItem
 * stores the item and sets bit 0x1. executeBindings reads dto.market and pushes its code and name
 * to two TextViews when that bit or the invalidate-all bit 0x2 is set. Two further views are
 * captured through the id map only, for the base class, and receive no bindings here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;

public class MarketCountBinding extends PrescriptionSummaryByTypeItemBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_VIEWS = new SparseIntArray();
    private final LinearLayout mboundView;

    private long mDirtyFlags = -1;

    static {
        SPARSE_INT_VIEWS.put(R.id.ll_type_wise_count, 3);
        SPARSE_INT_VIEWS.put(R.id.tv_count, 4);
    }

    public MarketCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: slots 0 to 2 are found by binding tags, and slots 3 and 4 come from
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INT_VIEWS));
    }

    private MarketCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[1]);
        this.mboundView = (LinearLayout) bindings[0];
        // Tags that located the root and the two market TextViews are cleared once those views are
        // captured.
        this.mboundView.setTag(null);
        this.tvMarketCode.setTag(null);
        this.tvMarketName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MarketRxByRxFromDTO dto) {
        // The item is not observed field by field, so edits inside the DTO appear only after
        // another setItem or invalidateAll.
        this.mDto = dto;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshot and cleared under the lock, so an item set during this pass is
        // bound by the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketRxByRxFromDTO dto = this.mDto;
        String dtoMarketName = null;
        String dtoMarketCode = null;
        MarketDTO dtoMarket = null;

        // A null item or a null market leaves both strings null; both TextViews are still updated,
        // and they receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dto != null) {
                // read dto.market
                dtoMarket = dto.getMarket();
            }


            if (dtoMarket != null) {
                // read dto.market.code
                dtoMarketCode = dtoMarket.getCode();
                // read dto.market.name
                dtoMarketName = dtoMarket.getName();
            }
        }
        // Code and name are written together under the same mask, so they cannot show values from
        // different items.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.tvMarketCode, dtoMarketCode);
            BindingAdapters.setText(this.tvMarketName, dtoMarketName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidate-all bit 0x2 is part of the only mask, 0x3, so this refreshes both
            // texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between a setItem or invalidateAll call and the pass that clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so no field change triggers a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): invalidate all
    flag mapping end*/

}
