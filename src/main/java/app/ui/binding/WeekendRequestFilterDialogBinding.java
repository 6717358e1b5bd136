/*
 * Binds the weekend request filter dialog layout. The root linear layout holds a year spinner
 * sub-layout, a status spinner sub-layout and an apply/cancel button bar, each found by id and
 * wrapped with its own binding. There are no variables. The single dirty bit 0x1 is set by
 * invalidateAll and cleared in executeBindings without touching the views.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of weekend_request_list_filter_dialog_fragment: the year and status filter of the
 * weekend requests.
 */
public class WeekendRequestFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.year_layout, 1);
        sViewsWithIds.put(R.id.status_layout, 2);
        // The ids take slots 1 to 3 in this order, matching the casts in the constructor.
        sViewsWithIds.put(R.id.buttons, 3);
    }

    @NonNull
    public final ApplyCancelLayoutBinding buttons;
    @NonNull
    public final StatusSpinnerLayoutBinding statusLayout;
    @NonNull
    public final YearSpinnerLayoutBinding yearLayout;
    @NonNull
    private final LinearLayout mboundView0;

    public WeekendRequestFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeekendRequestFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // YearSpinnerLayoutBinding.bind requires the year spinner inside the view and a
        // LinearLayout root, so a layout change there fails here during construction.
        this.yearLayout = YearSpinnerLayoutBinding.bind((View) bindings[1]);
        this.statusLayout = StatusSpinnerLayoutBinding.bind((View) bindings[2]);
        // These wrapped sub-bindings are not contained bindings, so rebinds of this binding leave
        // them alone.
        this.buttons = ApplyCancelLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying then zeroing the flags under the lock consumes the pending full refresh. No
            // view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static WeekendRequestFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.weekend_request_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeekendRequestFilterDialogBinding bind(@NonNull View view) {
        // The cast is valid only for a view inflated from
        // weekend_request_list_filter_dialog_fragment.
        return (WeekendRequestFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.weekend_request_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
