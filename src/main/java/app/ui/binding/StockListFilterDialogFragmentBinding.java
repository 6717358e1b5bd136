/*
 * Binds a dialog layout whose root LinearLayout holds two included layouts, a top button bar and a
 * spinner section, each with its own binding. The parent declares no variables of its own. Its
 * work is to keep the child bindings in step with it, passing invalidation, pending-binding
 * checks, the lifecycle owner and execution down to both children, always in the same order.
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
 * Binding of stock_list_filter_dialog_fragment: the filter of the stock list.
 */
public class StockListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new IncludedLayouts(3);
        // The includes sit under root slot 0 and land in bindings slots 1 and 2. The names, slots
        // and layout ids are parallel arrays and must stay in the same order.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout});
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutFilter;
    @NonNull
    private final LinearLayout mboundView0;

    public StockListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two included bindings; no view is found by id, since
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StockListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registering each child ties it to this binding, so the framework drives its rebinds
        // together with this one.
        setContainedBinding(this.layoutButtons);
        this.layoutFilter = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutFilter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one dirty bit exists here because there are no variables; it just marks that a
            // full pass is due.
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated as well, so a full refresh of the dialog also refreshes
        // both included layouts.
        layoutButtons.invalidateAll();
        layoutFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either child counts as pending for the whole dialog, even when this
        // binding's own flags are clear.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutFilter.hasPendingBindings()) {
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
        // Passing the owner on lets each included layout observe lifecycle-aware data with the
        // same owner as the dialog.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutFilter.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings at once, so by the time the parent pass ends the
        // included layouts are current too.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutFilter);
    }

    @NonNull
    public static StockListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.stock_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StockListFilterDialogFragmentBinding bind(@NonNull View view) {
        return (StockListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.stock_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
