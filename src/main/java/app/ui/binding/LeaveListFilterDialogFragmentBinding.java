/*
 * Builds the leave filter dialog from four reused layouts. Two filter_spinner_layout includes, for
 * status and leave type, are held as child bindings; a close and apply button layout and a start
 * and end date layout are bound separately from their root views. The class stores a
 * LeaveFilterViewModel and a SharedViewModel under dirty bits 0x1 and 0x2, and uses 0x4 for a full
 * refresh. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to the two spinner bindings, so those refresh and observe together with this one.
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

import leave.LeaveFilterViewModel;
import leave.SharedViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of leave_list_filter_dialog_fragment: the leave filter with its buttons, date range and
 * status and leave type spinners.
 */
public class LeaveListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the two included spinner layouts and the two id-mapped views.
        sIncludes = new IncludedLayouts(5);
        // Both includes sit inside the view at slot 0 and go to slots 1 and 2, which is why
        // mapBindings puts FilterSpinnerLayoutBinding objects in those slots.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_buttons, 3);
        // The button and date layouts are mapped by id rather than as includes, so their slots
        // hold plain Views.
        sViewsWithIds.put(R.id.layout_date_range, 4);
    }

    @NonNull
    public final CloseApplyButtonsLayoutBinding layoutButtons;
    @NonNull
    public final StartEndDateButtonLayoutBinding layoutDateRange;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutLeaveType;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private LeaveFilterViewModel mViewModel;
    @Nullable
    private SharedViewModel mSharedViewModel;

    public LeaveListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeaveListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two layouts get their own bind call and are not passed to setContainedBinding, so
        // the pass-through methods below do not reach them.
        this.layoutButtons = CloseApplyButtonsLayoutBinding.bind((View) bindings[3]);
        this.layoutDateRange = StartEndDateButtonLayoutBinding.bind((View) bindings[4]);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[1];
        // Links the child to this binding, so rebind requests from the child are routed through
        // this one.
        setContainedBinding(this.layoutStatus);
        this.layoutLeaveType = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutLeaveType);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the refresh bit; the children are invalidated separately just below so their
            // views refill too.
            mDirtyFlags = 0x4L;
        }
        layoutStatus.invalidateAll();
        layoutLeaveType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first, then each spinner child; any pending one makes
        // the whole binding pending.
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutLeaveType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A wrong object type makes the cast throw ClassCastException; unknown ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((LeaveFilterViewModel) variable);
        } else if (BR.sharedViewModel == variableId) {
            setSharedViewModel((SharedViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable LeaveFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps the other pending bits; for example, setViewModel followed by
            // setSharedViewModel leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public LeaveFilterViewModel getViewModel() {
        return mViewModel;
    }

    public void setSharedViewModel(@Nullable SharedViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public SharedViewModel getSharedViewModel() {
        return mSharedViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The spinner children get the same owner, so their observation is tied to the same
        // lifecycle as this binding.
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutLeaveType.setLifecycleOwner(lifecycleOwner);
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
        LeaveFilterViewModel viewModel = mViewModel;
        SharedViewModel sharedViewModel = mSharedViewModel;
        // Runs any pending bindings of each spinner child in this same pass, status first.
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutLeaveType);
    }

    @NonNull
    public static LeaveListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.leave_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LeaveListFilterDialogFragmentBinding bind(@NonNull View view) {
        // Casts the result of binding the view against leave_list_filter_dialog_fragment, so the
        // view must be that layout's root.
        return (LeaveListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leave_list_filter_dialog_fragment);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
