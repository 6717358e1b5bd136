/*
 * Wraps the claim filter dialog, which has three included layouts that are data-bound (month-year,
 * status, employee) and a buttons row that is wrapped from a plain view. The constructor makes
 * each included binding a contained child. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the three children in
 * a fixed order. A shared filter-state view model is stored through setSharedViewModel or
 * setVariable and marks dirty bit 0x1; invalidateAll uses bit 0x2. A rebind of the parent also
 * runs the children's pending bindings in the same pass, through executeBindingsOn.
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
import androidx.lifecycle.LifecycleOwner;

import app.expense.ExpenseClaimListFilterStateViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_list_filter_dialog_fragment: the expense claim filter with its month
 * and year, status and employee spinners and the buttons.
 */
public class ExpenseClaimListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the binding count passed to mapBindings below.
        sIncludes = new IncludedLayouts(5);
        // Inside the root (index 0), the three included layouts fill indexes 1, 2 and 3 as ready
        // binding objects; status and employee share one layout file but are separate instances.
        sIncludes.setIncludes(0, new String[] {"filter_month_year_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_month_year_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The buttons row is found by id alone, so index 4 holds a view, not a binding.
        sViewsWithIds.put(R.id.buttons, 4);
    }

    @NonNull
    public final FilterActionLayoutBinding buttons;
    @NonNull
    public final FilterSpinnerLayoutBinding employee;
    @NonNull
    public final FilterMonthYearLayoutBinding monthYear;
    @NonNull
    public final FilterSpinnerLayoutBinding status;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExpenseClaimListFilterStateViewModel mSharedViewModel;

    public ExpenseClaimListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Index 4 is a plain view, so it gets its own binding through bind; indexes 1 to 3 are
        // cast because mapBindings already built them.
        this.buttons = FilterActionLayoutBinding.bind((View) bindings[4]);
        this.monthYear = (FilterMonthYearLayoutBinding) bindings[1];
        // setContainedBinding makes the child send its rebind requests to this parent, so the
        // child refreshes during the parent's pass.
        setContainedBinding(this.monthYear);
        this.status = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.status);
        this.employee = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.employee);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit; 0x1 belongs to the shared view model.
            mDirtyFlags = 0x2L;
        }
        // Each child is marked dirty too, so a full invalidate redraws the included layouts as
        // well as this one.
        monthYear.invalidateAll();
        status.invalidateAll();
        employee.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after the parent's own flags; the first one with pending work ends
        // the check with true.
        if (monthYear.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        if (employee.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.sharedViewModel == variableId) {
            setSharedViewModel((ExpenseClaimListFilterStateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSharedViewModel(@Nullable ExpenseClaimListFilterStateViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimListFilterStateViewModel getSharedViewModel() {
        return mSharedViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every child so that the included layouts observe
        // lifecycle-aware data together with this one.
        super.setLifecycleOwner(lifecycleOwner);
        monthYear.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
        employee.setLifecycleOwner(lifecycleOwner);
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
            // Zeroing here leaves the children's own flags alone; each child clears those in its
            // own executeBindings.
            mDirtyFlags = 0;
        }
        ExpenseClaimListFilterStateViewModel sharedViewModel = mSharedViewModel;
        // The children run after this binding in month-year, status, employee order, inside the
        // same rebind pass.
        executeBindingsOn(monthYear);
        executeBindingsOn(status);
        executeBindingsOn(employee);
    }

    @NonNull
    public static ExpenseClaimListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimListFilterDialogFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_list_filter_dialog_fragment);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
