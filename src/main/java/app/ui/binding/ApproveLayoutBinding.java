/*
 * Binds the approve and reject buttons to a single showApprove flag. setShowApprove, or
 * setVariable with the showApprove id, stores the flag, raises bit 0x1 in mDirtyFlags under the
 * lock and requests a rebind. invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * bits and, when either bit is set, passes the same flag for both buttons to
 * BindingAdapters.setVisible. The two buttons therefore always get the same value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of approve_layout: the approve and reject buttons, shown while showApprove is true.
 */
public class ApproveLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;
    @NonNull
    private final LinearLayout mboundView0;
    private boolean mShowApprove;

    public ApproveLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root and the two buttons. They are found by binding tag, so
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ApproveLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnApprove = (Button) bindings[1];
        // The tags are cleared once the views are captured, so they are not matched again as bound
        // views.
        this.btnApprove.setTag(null);
        this.btnReject = (Button) bindings[2];
        this.btnReject.setTag(null);
        setRootTag(root);
        // The first bind applies the default false flag to both buttons before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending 0x1. The 0x3 mask in executeBindings still
            // catches it, so both buttons are rewritten.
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
        if (BR.showApprove == variableId) {
            // The value is unboxed from Boolean, so passing null for this id throws
            // NullPointerException, and a non-Boolean value throws ClassCastException.
            setShowApprove((Boolean) variable);
        } else {
            // Any other id returns false and leaves the flag unchanged.
            return false;
        }
        return true;
    }

    public void setShowApprove(boolean showApprove) {
        // The flag is written before its bit is raised, so the bind that sees 0x1 reads the new
        // value.
        this.mShowApprove = showApprove;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showApprove);
        // The rebind is deferred, so toggling the flag several times in one frame ends in a single
        // bind with the last value.
        super.requestRebind();
    }

    public boolean getShowApprove() {
        return mShowApprove;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change
        // callback is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs mid-bind leave
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showApprove = mShowApprove;

        // For example, after setShowApprove(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // true is passed for the approve button. After invalidateAll the flags are 0x2, which also
        // matches the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.btnApprove, showApprove);
        }

        // The reject button uses the same mask and the same flag, so it always follows the approve
        // button.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.btnReject, showApprove);
        }
    }

    @NonNull
    public static ApproveLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.approve_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ApproveLayoutBinding bind(@NonNull View view) {
        return (ApproveLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.approve_layout);
    }

    /**
     * The initializer runs before the constructor body, where invalidateAll replaces this all-ones
     * value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
