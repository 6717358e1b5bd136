/*
 * Wires a filter screen built from two included layouts, a top bar and a spinner, inside a
 * LinearLayout within a ScrollView. The parent holds no data of its own. It passes lifecycle
 * owners and invalidation to both included bindings and reports pending work if either child has
 * some. It sets the spinner's title on a full refresh, then lets each child execute its own
 * pending bindings in the same pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.dblPharma.R;

public class FilterBinding extends FilterBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots: setIncludes places the two included layouts under the view
        // in slot 1, storing them in slots 2 and 3 in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1,
                new String[]{"filter_top_layout", "filter_spinner_layout"},
                new int[]{2, 3},
                new int[]{R.layout.filter_top_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = null;
    }

    // views
    private final ScrollView scrollView;
    private final LinearLayout filterContainer;

    /**
     * All bits start set, so hasPendingBindings is true before the first pass. The bits are 0x1
     * for a top layout change, 0x2 for a spinner change and 0x4 for a full refresh.
     */
    private long dirtyFlags = -1L;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 2 is the number of local field ids, matching the two cases that onFieldChange
        // handles.
        super(bindingComponent, root, 2,
                (FilterTopLayoutBinding) bindings[2],
                (FilterSpinnerLayoutBinding) bindings[3]);

        this.setContainedBinding(this.filterTop);
        this.scrollView = ((ScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.filterContainer = ((LinearLayout) bindings[1]);
        this.filterContainer.setTag(null);
        this.setContainedBinding(this.filterSpinner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after the lock is released, so this binding's monitor is not
        // held while calling into them.
        if (filterTop.hasPendingBindings()) {
            return true;
        }
        if (filterSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 drives the title below; each child is invalidated directly because its
            // views are refreshed by its own pass.
            dirtyFlags = 0x4;
        }
        filterTop.invalidateAll();
        filterSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding the change was taken, and it then schedules a
        // rebind; any other local id is ignored.
        switch (localFieldId) {
            case 0:
                return onFilterTopChanged((FilterTopLayoutBinding) object, fieldId);
            case 1:
                return onFilterSpinnerChanged((FilterSpinnerLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFilterTopChanged(FilterTopLayoutBinding FilterTop, int fieldId) {
        // Only field id 0, the notification for all properties, marks this binding dirty; other
        // property ids of the child are left to the child.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onFilterSpinnerChanged(FilterSpinnerLayoutBinding FilterSpinner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterTop.setLifecycleOwner(lifecycleOwner);
        this.filterSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The title is set only on a full refresh, so it is read from resources once per
        // invalidateAll and not on every child change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.filterSpinner.setTitle(getRoot().getResources().getString(R.string.common_type));
        }
        // The children run after the title is set so the spinner applies it in this same pass.
        // Bits 0x1 and 0x2 need no handling here because each child executes its own pending work.
        ViewDataBinding.executeBindingsOn(filterTop);
        ViewDataBinding.executeBindingsOn(filterSpinner);
    }
}
