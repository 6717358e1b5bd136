/*
 * Exposes the tour plan chemist picker's views, namely the close button, total text, search view
 * and list, and holds one view model variable. The views are found once by id; after that the
 * binding only tracks dirty bits: 0x1 when the view model is set, 0x2 when invalidateAll asks for
 * a full pass. executeBindings clears these bits and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.daldeno.ChemistViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of new_chemist_list_dialog_fragment: the chemist picker of the tour plan with its search
 * and total.
 */
public class ChemistListDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.tv_total, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        // Slots 1 to 4 hold the id-mapped views; with root slot 0 that gives the five slots passed
        // to mapBindings.
        sViewsWithIds.put(R.id.rv_chemists, 4);
    }

    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final RecyclerView rvChemists;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChemistViewModel mViewModel;

    public ChemistListDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChemistListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The other views are found by id, so only the root's binding tag is cleared.
        this.mboundView0.setTag(null);
        this.btnClose = (ImageView) bindings[1];
        this.tvTotal = (TextView) bindings[2];
        // SearchView is the AppCompat class; the view in the layout must be that class or the cast
        // throws.
        this.searchView = (SearchView) bindings[3];
        this.rvChemists = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Either bit counts: the set-variable bit or the full-rebind bit.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ChemistViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChemistViewModel viewModel) {
        // Assigned outside the lock; the synchronized flag update that follows publishes it to the
        // thread that runs executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChemistViewModel getViewModel() {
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
            // Reset inside the same lock as the read, so a flag raised during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        ChemistViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ChemistListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.new_chemist_list_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistListDialogBinding bind(@NonNull View view) {
        return (ChemistListDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_chemist_list_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
