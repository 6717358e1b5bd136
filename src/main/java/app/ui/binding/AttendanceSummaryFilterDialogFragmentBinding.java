/*
 * Combines two included layouts, the filter buttons and the date range, with a container for the
 * market picker under one root. The parent drives its child bindings: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to both children, so
 * one pass on the parent refreshes the whole dialog. Setting a view model marks bit 0x1 and
 * schedules a rebind; invalidating everything uses bit 0x2.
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

import attendance.AttendanceSummaryViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of attendance_summary_filter_dialog_fragment: the attendance summary filter with its
 * buttons, date range and market picker.
 */
public class AttendanceSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: root 0, the two includes 1 and 2, the market container 3.
        sIncludes = new IncludedLayouts(4);
        // Both includes sit under the root at index 0; the layout names, slots and layout ids are
        // given in the same order, so the three arrays must stay aligned.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_date_range_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 3);
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterDateRangeLayoutBinding layoutDateRange;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AttendanceSummaryViewModel mViewModel;

    public AttendanceSummaryFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttendanceSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 holds a plain view, while slots 1 and 2 hold the child bindings that mapBindings
        // built for the included layouts.
        this.marketFragmentContainer = (FragmentContainerView) bindings[3];
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registers the child with this parent so its rebinds are driven from here.
        setContainedBinding(this.layoutButtons);
        this.layoutDateRange = (FilterDateRangeLayoutBinding) bindings[2];
        setContainedBinding(this.layoutDateRange);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit; 0x1 belongs to the view model.
            mDirtyFlags = 0x2L;
        }
        // Each child keeps its own dirty flags, so each is invalidated separately.
        layoutButtons.invalidateAll();
        layoutDateRange.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, since this binding's pass runs theirs as well.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutDateRange.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Casts without a check, so a value of another type for viewModel throws
            // ClassCastException.
            setViewModel((AttendanceSummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable AttendanceSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only the view model bit, leaving any pending invalidate-all bit in place.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewModel property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public AttendanceSummaryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so whatever they observe follows the dialog's lifecycle.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutDateRange.setLifecycleOwner(lifecycleOwner);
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
        AttendanceSummaryViewModel viewModel = mViewModel;
        // Runs each child's pending bindings in this same pass, after the parent's own flags are
        // cleared.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutDateRange);
    }

    @NonNull
    public static AttendanceSummaryFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.attendance_summary_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttendanceSummaryFilterDialogFragmentBinding bind(@NonNull View view) {
        return (AttendanceSummaryFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attendance_summary_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
