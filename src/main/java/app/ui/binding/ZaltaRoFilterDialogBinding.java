/*
 * Binds tour_plan_filter_dialog_fragment, which declares no variables of its own. It wires an
 * included filter_top_layout binding and a month-year layout under a root LinearLayout. The
 * included binding is registered as contained, so invalidation, pending checks, the lifecycle
 * owner and each bind pass are forwarded to it. The month-year binding is created separately and
 * is not part of that chain.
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
 * Binding of tour_plan_filter_dialog_fragment: the month and year filter of the tour plan.
 */
public class ZaltaRoFilterDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root at 0, the include at 1 and the id-mapped view at 2.
        // setIncludes records that the root holds one include tagged filter_top_layout, whose
        // binding goes into slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"filter_top_layout"}, new int[] {1}, new int[] {R.layout.filter_top_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_filter, 2);
    }

    @NonNull
    public final FilterTopLayoutBinding layoutButtons;
    @NonNull
    public final MonthYearLayoutBinding layoutFilter;
    @NonNull
    private final LinearLayout mboundView0;

    public ZaltaRoFilterDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZaltaRoFilterDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mapBindings returns the include as its own binding object, not as a view.
        // setContainedBinding then ties it to this binding so the two are bound together.
        this.layoutButtons = (FilterTopLayoutBinding) bindings[1];
        setContainedBinding(this.layoutButtons);
        // Slot 2 holds a plain view, so bind creates a separate binding that the overrides below
        // never reach.
        this.layoutFilter = MonthYearLayoutBinding.bind((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the include as well, so a full refresh here also rebinds its views.
        layoutButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the include count as pending here too.
        if (layoutButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData in the include is observed under the same lifecycle.
        layoutButtons.setLifecycleOwner(lifecycleOwner);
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
        // Runs the include's pending bindings within this pass, regardless of the flags read
        // above.
        executeBindingsOn(layoutButtons);
    }

    @NonNull
    public static ZaltaRoFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_filter_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoFilterDialogBinding bind(@NonNull View view) {
        return (ZaltaRoFilterDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_filter_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
