/*
 * Ties the order preview dialog's root to two containers and two buttons and holds the
 * OrderPreviewViewModel set through setViewModel or setVariable. The containers and buttons are
 * exposed as public fields, and this class writes nothing into them. The setter ORs bit 0x1 into
 * mDirtyFlags, invalidateAll assigns 0x2, and executeBindings takes and clears both under the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.ui.OrderPreviewViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_preview_dialog_fragment: the order preview with its product lines, the
 * additional discounts and the cancel and confirm buttons.
 */
public class DmsOrderPreviewDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are looked up by id into slots 1 to 4; slot 0 is the root, found by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_items_container, 1);
        sViewsWithIds.put(R.id.discounts_container, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout discountsContainer;
    @NonNull
    public final LinearLayout lineItemsContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OrderPreviewViewModel mViewModel;

    public DmsOrderPreviewDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two containers and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DmsOrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The id-mapped views are not tag-mapped, so only the root's tag is cleared.
        this.lineItemsContainer = (LinearLayout) bindings[1];
        this.discountsContainer = (LinearLayout) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.confirmButton = (Button) bindings[4];
        setRootTag(root);
        // Leaves the binding pending so the first pass runs even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces a pending view-model bit, and either bit keeps
            // hasPendingBindings true.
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
            // A value of another type throws ClassCastException, and any other id returns false.
            setViewModel((OrderPreviewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable OrderPreviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model; listeners hear of the change through
            // notifyPropertyChanged before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public OrderPreviewViewModel getViewModel() {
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
            // Reading and zeroing the flags in one locked step ends the pending state and lets a
            // setViewModel during the pass schedule another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderPreviewViewModel viewModel = mViewModel;
    }

    @NonNull
    public static DmsOrderPreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates dms_order_preview_dialog_fragment with the default binding component.
        return inflateInternal(inflater, R.layout.dms_order_preview_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsOrderPreviewDialogFragmentBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from dms_order_preview_dialog_fragment.
        return (DmsOrderPreviewDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_preview_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
