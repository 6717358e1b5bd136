/*
 * Wraps the multi-select dialog layout and gives typed access to its search view, its list and its
 * cancel and OK buttons. It declares no binding variables and no includes, so its binding pass
 * only clears the dirty flags. Callers wire behaviour onto the exposed views themselves.
 * Construction maps the views by id into a five-slot array and marks the binding dirty once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of common_dialog_fragment: the multi-select dialog with its search, list and buttons.
 */
public class MultiSelectDialogBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // All four child views are found by id, at indices 1 to 4, with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.ok_button, 4);
    }

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final LinearLayout mboundView0;

    public MultiSelectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[5] whose slot order matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MultiSelectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchView = (SearchView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.okButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x1 in place of the all-ones start value; with no variables this is
            // the only bit ever used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, since nothing else sets
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the layout declares no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing the flags is the pass's only effect, since no view depends on bound data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates common_dialog_fragment with the default binding component.
        return inflateInternal(inflater, R.layout.common_dialog_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiSelectDialogBinding bind(@NonNull View view) {
        // Binds an already inflated common_dialog_fragment view with the default component.
        return (MultiSelectDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_dialog_fragment);
    }

    /**
     * All ones until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
