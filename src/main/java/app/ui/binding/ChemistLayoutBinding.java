/*
 * Looks up only the root view, since the layout has no id-mapped views and no includes, and keeps
 * one Customer variable. Setting the customer sets bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2; executeBindings takes and clears both under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.entity.Customer;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_layout: the chosen customer of an order or visit form.
 */
public class ChemistLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so mapBindings fills only slot 0, the root, and the array has size 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Customer mCustomer;

    public ChemistLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChemistLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag by which mapBindings found the root; setRootTag then stores this binding
        // on it so DataBindingUtil.getBinding can find this instance from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind replaces any pending 0x1, since the pass reads the customer anyway.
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
        if (BR.customer == variableId) {
            // A null customer is accepted; a value of another type throws ClassCastException.
            setCustomer((Customer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCustomer(@Nullable Customer customer) {
        // Stored before the flag is raised under the lock, so a pass that reads bit 0x1 under that
        // lock also sees the new customer.
        this.mCustomer = customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.customer);
        super.requestRebind();
    }

    @Nullable
    public Customer getCustomer() {
        return mCustomer;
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
            // Reset inside the same lock as the read, so a flag raised during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        Customer customer = mCustomer;
    }

    @NonNull
    public static ChemistLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistLayoutBinding bind(@NonNull View view) {
        return (ChemistLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
