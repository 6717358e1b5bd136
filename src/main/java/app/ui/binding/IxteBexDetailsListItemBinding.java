/*
 * Shows one order-detail line: an OrderDetailDTO given through setDetail or setVariable fills the
 * first TextView with the product name and the second with the formatted quantity. setDetail sets
 * bit 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and both ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock and rewrites both texts
 * when either bit is set. Instances are made by inflate or bind, and both use the layout
 * doctor_order_details_list_item.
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

import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_details_list_item: one product line of an IxteBex (doctor order), its
 * product and quantity.
 */
public class IxteBexDetailsListItemBinding extends ViewDataBinding {

    /**
     * No layouts are included and no view is looked up by id, so mapBindings finds all three views
     * through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private OrderDetailDTO mDetail;

    public IxteBexDetailsListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root LinearLayout, slot 1 the
        // product text and slot 2 the quantity text. The casts in the private constructor depend
        // on these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IxteBexDetailsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared once the view is mapped, so it holds no layout marker afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both texts even if no detail is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full refresh. It replaces the flags instead of ORing into them,
            // because a full refresh already covers a pending 0x1.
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
        if (BR.detail == variableId) {
            setDetail((OrderDetailDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDetail(@Nullable OrderDetailDTO detail) {
        this.mDetail = detail;
        synchronized(this) {
            // Bit 0x1 marks a new detail. ORing keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailDTO getDetail() {
        return mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit and gets a later pass of its own.
            mDirtyFlags = 0;
        }
        // The detail is read once into a local, so both texts come from the same object even if
        // setDetail runs meanwhile.
        OrderDetailDTO detail = mDetail;

        // Example: after setDetail alone the flags are 0x1, and 0x1 & 0x3 = 1, so both texts
        // refresh. The all-ones start value also passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null detail or a null product gives null text instead of a NullPointerException.
            TextViewBindingAdapter.setText(this.mboundView1,
                    detail != null && detail.getProduct() != null ? detail.getProduct().getName() : null);
            TextViewBindingAdapter.setText(this.mboundView2,
                    detail != null ? CommonUtils.formatDecimal(detail.getQuantity()) : null);
        }
    }

    @NonNull
    public static IxteBexDetailsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_order_details_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IxteBexDetailsListItemBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from doctor_order_details_list_item.
        return (IxteBexDetailsListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.doctor_order_details_list_item);
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
