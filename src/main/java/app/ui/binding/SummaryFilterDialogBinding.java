/*
 * Binds a filter dialog whose root LinearLayout holds a date-range include, three spinner includes
 * for market level, area and status, and a button row found by id. The four includes are data
 * bindings kept in step with this one through invalidation, pending checks, the lifecycle owner
 * and execution. The button row is a plain view binding and takes part in none of these. Setting
 * the view model raises a dirty bit and requests a rebind.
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

import app.prescription.ApprovalViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_filter_dialog_fragment: the date range, market level, area and
 * status filter of the prescription summary.
 */
public class SummaryFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // The four includes under root slot 0 go to slots 1 through 4: the date range, then three
        // spinner layouts read as market level, area and status in that order. Reordering them in
        // the layout would swap which field gets which spinner.
        sIncludes.setIncludes(0, new String[] {"filter_date_range_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.filter_date_range_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The button row is located by id into slot 5 rather than bound as an include.
        sViewsWithIds.put(R.id.button_layout, 5);
    }

    @NonNull
    public final FilterSpinnerLayoutBinding areaLayout;
    @NonNull
    public final FilterActionLayoutBinding buttonLayout;
    @NonNull
    public final FilterDateRangeLayoutBinding dateLayout;
    @NonNull
    public final FilterSpinnerLayoutBinding marketLevelLayout;
    @NonNull
    public final FilterSpinnerLayoutBinding statusLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ApprovalViewModel mViewModel;

    public SummaryFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root, the four includes and the button row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SummaryFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateLayout = (FilterDateRangeLayoutBinding) bindings[1];
        setContainedBinding(this.dateLayout);
        this.marketLevelLayout = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.marketLevelLayout);
        this.areaLayout = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.areaLayout);
        this.statusLayout = (FilterSpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.statusLayout);
        // The button row gets a view binding built from its view, so it is not registered as a
        // contained binding.
        this.buttonLayout = FilterActionLayoutBinding.bind((View) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full pass; bit 0x1 is raised by setViewModel.
            mDirtyFlags = 0x2L;
        }
        // Only the four included data bindings are invalidated, since the button row has no
        // binding cycle of its own.
        dateLayout.invalidateAll();
        marketLevelLayout.invalidateAll();
        areaLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending bindings keeps the dialog pending; they are checked in include
        // order.
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        if (marketLevelLayout.hasPendingBindings()) {
            return true;
        }
        if (areaLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not an ApprovalViewModel throws ClassCastException for this id; any
            // other id returns false.
            setViewModel((ApprovalViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ApprovalViewModel viewModel) {
        // The view model is stored before the flag is raised under the lock, so the next pass sees
        // this value.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ApprovalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner goes to the four includes only; the button row's view binding takes no
        // lifecycle owner.
        dateLayout.setLifecycleOwner(lifecycleOwner);
        marketLevelLayout.setLifecycleOwner(lifecycleOwner);
        areaLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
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
            // Taking a snapshot and clearing under the lock means a view model set during a pass
            // keeps its bit for the next pass.
            mDirtyFlags = 0;
        }
        ApprovalViewModel viewModel = mViewModel;
        // Brings each include up to date before this pass returns, in the same order they were
        // registered.
        executeBindingsOn(dateLayout);
        executeBindingsOn(marketLevelLayout);
        executeBindingsOn(areaLayout);
        executeBindingsOn(statusLayout);
    }

    @NonNull
    public static SummaryFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_summary_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SummaryFilterDialogBinding bind(@NonNull View view) {
        return (SummaryFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_summary_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
