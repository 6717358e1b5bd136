/*
 * Connects the doctor filter dialog's layout to a DoctorFilterViewModel and to five included
 * layouts: a top layout with the buttons, three spinner layouts and a checkbox layout. The
 * constructor maps the inflated views into an array, stores each included binding and registers it
 * as contained, then marks everything dirty. A rebind passes down to the included bindings in a
 * fixed order, and the view model is held and returned by its getter. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the same five children.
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

import app.doctor.filter.DoctorFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_list_filter_dialog_fragment: the doctor filter with its status, designation
 * and category spinners, the active toggle and the buttons.
 */
public class DoctorListFilterDialogFragmentBinding extends ViewDataBinding {

    /**
     * Lists five includes under the root at index 0, in matching order: each include's layout
     * name, its slot in the bindings array (1 to 5) and its layout resource. The table is sized
     * for the six slots, root included.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Null because no plain view is looked up by id; only the root and the includes are mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_checkbox_layout"}, new int[] {1, 2, 3, 4, 5}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_checkbox_layout});
    }

    @NonNull
    public final FilterCheckboxLayoutBinding layoutActive;
    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutCategory;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutDesignation;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorFilterViewModel mFilterViewModel;

    /**
     * Used by inflate and bind: mapBindings walks the root and fills a six-slot array, with index
     * 0 the root LinearLayout and 1 to 5 the included bindings as set in sIncludes.
     */
    public DoctorListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DoctorListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag below then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registering each include as contained makes this binding its parent, so the include's
        // rebind requests go through this binding.
        setContainedBinding(this.layoutButtons);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutStatus);
        this.layoutDesignation = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutDesignation);
        this.layoutCategory = (FilterSpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.layoutCategory);
        this.layoutActive = (FilterCheckboxLayoutBinding) bindings[5];
        setContainedBinding(this.layoutActive);
        setRootTag(root);
        // Must stay last: invalidateAll calls into all five includes, which are only assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything and 0x1 is set by setFilterViewModel; assigning
            // instead of or-ing drops earlier bits, since 0x2 covers them.
            mDirtyFlags = 0x2L;
        }
        // The includes are invalidated too, so a full rebind also refreshes their views.
        layoutButtons.invalidateAll();
        layoutStatus.invalidateAll();
        layoutDesignation.invalidateAll();
        layoutCategory.invalidateAll();
        layoutActive.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has any dirty bit or, asked in turn, any of the five includes
            // has work pending; the first hit returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        if (layoutDesignation.hasPendingBindings()) {
            return true;
        }
        if (layoutCategory.hasPendingBindings()) {
            return true;
        }
        if (layoutActive.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((DoctorFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterViewModel(@Nullable DoctorFilterViewModel filterViewModel) {
        // Null is accepted and stored as is; then the view model bit is set, observers of this
        // binding are notified and a rebind is scheduled.
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterViewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorFilterViewModel getFilterViewModel() {
        return mFilterViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to every include so any LiveData they observe follows the same lifecycle as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
        layoutDesignation.setLifecycleOwner(lifecycleOwner);
        layoutCategory.setLifecycleOwner(lifecycleOwner);
        layoutActive.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so nothing reported here should lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorFilterViewModel filterViewModel = mFilterViewModel;
        // Runs each include's pending bindings now, in layout order, so all are up to date when
        // this pass ends.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutStatus);
        executeBindingsOn(layoutDesignation);
        executeBindingsOn(layoutCategory);
        executeBindingsOn(layoutActive);
    }

    @NonNull
    public static DoctorListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_list_filter_dialog_fragment with the default component; root and
        // attachToRoot act as for a plain LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorListFilterDialogFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a doctor_list_filter_dialog_fragment layout, or the cast
        // fails.
        return (DoctorListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_list_filter_dialog_fragment);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
