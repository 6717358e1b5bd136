/*
 * Maps the dialog's four named views into slots 1 to 4 and its root LinearLayout into slot 0, then
 * tracks one optional view model through a two-bit dirty mask. Bit 0x1 marks a changed view model
 * and bit 0x2 marks a full invalidation. setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings takes and clears the whole mask under the lock. Callers reach the
 * layout through the static inflate or bind, both tied to dms_order_product_dialog_fragment.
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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.stock2.ValneBexViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_product_dialog_fragment: the product search and list of the order product
 * dialog with its clear and confirm buttons.
 */
public class OrderProductDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
        sViewsWithIds.put(R.id.btn_clear, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
    }

    @NonNull
    public final Button btnClear;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ValneBexViewModel mViewModel;

    public OrderProductDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root slot plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderProductDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's marker tag once it has been mapped; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[1];
        this.rvList = (RecyclerView) bindings[2];
        this.btnClear = (Button) bindings[3];
        this.btnConfirm = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than adding to it: the result is 0x2 alone, so any pending
            // view-model bit is folded into the full pass.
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
        // Any other id returns false. A value under BR.viewModel that is not a ValneBexViewModel
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ValneBexViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ValneBexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs in 0x1 without clearing 0x2: the mask is 0x2 after construction, and setting a
            // model makes it 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ValneBexViewModel getViewModel() {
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
            // Copies and zeroes the mask in one locked step, so a setViewModel call that lands
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValneBexViewModel viewModel = mViewModel;
    }

    @NonNull
    public static OrderProductDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dms_order_product_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderProductDialogBinding bind(@NonNull View view) {
        return (OrderProductDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_product_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
