/*
 * Shows one product's monthly sales target as a list row. The DTO handed to setTarget becomes the
 * product name, the target amount and the achieved amount. setTarget stores it, marks bit 0x1
 * dirty and requests a rebind. executeBindings then snapshots and clears the bits under the lock
 * and writes all three texts from the stored DTO.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;

/**
 * Binding of market_product_sales_target_list_item: one product's sales target of the month, showing the product, the
 * target amount and the achieved amount.
 */
public class MarketProductSalesTargetListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTargetAmount;
    @NonNull
    public final TextView tvAchievedAmount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MarketProductSalesTargetDTO mTarget;

    public MarketProductSalesTargetListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root LinearLayout at index 0 and the three tagged text views
        // at indexes 1 to 3. No includes or id-only views exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketProductSalesTargetListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvTargetAmount = (TextView) bindings[2];
        this.tvTargetAmount.setTag(null);
        this.tvAchievedAmount = (TextView) bindings[3];
        this.tvAchievedAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit and 0x1 marks a new target, and executeBindings tests
            // both with the mask 0x3.
            mDirtyFlags = 0x2L;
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
        // No variable id is accepted, so callers must use setTarget to supply the row's data.
        return false;
    }

    public void setTarget(@Nullable MarketProductSalesTargetDTO target) {
        this.mTarget = target;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot-and-clear happens under the lock. A setTarget racing with the pass re-marks
        // bit 0x1 and requests another rebind rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketProductSalesTargetDTO target = mTarget;
        // Example: a fresh target leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so every text is
        // refreshed. A null target, product or amount makes that view's text null, leaving it
        // blank.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName,
                    target != null && target.getProduct() != null ? target.getProduct().getName() : null);
            TextViewBindingAdapter.setText(this.tvTargetAmount,
                    target != null && target.getTargetAmount() != null ? String.valueOf(target.getTargetAmount()) : null);
            TextViewBindingAdapter.setText(this.tvAchievedAmount,
                    target != null && target.getAchievedAmount() != null ? String.valueOf(target.getAchievedAmount()) : null);
        }
    }

    /**
     * Starts with all bits set and is overwritten with 0x2 by invalidateAll during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
