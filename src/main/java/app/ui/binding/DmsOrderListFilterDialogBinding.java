/*
 * Ties the order filter dialog's root to four included layouts and holds the OrderFilterViewModel
 * set through setViewModel or setVariable. The constructor passes each include root to its own
 * binding class's bind, so callers reach the included views through dateRange, statusRow, typeRow
 * and buttonBar. The setter ORs bit 0x1 into mDirtyFlags, invalidateAll assigns 0x2, and
 * executeBindings takes and clears the flags under the instance lock.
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

import app.order.ui.OrderFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_list_filter_dialog: the order filter with its date range, status and type
 * spinners and the close and apply buttons.
 */
public class DmsOrderListFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the four include roots, looked up by id; slot 0 is the root, found by
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_range, 1);
        sViewsWithIds.put(R.id.status_row, 2);
        sViewsWithIds.put(R.id.type_row, 3);
        sViewsWithIds.put(R.id.button_bar, 4);
    }

    @NonNull
    public final CloseApplyLayoutBinding buttonBar;
    @NonNull
    public final FromToDateLayoutBinding dateRange;
    @NonNull
    public final StatusSpinnerLayoutBinding statusRow;
    @NonNull
    public final TypeSpinnerLayoutBinding typeRow;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OrderFilterViewModel mViewModel;

    public DmsOrderListFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DmsOrderListFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each include root goes to its own binding's bind, so the included views are reached
        // through these child bindings rather than through fields of this class.
        this.dateRange = FromToDateLayoutBinding.bind((View) bindings[1]);
        this.statusRow = StatusSpinnerLayoutBinding.bind((View) bindings[2]);
        this.typeRow = TypeSpinnerLayoutBinding.bind((View) bindings[3]);
        this.buttonBar = CloseApplyLayoutBinding.bind((View) bindings[4]);
        setRootTag(root);
        // Marks the binding dirty so a pass is scheduled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops a pending view-model bit, and 0x2 alone still counts as pending.
            mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            // A value that is not an OrderFilterViewModel throws ClassCastException; other ids
            // return false.
            setViewModel((OrderFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable OrderFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model; notifyPropertyChanged tells listeners of this binding
            // that viewModel changed before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OrderFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step is what makes hasPendingBindings
            // return false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderFilterViewModel viewModel = mViewModel;
    }

    @NonNull
    public static DmsOrderListFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dms_order_list_filter_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsOrderListFilterDialogBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from dms_order_list_filter_dialog.
        return (DmsOrderListFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_list_filter_dialog);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
