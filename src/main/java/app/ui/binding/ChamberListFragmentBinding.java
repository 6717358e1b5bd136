/*
 * Exposes the chamber list container and the add button of the chamber list screen through data
 * binding, without variables or expressions. The public constructor asks mapBindings for three
 * slots: the root, the list and the button. The private constructor casts each slot to its view
 * type and then marks the layout dirty. executeBindings only resets the flags, because the layout
 * writes nothing into its views.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chamber_list_fragment: the chambers of the doctor being edited and the add button.
 */
public class ChamberListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots: the chamber list to 1 and the add button to 2, while slot 0 is
        // the root.
        sViewsWithIds.put(R.id.chamber_list, 1);
        sViewsWithIds.put(R.id.add_button, 2);
    }

    @NonNull
    public final Button addButton;
    @NonNull
    public final LinearLayout chamberList;
    @NonNull
    private final LinearLayout mboundView0;

    public ChamberListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, one for the root and one each for the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChamberListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag so that setRootTag can then associate this binding with
        // the root.
        this.mboundView0.setTag(null);
        this.chamberList = (LinearLayout) bindings[1];
        // The casts rely on the layout's view types; a different widget under add_button would
        // throw ClassCastException here.
        this.addButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is this layout's only flag, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, for example the 0x1 set on creation, means a pass is still owed.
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
            // Taking and zeroing the flags under the lock leaves a concurrent invalidateAll for
            // the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChamberListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chamber_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChamberListFragmentBinding bind(@NonNull View view) {
        return (ChamberListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chamber_list_fragment);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this all-bits value
     * is replaced by 0x1 at once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
