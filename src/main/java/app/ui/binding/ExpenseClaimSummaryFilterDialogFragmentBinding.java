/*
 * Ties the filter dialog's root to two included layouts, a month-and-year picker and a spinner,
 * plus a button row that is bound separately. The constructor maps the tagged tree into four
 * slots. It adopts slots 1 and 2 as contained bindings, so invalidation, pending checks, the
 * lifecycle owner and execution cascade to them, and it binds slot 3 on its own. The layout
 * declares no variables, so setVariable refuses every id and executeBindings only runs the two
 * children.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_summary_filter_dialog_fragment: the expense claim summary filter with
 * its month and year and status spinners and the buttons.
 */
public class ExpenseClaimSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 and 2 are the includes listed under the root, and 3 is the
        // view found by id.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"filter_month_year_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_month_year_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The button row is found by its view id rather than by a tag, which is why slot 3 gets no
        // setTag(null).
        sViewsWithIds.put(R.id.buttons, 3);
    }

    @NonNull
    public final FilterActionLayoutBinding buttons;
    @NonNull
    public final FilterMonthYearLayoutBinding monthYear;
    @NonNull
    public final FilterSpinnerLayoutBinding status;
    @NonNull
    private final LinearLayout mboundView0;

    public ExpenseClaimSummaryFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // buttons is bound on its own and is not made a contained binding, so invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings here do not reach it.
        this.buttons = FilterActionLayoutBinding.bind((View) bindings[3]);
        this.monthYear = (FilterMonthYearLayoutBinding) bindings[1];
        setContainedBinding(this.monthYear);
        this.status = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.status);
        setRootTag(root);
        // Comes last because invalidateAll calls into monthYear and status, which must already be
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so one call here forces the includes to rebind in the
        // same pass.
        monthYear.invalidateAll();
        status.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are read under the lock and the children are asked afterwards, outside it. Any
        // one of them pending makes the whole dialog pending.
        if (monthYear.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the includes observe with the same owner as this binding.
        monthYear.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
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
        // Runs each contained child's pending bindings in order, month and year first, then
        // status.
        executeBindingsOn(monthYear);
        executeBindingsOn(status);
    }

    @NonNull
    public static ExpenseClaimSummaryFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_summary_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimSummaryFilterDialogFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimSummaryFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_summary_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
