/*
 * Shows a VeldeTroDTO's product name and quantity in one row. setStock stores the item and raises
 * bit 0x1, invalidateAll sets 0x2, and each queues a rebind. executeBindings takes and clears the
 * flags under the lock and rewrites both TextViews when either bit is set.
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

import com.dalveno.generic.dto.VeldeTroDTO;

import app.menu.ProductHelper;

/**
 * Binding of sample_stock_list_item: one sample's product and the quantity in stock.
 */
public class VeldeTroListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvProduct;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private VeldeTroDTO mStock;

    public VeldeTroListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, product text and quantity text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VeldeTroListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProduct = (TextView) bindings[1];
        this.tvProduct.setTag(null);
        this.tvQuantity = (TextView) bindings[2];
        this.tvQuantity.setTag(null);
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
        // Every id is refused; the stock item is set only through setStock.
        return false;
    }

    public void setStock(@Nullable VeldeTroDTO stock) {
        this.mStock = stock;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setStock during the pass raises a fresh bit, so it is picked up by the next pass.
            mDirtyFlags = 0;
        }
        VeldeTroDTO stock = mStock;
        // Example: a new row has 0x2, setStock makes it 0x3, and 0x3 & 0x3 is nonzero, so both
        // texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null stock leaves null in both views. The product name is resolved through
            // ProductHelper with the root's context.
            TextViewBindingAdapter.setText(this.tvProduct, stock != null
                    ? ProductHelper.productDisplayName(getRoot().getContext(), stock.getProduct()) : null);
            // A missing quantity also yields null text.
            TextViewBindingAdapter.setText(this.tvQuantity,
                    stock != null && stock.getQuantity() != null ? String.valueOf(stock.getQuantity()) : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
