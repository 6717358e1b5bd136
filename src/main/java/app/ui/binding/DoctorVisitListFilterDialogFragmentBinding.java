/*
 * Binds the doctor visit filter dialog. The three included spinner layouts become child bindings
 * of this one, while the date range and button views are wrapped by their own bind methods. The
 * viewModel and sharedViewModel variables are stored with dirty bits 0x1 and 0x2, and
 * invalidateAll uses 0x4. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * forward to the three spinner children only, so the date and button bindings are driven from
 * elsewhere.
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

import app.doctorvisit.DoctorVisitFilterSharedViewModel;
import app.doctorvisit.DoctorVisitFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_list_filter_dialog_fragment: the doctor visit filter with its market,
 * product and status spinners, date range and buttons.
 */
public class DoctorVisitListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six view slots: 0 is the root, 1 to 3 the spinner includes, 4 and 5 the date and button
        // views.
        sIncludes = new IncludedLayouts(6);
        // Include slots 1, 2 and 3 are cast in the constructor to marketLayout, productLayout and
        // statusLayout in that order; all three share filter_spinner_layout, so only the slot
        // index tells them apart.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Date and button are found by id rather than as includes, so mapBindings leaves plain
        // views in slots 4 and 5 and the constructor wraps them itself.
        sViewsWithIds.put(R.id.date_layout, 4);
        sViewsWithIds.put(R.id.button_layout, 5);
    }

    @NonNull
    public final FilterActionLayoutBinding buttonLayout;
    @NonNull
    public final DateViewRangeLayoutBinding dateLayout;
    @NonNull
    public final FilterSpinnerLayoutBinding marketLayout;
    @NonNull
    public final FilterSpinnerLayoutBinding productLayout;
    @NonNull
    public final FilterSpinnerLayoutBinding statusLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorVisitFilterViewModel mViewModel;
    @Nullable
    private DoctorVisitFilterSharedViewModel mSharedViewModel;

    public DoctorVisitListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the six-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DoctorVisitListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two get standalone bindings through bind and are not registered as contained, so
        // the forwarding in invalidateAll, hasPendingBindings, setLifecycleOwner and
        // executeBindings skips them.
        this.dateLayout = DateViewRangeLayoutBinding.bind((View) bindings[4]);
        this.buttonLayout = FilterActionLayoutBinding.bind((View) bindings[5]);
        this.marketLayout = (FilterSpinnerLayoutBinding) bindings[1];
        // Registering each spinner as a contained binding makes this binding its parent, so the
        // child's rebind requests go through this one.
        setContainedBinding(this.marketLayout);
        this.productLayout = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.productLayout);
        this.statusLayout = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.statusLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops any earlier 0x1 or 0x2 bits; executeBindings here branches on no
            // bit, so only nonzero matters.
            mDirtyFlags = 0x4L;
        }
        // Each spinner child keeps its own dirty mask, so it has to be invalidated separately.
        marketLayout.invalidateAll();
        productLayout.invalidateAll();
        statusLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any spinner child counts as pending here, because this binding's pass is
        // what runs the children.
        if (marketLayout.hasPendingBindings()) {
            return true;
        }
        if (productLayout.hasPendingBindings()) {
            return true;
        }
        if (statusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell the layout has no such variable; a value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DoctorVisitFilterViewModel) variable);
        } else if (BR.sharedViewModel == variableId) {
            setSharedViewModel((DoctorVisitFilterSharedViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorVisitFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks viewModel changed; the lock keeps the OR from racing with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitFilterViewModel getViewModel() {
        return mViewModel;
    }

    public void setSharedViewModel(@Nullable DoctorVisitFilterSharedViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            // Bit 0x2 marks sharedViewModel changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitFilterSharedViewModel getSharedViewModel() {
        return mSharedViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        marketLayout.setLifecycleOwner(lifecycleOwner);
        productLayout.setLifecycleOwner(lifecycleOwner);
        statusLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorVisitFilterViewModel viewModel = mViewModel;
        DoctorVisitFilterSharedViewModel sharedViewModel = mSharedViewModel;
        // Each spinner child is executed inside this pass, in market, product, status order;
        // whether a child does any work depends on its own mask.
        executeBindingsOn(marketLayout);
        executeBindingsOn(productLayout);
        executeBindingsOn(statusLayout);
    }

    @NonNull
    public static DoctorVisitListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates doctor_visit_list_filter_dialog_fragment with the default binding component;
        // root and attachToRoot behave as in LayoutInflater.
        return inflateInternal(inflater, R.layout.doctor_visit_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitListFilterDialogFragmentBinding bind(@NonNull View view) {
        // Binds an already inflated view; the cast holds only if the view came from this layout.
        return (DoctorVisitListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
