/*
 * Holds the chemist list screen's recycler view and floating add button under a FrameLayout root,
 * all found by id in one mapBindings call, and one list view model variable. Setting the view
 * model sets bit 0x1 and requests a rebind; invalidateAll, which the constructor calls, sets bit
 * 0x2. executeBindings clears the bits under the lock and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chemist.ChemistListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of chemist_list_fragment: the chemist list and its add button.
 */
public class ChemistListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        // Slot 1 is the list and slot 2 the button; with the root in slot 0 that makes the three
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.add_button, 2);
    }

    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private ChemistListViewModel mViewModel;

    public ChemistListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChemistListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout's root must be a FrameLayout, or this cast throws.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // FloatingActionButton is the Material Components class; the layout's view must be of that
        // class.
        this.addButton = (FloatingActionButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: a full pass supersedes a pending view model change.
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
            // A null view model is allowed and replaces the stored one.
            setViewModel((ChemistListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ChemistListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told of the new view model before requestRebind schedules the
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ChemistListViewModel getViewModel() {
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
            // Clearing here lets hasPendingBindings report false once the pass has begun.
            mDirtyFlags = 0;
        }
        ChemistListViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ChemistListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistListFragmentBinding bind(@NonNull View view) {
        return (ChemistListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_list_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
