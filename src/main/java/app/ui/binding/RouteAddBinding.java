/*
 * Binds the add-route layout: it maps a root layout plus title text, cancel chip, total-doctors
 * text, search view and recycler view, and passes them to the base class. No view here is set by a
 * binding expression, so invalidation only sets a flag and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.daldeno.DatabaseViewModel;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.chip.Chip;

public class RouteAddBinding extends RouteAddBase  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are found by view ID; slot 0, the root layout, is found through its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_route_title, 1);
        sViewsWithIds.put(R.id.cp_cancel, 2);
        sViewsWithIds.put(R.id.tv_total_doctors, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    private final LinearLayout rootLayout;

    public RouteAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RouteAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (Chip) bindings[2]
            , (RecyclerView) bindings[5]
            , (SearchView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // From this call until the next executeBindings, hasPendingBindings returns true.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DatabaseViewModel ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass; there is no view state to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
