/*
 * Ties the monthly attendance filter dialog layout to four included child bindings (buttons, date
 * range, status spinner, market amount spinner) and to a container view for the market picker. It
 * also holds a view model and a BookingModel as binding variables. Construction maps the inflated
 * views into a six-slot array, wraps each include as a contained child binding, and marks
 * everything dirty. Setters record a bit in mDirtyFlags and schedule a rebind; executeBindings
 * then clears the flags and pushes pending work down to each child. Invalidation, pending checks
 * and the lifecycle owner are forwarded to all four children so they stay in step with this
 * binding.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.filter.BookingModel;
import attendance.MonthlyReportViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of attendance_monthly_report_filter_dialog_fragment: the monthly attendance filter with
 * its buttons, date range, status and market amount spinners and the market picker.
 */
public class MonthlyReportFilterBinding extends ViewDataBinding {

    /**
     * Says which layouts are included and in which slot; it is built once per class in the static
     * block below.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots used by mapBindings: index 0 is the root, 1 to 4 are the
        // includes and 5 is the market container.
        sIncludes = new IncludedLayouts(6);
        // All four includes sit under the view at index 0. Status and market amount both reuse
        // filter_spinner_layout, so only their slots 3 and 4 tell them apart.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // The market container has only an id and no include entry, so this mapping is how
        // mapBindings places it at index 5.
        sViewsWithIds.put(R.id.market_fragment_container, 5);
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding layoutDateRange;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutMarketAmount;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MonthlyReportViewModel mViewModel;
    @Nullable
    private BookingModel mFilterOptions;

    public MonthlyReportFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an Object[6] whose slots match the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MonthlyReportFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.marketFragmentContainer = (FragmentContainerView) bindings[5];
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registers the child as contained, so the child's rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutButtons);
        this.layoutDateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDateRange);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutStatus);
        this.layoutMarketAmount = (FilterSpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.layoutMarketAmount);
        // Stores this binding on the root view so bind can find it again for the same view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value is replaced by the single
        // full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 means rebind everything; bits 0x1 and 0x2 belong to the view model and the
            // filter options.
            mDirtyFlags = 0x4L;
        }
        // Each child keeps its own flags, so each must be invalidated too, or its views would keep
        // stale values.
        layoutButtons.invalidateAll();
        layoutDateRange.invalidateAll();
        layoutStatus.invalidateAll();
        layoutMarketAmount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any contained child still has dirty flags.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutDateRange.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutMarketAmount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the variable isn't part of this layout.
        // A value of the wrong type fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MonthlyReportViewModel) variable);
        } else if (BR.filterOptions == variableId) {
            setFilterOptions((BookingModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable MonthlyReportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed in under the lock, so a bit set while executeBindings reads the flags is either
            // seen now or kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules a later pass instead of binding now, so setting both variables in a row costs
        // one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public MonthlyReportViewModel getViewModel() {
        return mViewModel;
    }

    public void setFilterOptions(@Nullable BookingModel filterOptions) {
        this.mFilterOptions = filterOptions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filterOptions);
        super.requestRebind();
    }

    @Nullable
    public BookingModel getFilterOptions() {
        return mFilterOptions;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so each included layout observes with the same owner as this one.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutDateRange.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutMarketAmount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step; a setter that runs after this marks the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonthlyReportViewModel viewModel = mViewModel;
        BookingModel filterOptions = mFilterOptions;
        // Each contained child is brought up to date within this same pass.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutDateRange);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutMarketAmount);
    }

    @NonNull
    public static MonthlyReportFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the dialog layout with the default binding component; attachToRoot decides
        // whether the view is added to root.
        return inflateInternal(inflater, R.layout.attendance_monthly_report_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MonthlyReportFilterBinding bind(@NonNull View view) {
        return (MonthlyReportFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attendance_monthly_report_filter_dialog_fragment);
    }

    /**
     * Starts as all ones so every bit reads dirty until the constructor's invalidateAll narrows
     * it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
