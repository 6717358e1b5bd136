/*
 * Wraps the claims list layout, which is only a root and the claims container, and stores two
 * variables: a claim view model and the shared filter-state view model. Each variable has its own
 * dirty bit, 0x1 for the view model and 0x2 for the shared one, and invalidateAll uses 0x4.
 * setVariable sends a BR id to the matching setter, and each setter stores the value, ORs in its
 * bit and schedules a rebind. executeBindings takes a snapshot of the flags and of both variables
 * under the lock and clears the flags. Nothing reads the variables between passes except their
 * getters.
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

import app.expense.ExpenseClaimListFilterStateViewModel;
import app.expense.ExpenseClaimViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_list_fragment: the rows of expense claims.
 */
public class ExpenseClaimListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 in the mapBindings array; the root takes index 0.
        sViewsWithIds.put(R.id.claims_container, 1);
    }

    @NonNull
    public final LinearLayout claimsContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExpenseClaimViewModel mViewModel;
    @Nullable
    private ExpenseClaimListFilterStateViewModel mSharedViewModel;

    public ExpenseClaimListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 = the root plus the claims container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.claimsContainer = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With two variable bits (0x1, 0x2), the invalidate bit is the next one up, 0x4.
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
        // The ids are checked in turn; an unknown id returns false and leaves both fields
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ExpenseClaimViewModel) variable);
        } else if (BR.sharedViewModel == variableId) {
            setSharedViewModel((ExpenseClaimListFilterStateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExpenseClaimViewModel viewModel) {
        this.mViewModel = viewModel;
        // ORing keeps the other variable's bit: setting both before a pass gives 0x3, and both are
        // handled in one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimViewModel getViewModel() {
        return mViewModel;
    }

    public void setSharedViewModel(@Nullable ExpenseClaimListFilterStateViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            // Bit 0x2 is set only by this setter, so an executeBindings pass can tell a filter
            // change from a view model change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimListFilterStateViewModel getSharedViewModel() {
        return mSharedViewModel;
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
            // After this, hasPendingBindings reports false until a setter or invalidateAll sets a
            // bit again.
            mDirtyFlags = 0;
        }
        // Both variables are read after the lock is released, so a setter that races in sets a
        // fresh bit and is picked up by the next pass.
        ExpenseClaimViewModel viewModel = mViewModel;
        ExpenseClaimListFilterStateViewModel sharedViewModel = mSharedViewModel;
    }

    @NonNull
    public static ExpenseClaimListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimListFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_list_fragment);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
