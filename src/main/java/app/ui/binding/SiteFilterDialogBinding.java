/*
 * Keeps the site filter dialog's four included sub-layouts in step with itself: one button row and
 * three spinner rows. The layout declares no variables, so this binding has no data of its own to
 * bind. Invalidation, pending checks, lifecycle owner and bind execution are each passed on to all
 * four children in a fixed order. Callers reach the children through the public fields.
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
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_list_filter_dialog_fragment: the group, category and status filter of the site
 * list.
 */
public class SiteFilterDialogBinding extends ViewDataBinding {

    /**
     * Records which layouts are included under which view, sized for the five binding slots of
     * this layout.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new IncludedLayouts(5);
        // Under root slot 0, one filter_top_layout and three filter_spinner_layout includes fill
        // slots 1 to 4 in the order listed. The constructor reads them back in that same order.
        sIncludes.setIncludes(0, new String[] {"filter_top_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.filter_top_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutCategory;
    /**
     * layoutGroup, layoutCategory and layoutStatus share one binding type, so only their slot
     * numbers (2, 3 and 4) tell them apart.
     */
    @NonNull
    public final FilterSpinnerLayoutBinding layoutGroup;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutStatus;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Maps the inflated tree into five slots, with 0 the root and 1 to 4 the included bindings,
     * then hands them to the private constructor.
     */
    public SiteFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SiteFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the layout placed on the root view.
        this.mboundView0.setTag(null);
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        // Registers each included binding as contained by this one, so a rebind a child asks for
        // is routed through this binding.
        setContainedBinding(this.layoutButtons);
        this.layoutGroup = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutGroup);
        this.layoutCategory = (FilterSpinnerLayoutBinding) bindings[3];
        setContainedBinding(this.layoutCategory);
        this.layoutStatus = (FilterSpinnerLayoutBinding) bindings[4];
        setContainedBinding(this.layoutStatus);
        // Stores this binding on the root so bind can find it again, then marks everything dirty
        // so the first pass runs executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit, since there are no variables; each child is invalidated
            // separately right after.
            mDirtyFlags = 0x1L;
        }
        layoutButtons.invalidateAll();
        layoutGroup.invalidateAll();
        layoutCategory.invalidateAll();
        layoutStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if it or any of the four children still has work; the check
            // returns at the first one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        if (layoutGroup.hasPendingBindings()) {
            return true;
        }
        if (layoutCategory.hasPendingBindings()) {
            return true;
        }
        if (layoutStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every id is reported as not handled.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so all four follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutButtons.setLifecycleOwner(lifecycleOwner);
        layoutGroup.setLifecycleOwner(lifecycleOwner);
        layoutCategory.setLifecycleOwner(lifecycleOwner);
        layoutStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing of its own is bound; the pass only runs each child's pending bindings in the
        // order buttons, group, category, status.
        executeBindingsOn(layoutButtons);
        executeBindingsOn(layoutGroup);
        executeBindingsOn(layoutCategory);
        executeBindingsOn(layoutStatus);
    }

    @NonNull
    public static SiteFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the default component and returns the binding created for this layout
        // id.
        return inflateInternal(inflater, R.layout.site_list_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteFilterDialogBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the cast is needed because the lookup returns the
        // base type.
        return (SiteFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_list_filter_dialog_fragment);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
