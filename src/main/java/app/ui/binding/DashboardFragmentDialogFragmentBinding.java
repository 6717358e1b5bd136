/*
 * Binds the dialog layout, which consists of an included header binding and a RecyclerView; both
 * are handed to ListBaseBinding as its header and list fields. This class has no variables of its
 * own. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to
 * the header binding so that the included layout stays in step with this one.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dashboard_fragment_dialog_fragment: the quick-action sheet, its included header and
 * the list below it. It binds no variable.
 */
public class DashboardFragmentDialogFragmentBinding extends ListBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // Slot 1 receives the binding of the dashboard_dialog_top_layout include placed inside
        // view 0.
        sIncludes.setIncludes(0, new String[] {"dashboard_dialog_top_layout"}, new int[] {1}, new int[] {R.layout.dashboard_dialog_top_layout});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id and lands in slot 2 of the three-slot array.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DashboardFragmentDialogFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DashboardFragmentDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HeaderLayoutBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Registers this binding as the container of the header binding.
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the header too means a full rebind of the dialog also redraws the included
        // layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header counts as pending here, so a caller checking this
        // binding sees the state of the whole tree.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included header follows the same lifecycle owner as the dialog.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // There are no views of its own to update; the only work is to run the header's pending
        // bindings.
        executeBindingsOn(header);
    }

    @NonNull
    public static DashboardFragmentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. As with LayoutInflater, root may be null only
        // when attachToRoot is false.
        return inflateInternal(inflater, R.layout.dashboard_fragment_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardFragmentDialogFragmentBinding bind(@NonNull View view) {
        // The cast succeeds only when the view was inflated from
        // dashboard_fragment_dialog_fragment.
        return (DashboardFragmentDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dashboard_fragment_dialog_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
