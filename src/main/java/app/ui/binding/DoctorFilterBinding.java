/*
 * Binds the doctor filter dialog layout, whose content holds one included filter spinner layout
 * plus cancel, done, average Rx count and market container views. The constructor maps seven views
 * from the root, hands them to the base class and registers the spinner as a contained binding. It
 * then calls invalidateAll, so the first executeBindings pass sets the spinner title from a string
 * resource and runs the spinner's own bindings. Changes reported by the spinner only set a dirty
 * bit, which still schedules a pass that re-runs the spinner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.textfield.TextInputLayout;

public class DoctorFilterBinding extends MarketWithCategoryDialogFragmentBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: index 0 is the scroll root, 1 the content layout that hosts the
        // include, 2 the included spinner binding, and 3 to 6 views found by ID.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"filter_spinner_layout"}
            , new int[] {2}
            , new int[] {R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cancel, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.market_fragment_container, 5);
        sViewsWithIds.put(R.id.et_average_rx_count, 6);
    }
    private final NestedScrollView scrollView;
    private final LinearLayout contentLayout;

    public DoctorFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DoctorFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding tracks a single observable field, local id 0,
        // which onFieldChange routes to the included spinner.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (FilterSpinnerLayoutBinding) bindings[2]
            , (TextInputLayout) bindings[6]
            , (ImageView) bindings[3]
            , (FragmentContainerView) bindings[5]
            );
        setContainedBinding(filterSpinner);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs after super() returns, so this call replaces
        // the all-ones start value with just the full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it is invalidated directly rather than through
        // this binding's flags.
        filterSpinner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included spinner counts as pending here, because only this binding's
        // executeBindings runs it.
        if (filterSpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterSpinner((FilterSpinnerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterSpinner(FilterSpinnerLayoutBinding FilterSpinner, int fieldId) {
        // Only field id 0 is treated as a change; any other id is reported as not handled and
        // schedules nothing.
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
        filterSpinner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 from invalidateAll sets the title; a spinner change (0x1) skips it and goes
        // straight to the spinner's pass below.
        if ((dirtyFlags & 0x4L) != 0) {
            filterSpinner.setTitle(getRoot().getResources().getString(R.string.doctor_category));
        }
        executeBindingsOn(filterSpinner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
