/*
 * Shows a pricing entry as a row: the market name as the label, the unit price as whole-number
 * quantity text, and minus and plus buttons and the quantity field tied to an editable switch.
 * setItem and setEditable each record their value, set their own dirty bit and request a rebind;
 * executeBindings then updates only the views whose inputs changed. Views are found by binding
 * tags rather than ids, since sViewsWithIds is null, and each tag is cleared once read.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;
import app.model2.PricingInfo;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of product_quantity_list_item: a product with its quantity (kept in the unit price) and
 * the minus and plus buttons, which show while editable.
 */
public class ProductQuantityListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * A null map means every view is located through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button minusButton;
    @NonNull
    public final Button plusButton;
    @NonNull
    public final EditText quantityEdit;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private PricingInfo mItem;
    /**
     * Defaults to false, so until setEditable is called the first pass hides both buttons and
     * disables the quantity field.
     */
    private boolean mEditable;

    public ProductQuantityListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, label, minus, quantity and plus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductQuantityListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.minusButton = (Button) bindings[2];
        this.minusButton.setTag(null);
        this.quantityEdit = (EditText) bindings[3];
        this.quantityEdit.setTag(null);
        this.plusButton = (Button) bindings[4];
        this.plusButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means all bindings; 0x1 is the item and 0x2 the editable flag.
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
            setItem((PricingInfo) variable);
        } else if (BR.editable == variableId) {
            // Unboxing means a null value here throws NullPointerException, unlike item, which may
            // be null.
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is allowed; on the next pass both texts become null.
     */
    public void setItem(@Nullable PricingInfo item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public PricingInfo getItem() {
        return mItem;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PricingInfo item = mItem;
        boolean editable = mEditable;

        // Mask 0x5 is the item bit or the all bit. For example, after only setEditable(true) the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the texts are not rewritten and any quantity typed
        // in the field stays.
        if ((dirtyFlags & 0x5L) != 0) {
            // A missing item or market gives null text.
            TextViewBindingAdapter.setText(this.mboundView1, item != null && item.getMarket() != null ? item.getMarket().getName() : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The quantity is taken from the unit price's intValue, so the field holds a whole
            // number; a null item or price gives null text.
            TextViewBindingAdapter.setText(this.quantityEdit, item != null && item.getUnitPrice() != null ? String.valueOf(item.getUnitPrice().intValue()) : null);
        }

        // Mask 0x6 is the editable bit or the all bit; after the constructor the flags are 0x4, so
        // all five updates run once.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.minusButton, editable);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Disabling rather than hiding keeps the quantity visible when the row is not
            // editable.
            this.quantityEdit.setEnabled(editable);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.plusButton, editable);
        }
    }

    @NonNull
    public static ProductQuantityListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.product_quantity_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductQuantityListItemBinding bind(@NonNull View view) {
        return (ProductQuantityListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.product_quantity_list_item);
    }

    /**
     * Replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
