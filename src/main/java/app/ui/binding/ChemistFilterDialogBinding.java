/*
 * Ties the chemist filter dialog's root and two fragment containers to three included layouts,
 * each of which is a binding of its own. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass on to the three child bindings after this binding's own work, so the
 * dialog rebinds as one unit. The single variable is the view model: setting it raises bit 0x1,
 * while invalidateAll sets bit 0x2.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.chemist2.ChemistFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_list_filter_dialog_fragment: the chemist filter with its buttons, status and
 * chemist spinners and the market and segment pickers.
 */
public class ChemistFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(6);
        // Under view 0, the views tagged with these three include names become bindings in slots 1
        // to 3, each built for the matching layout; both spinner sections share one layout and
        // differ only by slot.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 4);
        // Slots 4 and 5 are the fragment containers; with slot 0 that gives the six slots passed
        // to mapBindings.
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 5);
    }

    @NonNull
    public final FilterTopLayoutBinding buttons;
    @NonNull
    public final FilterSpinnerLayoutBinding chemistSection;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;
    @NonNull
    public final FragmentContainerView segmentSubSegmentFragmentContainer;
    @NonNull
    public final FilterSpinnerLayoutBinding statusSection;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChemistFilterViewModel mViewModel;

    public ChemistFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChemistFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.marketFragmentContainer = (FragmentContainerView) bindings[4];
        this.segmentSubSegmentFragmentContainer = (FragmentContainerView) bindings[5];
        this.buttons = (FilterTopLayoutBinding) bindings[1];
        // Makes this binding own the child's rebinding, so work the child requests runs in this
        // binding's pass instead of on its own.
        setContainedBinding(this.buttons);
        this.statusSection = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.statusSection);
        this.chemistSection = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.chemistSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; the assignment replaces a pending 0x1 instead of adding
            // to it, since a full pass reads the view model anyway.
            mDirtyFlags = 0x2L;
        }
        buttons.invalidateAll();
        statusSection.invalidateAll();
        chemistSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after the lock is released; any child with work pending makes the
        // whole dialog pending, so executePendingBindings does not return early.
        if (buttons.hasPendingBindings()) {
            return true;
        }
        if (statusSection.hasPendingBindings()) {
            return true;
        }
        if (chemistSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the view model id is accepted; any other id returns false so a caller can tell the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ChemistFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChemistFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that the property changed;
        // requestRebind then schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChemistFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so all four bindings run under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        buttons.setLifecycleOwner(lifecycleOwner);
        statusSection.setLifecycleOwner(lifecycleOwner);
        chemistSection.setLifecycleOwner(lifecycleOwner);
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
        ChemistFilterViewModel viewModel = mViewModel;
        // Children run in a fixed order after this binding's flags are cleared; executeBindingsOn
        // runs a child only if it has work pending.
        executeBindingsOn(buttons);
        executeBindingsOn(statusSection);
        executeBindingsOn(chemistSection);
    }

    @NonNull
    public static ChemistFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistFilterDialogBinding bind(@NonNull View view) {
        return (ChemistFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_list_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
