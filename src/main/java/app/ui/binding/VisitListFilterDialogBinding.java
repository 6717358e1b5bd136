/*
 * Binds the visit list filter dialog layout. It finds the root linear layout and three sub-layouts
 * (date range, status filter, button bar) by id, and wraps each sub-layout in its own binding. It
 * also holds a nullable filter view model. Setting the view model marks dirty bit 0x1 and
 * schedules a rebind, and invalidateAll marks bit 0x2. The rebind pass only consumes these flags,
 * so the sub-layouts are driven directly through the public fields.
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

import app.visit.VisitFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of visit_list_filter_dialog_fragment: the date range and status filter of the visit
 * list.
 */
public class VisitListFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root, so the three ids take
     * slots 1 to 3 and the array needs 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_range, 1);
        sViewsWithIds.put(R.id.status_filter, 2);
        sViewsWithIds.put(R.id.button_bar, 3);
    }

    @NonNull
    public final FilterActionLayoutBinding buttonBar;
    @NonNull
    public final DateRangeButtonLayoutBinding dateRange;
    @NonNull
    public final StatusSpinnerLayoutBinding statusFilter;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private VisitFilterViewModel mFilterViewModel;

    public VisitListFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 4 views, indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VisitListFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The sub-layouts are wrapped with their own bind methods rather than registered as
        // contained bindings, so invalidateAll and executeBindings here do not reach them.
        this.dateRange = DateRangeButtonLayoutBinding.bind((View) bindings[1]);
        this.statusFilter = StatusSpinnerLayoutBinding.bind((View) bindings[2]);
        this.buttonBar = FilterActionLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for a full refresh and bit 0x1 for the filter view model. Assigning
            // rather than OR-ing also replaces the all-ones starting value.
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
        // Only BR.filterViewModel is accepted. Any other id returns false, so the caller can tell
        // the variable is not declared in this layout. A value of another type throws
        // ClassCastException.
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((VisitFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterViewModel(@Nullable VisitFilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterViewModel);
        super.requestRebind();
    }

    @Nullable
    public VisitFilterViewModel getFilterViewModel() {
        return mFilterViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitFilterViewModel filterViewModel = mFilterViewModel;
    }

    @NonNull
    public static VisitListFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.visit_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitListFilterDialogBinding bind(@NonNull View view) {
        return (VisitListFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.visit_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
