/*
 * Fills one row with an allocation's product name and quantity. setAllocation stores a
 * VeldeTroAllocationDTO and raises bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * copies and clears the flags under the lock and rewrites both texts when either bit is set. The
 * approve button is only mapped and exposed, with no binding of its own here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.VeldeTroAllocationDTO;

import app.menu.ProductHelper;

/**
 * Binding of sample_stock_allocation_list_item: one allocation's product and quantity, with the
 * button that approves it.
 */
public class VeldeTroAllocationListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvProduct;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final Button btnApprove;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private VeldeTroAllocationDTO mAllocation;

    public VeldeTroAllocationListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in layout order: root, product, quantity and approve button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VeldeTroAllocationListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProduct = (TextView) bindings[1];
        this.tvProduct.setTag(null);
        this.tvQuantity = (TextView) bindings[2];
        this.tvQuantity.setTag(null);
        this.btnApprove = (Button) bindings[3];
        this.btnApprove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Refuses every id, so the allocation can be supplied only through setAllocation.
        return false;
    }

    public void setAllocation(@Nullable VeldeTroAllocationDTO allocation) {
        this.mAllocation = allocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No property observers are notified; only a rebind is queued.
        super.requestRebind();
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
        VeldeTroAllocationDTO allocation = mAllocation;
        // Example: 0x2 from invalidateAll plus 0x1 from setAllocation is 0x3, and any nonzero
        // result under the mask triggers the update.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no allocation both texts get null. The product text comes from
            // ProductHelper.productDisplayName with the root view's context.
            TextViewBindingAdapter.setText(this.tvProduct, allocation != null
                    ? ProductHelper.productDisplayName(getRoot().getContext(), allocation.getProduct()) : null);
            // A null quantity also gives null, not the string "null"; otherwise the String.valueOf
            // form of the quantity is shown.
            TextViewBindingAdapter.setText(this.tvQuantity,
                    allocation != null && allocation.getQuantity() != null ? String.valueOf(allocation.getQuantity()) : null);
        }
    }

    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
