/*
 * Binds seen_rx_list_filter_dialog_fragment, which nests the date range layout as a data-bound
 * include and two other layouts bound as plain views. The date range child is linked to this
 * binding, so invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass
 * through to it. The status and button layouts are wrapped once by their own bind methods and keep
 * no dirty state here. The one variable, viewModel, sets bit 0x1; bit 0x2 marks a full invalidate.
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

import app.synorio.SynoRioFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of seen_rx_list_filter_dialog_fragment: the date range and status filter of the seen Rx
 * list.
 */
public class FilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The root in slot 0 includes filter_date_range_layout, whose binding object, not a View,
        // is placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"filter_date_range_layout"}, new int[] {1}, new int[] {R.layout.filter_date_range_layout});
        sViewsWithIds = new SparseIntArray();
        // These two are mapped by id as views, so slots 2 and 3 hold View objects that the
        // constructor wraps itself.
        sViewsWithIds.put(R.id.status_layout, 2);
        sViewsWithIds.put(R.id.button_layout, 3);
    }

    @NonNull
    public final FilterActionLayoutBinding buttonLayout;
    @NonNull
    public final FilterDateRangeLayoutBinding dateLayout;
    @NonNull
    public final StatusSpinnerLayoutBinding statusLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SynoRioFilterViewModel mViewModel;

    public FilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateLayout = (FilterDateRangeLayoutBinding) bindings[1];
        // Links the child so its rebind requests go through this binding instead of being
        // scheduled on their own.
        setContainedBinding(this.dateLayout);
        this.statusLayout = StatusSpinnerLayoutBinding.bind((View) bindings[2]);
        // FilterActionLayoutBinding.bind throws NullPointerException if the cancel or apply button
        // is missing, so construction fails rather than leaving a null field.
        this.buttonLayout = FilterActionLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next pass redraw the dates, not only this
        // layout.
        dateLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the date layout still counts, since the executeBindings here is
        // what runs it.
        if (dateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SynoRioFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SynoRioFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SynoRioFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included date layout uses the same owner as this binding.
        dateLayout.setLifecycleOwner(lifecycleOwner);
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
        SynoRioFilterViewModel viewModel = mViewModel;
        // Runs the date layout's pending bindings in the same pass.
        executeBindingsOn(dateLayout);
    }

    @NonNull
    public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.seen_rx_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterDialogBinding bind(@NonNull View view) {
        return (FilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.seen_rx_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
