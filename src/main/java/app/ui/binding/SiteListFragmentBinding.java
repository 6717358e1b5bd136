/*
 * Exposes the site list's RecyclerView and holds a SiteListViewModel for the layout. setViewModel
 * stores the model, sets bit 0x1 and requests a rebind. executeBindings writes nothing to any
 * view, so a pass only clears the dirty flags. The RecyclerView gets no data from this binding;
 * callers reach it through rvSites.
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
import androidx.recyclerview.widget.RecyclerView;

import app.site.SiteListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_list_fragment: the list of sites.
 */
public class SiteListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The list is found by its id rather than a binding tag, and goes into slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_sites, 1);
    }

    @NonNull
    public final RecyclerView rvSites;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SiteListViewModel mViewModel;

    public SiteListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots: the root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SiteListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Found by id, so it carries no binding tag to clear.
        this.rvSites = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation; 0x1 belongs to the view model.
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
        // Only BR.viewModel is handled; any other id returns false, and a value of the wrong type
        // under that id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SiteListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is accepted and stored like any other model.
     */
    public void setViewModel(@Nullable SiteListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then schedules a pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SiteListViewModel getViewModel() {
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
            // The flags are copied and cleared under the lock, so a later setViewModel sets its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteListViewModel viewModel = mViewModel;
    }

    @NonNull
    public static SiteListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteListFragmentBinding bind(@NonNull View view) {
        return (SiteListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_list_fragment);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
