/*
 * Exposes the search view, the product list and three buttons, and holds one variable, the
 * dialog's view model. setViewModel stores the model, sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the bits but writes no view, so
 * the stored model is returned only by getViewModel. Callers drive the views through the public
 * fields.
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

import app.stock2.DcrProductDialogViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dcr_product_dialog_fragment: the product search and list of the DCR product dialog
 * with its cancel, stock and done buttons.
 */
public class DcrProductDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child's view id to its slot in the array that mapBindings builds. Slot 0 is the
     * root, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.rv_products, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_stock, 4);
        sViewsWithIds.put(R.id.btn_done, 5);
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnDone;
    @NonNull
    public final Button btnStock;
    @NonNull
    public final RecyclerView rvProducts;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DcrProductDialogViewModel mViewModel;

    public DcrProductDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DcrProductDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the five children are matched by id.
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[1];
        this.rvProducts = (RecyclerView) bindings[2];
        this.btnCancel = (Button) bindings[3];
        this.btnStock = (Button) bindings[4];
        this.btnDone = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bit above the view model's 0x1 marks a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not a DcrProductDialogViewModel throws ClassCastException. Other ids
            // return false.
            setViewModel((DcrProductDialogViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable DcrProductDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners registered on this binding that viewModel changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DcrProductDialogViewModel getViewModel() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DcrProductDialogViewModel viewModel = mViewModel;
    }

    @NonNull
    public static DcrProductDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout with the default DataBindingComponent and returns
        // the binding built for it.
        return inflateInternal(inflater, R.layout.dcr_product_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DcrProductDialogFragmentBinding bind(@NonNull View view) {
        return (DcrProductDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dcr_product_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
