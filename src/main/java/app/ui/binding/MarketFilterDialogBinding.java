/*
 * Binds the market list filter dialog: a scroll root holding a content layout, an included filter
 * top layout and a market fragment container. The binding has no expressions of its own. It keeps
 * the included filter top binding in step by passing on invalidation, pending-work checks, the
 * lifecycle owner and binding passes. A change reported by the include sets a bit here, so a pass
 * is scheduled that re-runs the include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.market2.ResultViewModel;

import com.dalveno.seliconPlus.dblPharma.R;

public class MarketFilterDialogBinding extends MarketListFilterDialogFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the scroll root, 1 the content layout hosting the include, 2 the filter
        // top binding and 3 the container found by ID.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1
            , new String[] {"filter_top_layout"}
            , new int[] {2}
            , new int[] {R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.market_fragment_container, 3);
    }
    private final NestedScrollView scrollContainer;
    private final LinearLayout rootContent;

    public MarketFilterDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MarketFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FilterTopLayoutBinding) bindings[2]
            , (FragmentContainerView) bindings[3]
            );
        // Marks this binding as the include's parent, so a rebind the include requests is run
        // through this binding.
        setContainedBinding(filterTopBinding);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.rootContent = (LinearLayout) bindings[1];
        this.rootContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps separate dirty flags, so it is invalidated directly as well.
        filterTopBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, since only this binding's
        // executeBindings runs it.
        if (filterTopBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterTop((FilterTopLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterTop(FilterTopLayoutBinding FilterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so any LiveData it observes follows the same
        // lifecycle.
        filterTopBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ResultViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, because all bound values live in the include.
            mDirtyFlags = 0;
        }
        // Runs the include's own pass inside this one, after this binding's flags have been
        // cleared.
        executeBindingsOn(filterTopBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
