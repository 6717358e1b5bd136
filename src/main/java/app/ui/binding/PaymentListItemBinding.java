/*
 * Holds the three text views of a payment row and fills them from two variables, a PaymentDto and
 * a user label string. Setting either variable stores it, marks a dirty bit (0x1 for the payment,
 * 0x2 for the label) and requests a rebind. executeBindings then takes the bits under the object's
 * lock and rewrites only the views whose bits are set. Bit 0x4 stands for a full refresh; the
 * constructor sets it through invalidateAll, so the first pass fills all three views.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of payment_list_item: one payment row (chemist, date and user). The DMS payment list
 * (dms_payment_list_item) uses the same binding.
 */
public class PaymentListItemBinding extends ViewDataBinding {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds all four views
     * through their layout tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private PaymentDto mPayment;
    @Nullable
    private String mUserLabel;

    public PaymentListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root LinearLayout, and indices 1 to 3 are the chemist, date
        // and user label texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PaymentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding watches no observable fields, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, so the view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending 0x1 or 0x2 bit is dropped; 0x4
            // already rewrites every view.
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
        if (BR.payment == variableId) {
            setPayment((PaymentDto) variable);
        } else if (BR.userLabel == variableId) {
            setUserLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPayment(@Nullable PaymentDto payment) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value.
        this.mPayment = payment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payment);
        super.requestRebind();
    }

    @Nullable
    public PaymentDto getPayment() {
        return mPayment;
    }

    public void setUserLabel(@Nullable String userLabel) {
        this.mUserLabel = userLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userLabel);
        super.requestRebind();
    }

    @Nullable
    public String getUserLabel() {
        return mUserLabel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen in one locked step; a setter called while the views are
            // being updated sets a new bit and so triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentDto payment = mPayment;
        String userLabel = mUserLabel;

        // 0x5 is the payment bit plus the full-refresh bit. Example: after only setUserLabel the
        // flags are 0x2, and 0x2 & 0x5 is 0, so chemist and date are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null payment, or a payment without a chemist, gives null text rather than a
            // NullPointerException.
            TextViewBindingAdapter.setText(this.mboundView1, payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, payment != null ? payment.getPaidAt() : null);
        }

        // 0x6 is the label bit plus the full-refresh bit, so a new payment alone (0x1) leaves the
        // label view untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, userLabel);
        }
    }

    @NonNull
    public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates payment_list_item with the app-wide default binding component.
        return inflateInternal(inflater, R.layout.payment_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentListItemBinding bind(@NonNull View view) {
        // Binds an already inflated view; the cast assumes the view came from payment_list_item.
        return (PaymentListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_list_item);
    }

    /**
     * All bits are set at declaration; the constructor's invalidateAll narrows this to 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
