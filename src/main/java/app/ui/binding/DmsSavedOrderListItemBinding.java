/*
 * Fills one saved-order card by writing the chemist name of a ChamberEntity into the card's single
 * bound TextView. setOrder stores the entity, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets the full-rebind bit 0x2. executeBindings snapshots and clears the bits under
 * the instance lock. It rewrites the text when either bit is set, and passes null text when no
 * order is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import entity.ChamberEntity;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_saved_order_list_item: one saved order card, showing the name of its customer.
 */
public class DmsSavedOrderListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; both the CardView and the TextView are found
     * through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final CardView card;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private ChamberEntity mOrder;

    public DmsSavedOrderListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 2: index 0 is the CardView root and index 1 is the tagged TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DmsSavedOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Both tagged views have their binding tags cleared once they are mapped.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit 0x2 on its own is enough to pass the 0x3 test in
            // executeBindings, so the text is rewritten.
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
        // Only the order id is accepted; any other id returns false. A value that is not a
        // ChamberEntity fails the cast.
        if (BR.order == variableId) {
            setOrder((ChamberEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOrder(@Nullable ChamberEntity order) {
        this.mOrder = order;
        synchronized(this) {
            // Bit 0x1 records that the order changed. It is ORed in, so a pending full-rebind bit
            // 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Nullable
    public ChamberEntity getOrder() {
        return mOrder;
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
        ChamberEntity order = mOrder;

        // The mask 0x3 covers the order bit and the full-rebind bit. For example, flags of 0x1
        // after setOrder or 0x2 after invalidateAll give a nonzero result and rewrite the text;
        // flags of 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null order passes null text instead of dereferencing the entity.
            TextViewBindingAdapter.setText(this.mboundView1, order != null ? order.getChemistName() : null);
        }
    }

    @NonNull
    public static DmsSavedOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dms_saved_order_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsSavedOrderListItemBinding bind(@NonNull View view) {
        return (DmsSavedOrderListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_saved_order_list_item);
    }

    /**
     * All bits are set until the constructor's call to invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
