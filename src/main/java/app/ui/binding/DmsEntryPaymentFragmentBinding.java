/*
 * Shows one variable, the payable amount, as text and holds an included spinner_layout for the
 * payment method. The parent owns the included SpinnerLayoutBinding: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to it.
 * setPayableAmount sets bit 0x1 and invalidateAll sets 0x2. executeBindings rewrites the amount
 * text when either bit is set, then runs the include's own pending bindings.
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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_entry_payment_fragment: the payment entry form with the payable amount, the
 * payment method, the amount and the submit button.
 */
public class DmsEntryPaymentFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root is 0, the amount text 1, the include 2, and the id-registered
        // amount field 3 and submit button 4.
        sIncludes = new IncludedLayouts(5);
        // Inside the view in slot 0, the include tagged spinner_layout is bound into slot 2 as a
        // binding of R.layout.spinner_layout.
        sIncludes.setIncludes(0, new String[] {"spinner_layout"}, new int[] {2}, new int[] {R.layout.spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etAmount;
    @NonNull
    public final SpinnerLayoutBinding layoutPaymentMethod;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mPayableAmount;

    public DmsEntryPaymentFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DmsEntryPaymentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.etAmount = (EditText) bindings[3];
        this.btnSubmit = (Button) bindings[4];
        this.layoutPaymentMethod = (SpinnerLayoutBinding) bindings[2];
        // Links the include to this binding, so a rebind that the include requests is scheduled
        // through this parent.
        setContainedBinding(this.layoutPaymentMethod);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full refresh also covers the spinner layout.
        layoutPaymentMethod.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own bits are clear.
        if (layoutPaymentMethod.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.payableAmount == variableId) {
            setPayableAmount((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPayableAmount(@Nullable String payableAmount) {
        this.mPayableAmount = payableAmount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payableAmount);
        super.requestRebind();
    }

    @Nullable
    public String getPayableAmount() {
        return mPayableAmount;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes LiveData with the same lifecycle owner.
        layoutPaymentMethod.setLifecycleOwner(lifecycleOwner);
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
        String payableAmount = mPayableAmount;

        // 0x3 covers the amount's bit and the full-refresh bit. Example:
        // setPayableAmount("150.00") leaves the flags at 0x1, and 0x1 & 0x3 is 1, so the text
        // becomes 150.00. A null amount clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, payableAmount);
        }
        // Runs after this binding's own writes, whatever the bits held, so the include's pending
        // changes are applied in the same pass.
        executeBindingsOn(layoutPaymentMethod);
    }

    @NonNull
    public static DmsEntryPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dms_entry_payment_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsEntryPaymentFragmentBinding bind(@NonNull View view) {
        return (DmsEntryPaymentFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_entry_payment_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
