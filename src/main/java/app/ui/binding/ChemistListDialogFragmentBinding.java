/*
 * Joins the chemist search dialog's root, search view and fragment container with an included
 * dialog_top_layout binding exposed as footer. The search view model is the only variable: setting
 * it sets bit 0x1, and invalidateAll sets bit 0x2 and invalidates the footer as well. Pending
 * state, the lifecycle owner and each binding pass reach the footer through the matching
 * overrides, so the footer's rebinds run inside this binding's pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.chemist2.ChemistSearchViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_list_dialog_fragment: the chemist search, the list fragment below it and the
 * dialog buttons.
 */
public class ChemistListDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The view tagged dialog_top_layout under view 0 becomes a binding in slot 1, which the
        // field names footer.
        sIncludes.setIncludes(0, new String[] {"dialog_top_layout"}, new int[] {1}, new int[] {R.layout.dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 2);
        // The search view and the container take slots 2 and 3, which makes four slots in all.
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    @NonNull
    public final DialogTopLayoutBinding footer;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ChemistSearchViewModel mSearchViewModel;

    public ChemistListDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChemistListDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[2];
        this.fragmentContainer = (FragmentContainerView) bindings[3];
        this.footer = (DialogTopLayoutBinding) bindings[1];
        // Links the footer to this binding, so a rebind the footer requests is scheduled through
        // this binding.
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the footer marks it dirty too, so the next pass rebinds it along with this
        // binding.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer's pending work keeps the whole dialog pending, so executePendingBindings does
        // not return early.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the search view model id is accepted; other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((ChemistSearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSearchViewModel(@Nullable ChemistSearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Nullable
    public ChemistSearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same owner, so both bindings run under one lifecycle.
        footer.setLifecycleOwner(lifecycleOwner);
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
        ChemistSearchViewModel searchViewModel = mSearchViewModel;
        // The footer's bindings run after this binding's flags are cleared, within the same pass,
        // and only if the footer has work pending.
        executeBindingsOn(footer);
    }

    @NonNull
    public static ChemistListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_list_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistListDialogFragmentBinding bind(@NonNull View view) {
        return (ChemistListDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_list_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
