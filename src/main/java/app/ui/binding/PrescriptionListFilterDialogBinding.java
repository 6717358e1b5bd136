/*
 * Exposes the prescription filter dialog's close, date, status, apply and spinner controls as
 * public fields and holds two variables, a FilterViewModel and a DialogStateViewModel. Each setter
 * stores its value, sets its own dirty bit (0x1 filter, 0x2 shared) and requests a rebind, and
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock. The amount
 * and area spinner layouts get bindings of their own through their bind methods and are not
 * reached by this binding's invalidate or pending checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.prescription.DialogStateViewModel;
import app.prescription.FilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_list_filter_dialog_fragment: the date range, status, amount and area
 * filter of the prescription list.
 */
public class PrescriptionListFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Each id view gets a slot; slot 0 is the root, found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.start_date_button, 2);
        sViewsWithIds.put(R.id.end_date_button, 3);
        sViewsWithIds.put(R.id.status_spinner, 4);
        sViewsWithIds.put(R.id.apply_button, 5);
        sViewsWithIds.put(R.id.amount_spinner_layout, 6);
        sViewsWithIds.put(R.id.area_spinner_layout, 7);
    }

    @NonNull
    public final AmountSpinnerLayoutBinding amountSpinnerLayout;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final AreaSpinnerLayoutBinding areaSpinnerLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button endDateButton;
    @NonNull
    public final Button startDateButton;
    @NonNull
    public final Spinner statusSpinner;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private FilterViewModel mFilterViewModel;
    @Nullable
    private DialogStateViewModel mSharedViewModel;

    public PrescriptionListFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PrescriptionListFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's marking tag is cleared; the other views were found by id.
        this.mboundView0.setTag(null);
        this.closeButton = (ImageView) bindings[1];
        this.startDateButton = (Button) bindings[2];
        this.endDateButton = (Button) bindings[3];
        this.statusSpinner = (Spinner) bindings[4];
        this.applyButton = (Button) bindings[5];
        // The two spinner layouts are found as plain views by id and then given their own
        // bindings; no setContainedBinding call links them to this one.
        this.amountSpinnerLayout = AmountSpinnerLayoutBinding.bind((View) bindings[6]);
        this.areaSpinnerLayout = AreaSpinnerLayoutBinding.bind((View) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit; the plain assignment drops any pending 0x1 or 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are checked; the amount and area bindings are not asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.filterViewModel == variableId) {
            setFilterViewModel((FilterViewModel) variable);
        } else if (BR.sharedViewModel == variableId) {
            setSharedViewModel((DialogStateViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFilterViewModel(@Nullable FilterViewModel filterViewModel) {
        // The value is stored before the bit is set, so a pass that sees 0x1 reads the new view
        // model.
        this.mFilterViewModel = filterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filterViewModel);
        super.requestRebind();
    }

    @Nullable
    public FilterViewModel getFilterViewModel() {
        return mFilterViewModel;
    }

    public void setSharedViewModel(@Nullable DialogStateViewModel sharedViewModel) {
        // The shared view model follows the same order, with bit 0x2.
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Nullable
    public DialogStateViewModel getSharedViewModel() {
        return mSharedViewModel;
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
            // After this, hasPendingBindings is false until a setter or invalidateAll sets a bit
            // again.
            mDirtyFlags = 0;
        }
        FilterViewModel filterViewModel = mFilterViewModel;
        DialogStateViewModel sharedViewModel = mSharedViewModel;
    }

    @NonNull
    public static PrescriptionListFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates prescription_list_filter_dialog_fragment with the default binding component.
        return inflateInternal(inflater, R.layout.prescription_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionListFilterDialogBinding bind(@NonNull View view) {
        // The cast requires a view inflated from prescription_list_filter_dialog_fragment.
        return (PrescriptionListFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_list_filter_dialog_fragment);
    }

    /**
     * All bits are set at declaration; the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
