/*
 * Builds the field force filter dialog from two included layouts, a top button bar and a region
 * spinner, and holds a SyvaNorFilterViewModel variable for it. The constructor maps three tagged
 * slots, makes both includes contained bindings and invalidates everything. setViewModel stores
 * the model, raises bit 0x1 and queues a rebind. executeBindings clears the flags and runs the two
 * children's pending bindings, the buttons before the region spinner.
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

import syvanor.SyvaNorFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of field_force_list_filter_dialog_fragment: the field force filter with its buttons and
 * region spinner.
 */
public class FieldForceListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // Three slots: the root at 0 and the two includes at 1 and 2, both direct children of the
        // root. No view is looked up by id alone.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout});
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutRegion;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SyvaNorFilterViewModel mViewModel;

    public FieldForceListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FieldForceListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutButtons);
        this.layoutRegion = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutRegion);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; 0x1 belongs to the view model.
            mDirtyFlags = 0x2L;
        }
        // The includes are invalidated before the rebind request, so running this binding
        // refreshes them as well.
        layoutButtons.invalidateAll();
        layoutRegion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutRegion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id but BR.viewModel returns false. The cast throws for an object that is not a
        // SyvaNorFilterViewModel, while null is accepted.
        if (BR.viewModel == variableId) {
            setViewModel((SyvaNorFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SyvaNorFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the viewModel property hear of the change before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SyvaNorFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner, so their observers follow the dialog's lifecycle.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutRegion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step, so a concurrent setViewModel raises a
        // fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyvaNorFilterViewModel viewModel = mViewModel;
        // The children run after the flags are cleared; a child with nothing pending does no work.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutRegion);
    }

    @NonNull
    public static FieldForceListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.field_force_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FieldForceListFilterDialogFragmentBinding bind(@NonNull View view) {
        return (FieldForceListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.field_force_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
