/*
 * Exposes the input fields of one chamber and its submit button on the chamber editing screen
 * through data binding, without variables or expressions. The public constructor has mapBindings
 * gather seven views into an array by id. The private constructor casts each entry to its widget
 * type, associates the binding with the root and marks it dirty. executeBindings only clears that
 * state, so the fields are read and filled by whoever holds this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chamber_manage_fragment: the fields of one chamber and the submit button.
 */
public class ChamberManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot from 1 to 6 in layout order; slot 0 is the root. The cast
        // of each slot in the private constructor depends on this table.
        sViewsWithIds.put(R.id.name_edit, 1);
        sViewsWithIds.put(R.id.address_edit, 2);
        sViewsWithIds.put(R.id.phone_edit, 3);
        sViewsWithIds.put(R.id.practice_day_count_edit, 4);
        sViewsWithIds.put(R.id.remarks_edit, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
    }

    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText practiceDayCountEdit;
    @NonNull
    public final EditText remarksEdit;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView0;

    public ChamberManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the five edit fields and the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChamberManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag from mapping before setRootTag associates this binding with the
        // root.
        this.mboundView0.setTag(null);
        this.nameEdit = (EditText) bindings[1];
        this.addressEdit = (EditText) bindings[2];
        this.phoneEdit = (EditText) bindings[3];
        this.practiceDayCountEdit = (EditText) bindings[4];
        this.remarksEdit = (EditText) bindings[5];
        // A widget of another type under submit_button or any edit id would make its cast throw
        // ClassCastException.
        this.submitButton = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The layout uses the single bit 0x1 for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while the bit set at creation or by invalidateAll has not been consumed
            // by a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Swapping the flags out under the lock keeps an invalidation that arrives mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChamberManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal creates the tree and returns the binding that the default component
        // builds for chamber_manage_fragment.
        return inflateInternal(inflater, R.layout.chamber_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChamberManageFragmentBinding bind(@NonNull View view) {
        return (ChamberManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chamber_manage_fragment);
    }

    /**
     * Set to all bits before the constructor body runs, then narrowed to 0x1 by invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
