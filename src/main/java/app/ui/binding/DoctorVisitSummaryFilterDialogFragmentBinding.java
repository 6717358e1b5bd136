/*
 * Holds the filter dialog layout: a root LinearLayout, an included filter_spinner_layout wired in
 * as a child binding, and two more sections, date_fields and actions. Each of those two sections
 * is wrapped by its own binding class through a static bind. Only the spinner child is tied into
 * this binding's cycle: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each pass through to spinnerFields. dateFields and actions are not reached by those calls.
 * setViewModel stores a DoctorVisitSummaryFilterViewModel and sets dirty bit 0x1, and no value
 * from it is passed to any child here.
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

import app.doctorvisit.DoctorVisitSummaryFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_summary_filter_dialog_fragment: the doctor visit summary filter with its
 * date fields, spinner and buttons.
 */
public class DoctorVisitSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the root, the spinner include, date_fields and actions.
        sIncludes = new IncludedLayouts(4);
        // The include sits on the root (index 0) and fills slot 1 with a
        // FilterSpinnerLayoutBinding built from filter_spinner_layout.
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout"}, new int[] {1}, new int[] {R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the plain views of date_fields and actions. The constructor wraps
        // them with bind.
        sViewsWithIds.put(R.id.date_fields, 2);
        sViewsWithIds.put(R.id.actions, 3);
    }

    @NonNull
    public final FilterActionLayoutBinding actions;
    @NonNull
    public final DateFieldRangeLayoutBinding dateFields;
    @NonNull
    public final FilterSpinnerLayoutBinding spinnerFields;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DoctorVisitSummaryFilterViewModel mViewModel;

    public DoctorVisitSummaryFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Wrapping with bind makes separate bindings that are not registered as children.
        // Invalidation, pending checks and rebinds here do not reach them.
        this.dateFields = DateFieldRangeLayoutBinding.bind((View) bindings[2]);
        this.actions = FilterActionLayoutBinding.bind((View) bindings[3]);
        // For an include, slot 1 already holds the binding object rather than a view, so it is
        // cast directly.
        this.spinnerFields = (FilterSpinnerLayoutBinding) bindings[1];
        // Registers spinnerFields as a child of this binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.spinnerFields);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind here also refreshes the spinner
        // section.
        spinnerFields.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here even when this binding's own flags are zero.
        if (spinnerFields.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DoctorVisitSummaryFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DoctorVisitSummaryFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DoctorVisitSummaryFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the spinner child the same lifecycle owner. dateFields and actions do not get it
        // from here.
        spinnerFields.setLifecycleOwner(lifecycleOwner);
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
        DoctorVisitSummaryFilterViewModel viewModel = mViewModel;
        // Runs the child's pending bindings inside this pass, whatever this binding's own flags
        // were.
        executeBindingsOn(spinnerFields);
    }

    @NonNull
    public static DoctorVisitSummaryFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_visit_summary_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitSummaryFilterDialogFragmentBinding bind(@NonNull View view) {
        return (DoctorVisitSummaryFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_summary_filter_dialog_fragment);
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
