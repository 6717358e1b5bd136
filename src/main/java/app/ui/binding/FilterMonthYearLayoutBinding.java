/*
 * Binds filter_month_year_layout, which is made of two includes of filter_spinner_layout held as
 * month and year. It has no variables of its own; it passes each whole-binding call to both
 * children: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. Because both
 * children are linked as contained bindings, a change in either one is scheduled through this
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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of filter_month_year_layout: the month and year spinners of a filter dialog.
 */
public class FilterMonthYearLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new IncludedLayouts(3);
        // Both includes hang off the root in slot 0 and take slots 1 and 2 in order; swapping the
        // index arrays would swap month and year.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
    }

    @NonNull
    public final FilterSpinnerLayoutBinding month;
    @NonNull
    public final FilterSpinnerLayoutBinding year;
    @NonNull
    private final LinearLayout mboundView0;

    public FilterMonthYearLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.month = (FilterSpinnerLayoutBinding) bindings[1];
        // Both fields must be assigned before the invalidateAll below, which calls into them and
        // would throw on a null child.
        setContainedBinding(this.month);
        this.year = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.year);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit and means a full invalidate; the children keep their own flags.
            mDirtyFlags = 0x1L;
        }
        month.invalidateAll();
        year.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either child has any, even if this binding's own flags are
        // clear.
        if (month.hasPendingBindings()) {
            return true;
        }
        if (year.hasPendingBindings()) {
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
        month.setLifecycleOwner(lifecycleOwner);
        year.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(month);
        // Both children run in this pass, month first, and each applies only what its own flags
        // mark.
        executeBindingsOn(year);
    }

    @NonNull
    public static FilterMonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.filter_month_year_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterMonthYearLayoutBinding bind(@NonNull View view) {
        return (FilterMonthYearLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_month_year_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
