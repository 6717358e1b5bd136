/*
 * Joins three included layouts under one LinearLayout root: a status spinner section, a month and
 * year section and the filter buttons. The constructor maps the root and the three included roots
 * by id, then wraps each included root with its own binding's bind method. This binding has no
 * variable of its own, so executeBindings only clears its dirty mark. inflate and bind build it
 * from mileage_claim_list_filter_dialog_fragment with the default component.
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
 * Binding of mileage_claim_list_filter_dialog_fragment: the mileage claim filter with its status,
 * month and year spinners and the buttons.
 */
public class SyveZaFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three include roots are found by id in slots 1 to 3, while sIncludes stays null.
        sViewsWithIds.put(R.id.status_section, 1);
        sViewsWithIds.put(R.id.date_section, 2);
        sViewsWithIds.put(R.id.buttons, 3);
    }

    @NonNull
    public final FilterActionLayoutBinding buttons;
    @NonNull
    public final MonthYearSectionLayoutBinding dateSection;
    @NonNull
    public final StatusSpinnerLayoutBinding statusSection;
    @NonNull
    private final LinearLayout mboundView0;

    public SyveZaFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, followed by the status, date and buttons roots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SyveZaFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each included root becomes its own binding object, so its views are reached through
        // statusSection, dateSection and buttons rather than through fields here.
        this.statusSection = StatusSpinnerLayoutBinding.bind((View) bindings[1]);
        this.dateSection = MonthYearSectionLayoutBinding.bind((View) bindings[2]);
        this.buttons = FilterActionLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single dirty bit; it covers only this binding, not the three included
            // ones.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Clearing the flags is the whole pass; the included bindings are not executed from
            // here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SyveZaFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.mileage_claim_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyveZaFilterDialogBinding bind(@NonNull View view) {
        return (SyveZaFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mileage_claim_list_filter_dialog_fragment);
    }

    /**
     * Starts as all ones and is narrowed to 0x1 by the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
