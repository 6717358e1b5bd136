/*
 * Wraps the root LinearLayout of the sample stock filter dialog and its two included layouts,
 * bound as a TypeSpinnerLayoutBinding and a FilterActionLayoutBinding. No variables or expressions
 * are bound. mDirtyFlags only tells whether the full bind queued by the constructor has run yet.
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
 * Binding of sample_stock_list_filter_dialog_fragment: the type filter of the sample stock.
 */
public class VeldeTroListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // type_section takes slot 1 and actions slot 2; with the root in slot 0, the mapped array
        // needs 3 entries.
        sViewsWithIds.put(R.id.type_section, 1);
        sViewsWithIds.put(R.id.actions, 2);
    }

    @NonNull
    public final FilterActionLayoutBinding actions;
    @NonNull
    public final TypeSpinnerLayoutBinding typeSection;
    @NonNull
    private final LinearLayout mboundView0;

    public VeldeTroListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VeldeTroListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included root view is handed to its layout's bind to get a typed child binding.
        this.typeSection = TypeSpinnerLayoutBinding.bind((View) bindings[1]);
        this.actions = FilterActionLayoutBinding.bind((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Looks only at this binding's flag, not at the included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variables.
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
            dirtyFlags = mDirtyFlags;
            // There is nothing to evaluate; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VeldeTroListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.sample_stock_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VeldeTroListFilterDialogFragmentBinding bind(@NonNull View view) {
        // Expects the root view of sample_stock_list_filter_dialog_fragment and uses the default
        // component.
        return (VeldeTroListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sample_stock_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
