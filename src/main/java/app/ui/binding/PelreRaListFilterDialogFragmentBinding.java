/*
 * Builds the TA/DA claim filter dialog from a root LinearLayout, a month-year layout found by id,
 * and three included layouts with their own bindings: the buttons and two spinner layouts, for
 * location and status. The included bindings are registered as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings pass each call on to all three, in the
 * order buttons, location, status. The month-year binding is made with its own bind call and gets
 * none of these calls. The one variable, a SharedFilterViewModel, sets bit 0x1, and invalidateAll
 * sets 0x2.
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

import ui.pelrera.SharedFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of ta_da_claim_list_filter_dialog_fragment: the month, location and status filter of the
 * TA/DA claims.
 */
public class PelreRaListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // Slot 0, the root, includes filter_top_layout in slot 1 and filter_spinner_layout twice,
        // in slots 2 and 3. mapBindings fills those slots with the child bindings rather than
        // plain views.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the month-year view, found by id; five slots in all, matching the count passed
        // to mapBindings.
        sViewsWithIds.put(R.id.layout_month_year, 4);
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutLocation;
    @NonNull
    public final MonthYearLayoutBinding layoutMonthYear;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SharedFilterViewModel mViewModel;

    public PelreRaListFilterDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PelreRaListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutButtons);
        this.layoutLocation = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutLocation);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutStatus);
        // The view in slot 4 is bound with MonthYearLayoutBinding's own bind method rather than
        // taken from mapBindings as an included binding, and it is not passed to
        // setContainedBinding.
        this.layoutMonthYear = MonthYearLayoutBinding.bind((View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; the assignment overwrites any pending 0x1 from
            // setViewModel.
            mDirtyFlags = 0x2L;
        }
        // Each included binding is invalidated too, so a full refresh also redoes the buttons,
        // location and status layouts.
        layoutButtons.invalidateAll();
        layoutLocation.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog counts as pending while this binding or any of the three included ones has
        // dirty flags; the month-year binding is not asked.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutLocation.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type fails with ClassCastException at the cast; unknown ids
            // return false.
            setViewModel((SharedFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SharedFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SharedFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the three included bindings so they observe with this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutLocation.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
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
        SharedFilterViewModel viewModel = mViewModel;
        // Runs the pending bindings of each included layout within this pass, in the same order as
        // invalidateAll.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutLocation);
        executeBindingsOn(layoutStatus);
    }

    @NonNull
    public static PelreRaListFilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates ta_da_claim_list_filter_dialog_fragment; mapBindings builds the bindings of its
        // included layouts along with it.
        return inflateInternal(inflater, R.layout.ta_da_claim_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PelreRaListFilterDialogFragmentBinding bind(@NonNull View view) {
        return (PelreRaListFilterDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ta_da_claim_list_filter_dialog_fragment);
    }

    /**
     * All bits are set at declaration; they are replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
