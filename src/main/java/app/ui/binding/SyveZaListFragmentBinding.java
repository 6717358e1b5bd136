/*
 * Holds the mileage claim list screen: a LinearLayout root and an inner LinearLayout exposed as
 * claimsContainer. The constructor maps both from the root and marks the binding dirty. There is
 * no variable, so executeBindings only clears the mark. inflate and bind build it from
 * mileage_claim_list_fragment with the default component.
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

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of mileage_claim_list_fragment: the rows of the mileage claims (SyveZa).
 */
public class SyveZaListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container is located by id into slot 1 and stored in the public claimsContainer
        // field.
        sViewsWithIds.put(R.id.claims_container, 1);
    }

    @NonNull
    public final LinearLayout claimsContainer;
    @NonNull
    private final LinearLayout mboundView0;

    public SyveZaListFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SyveZaListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged root needed its tag cleared; the container was found by id.
        this.claimsContainer = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single dirty bit; hasPendingBindings stays true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; every id gives false.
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
            dirtyFlags = mDirtyFlags;
            // With nothing bound, resetting the flags ends the pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SyveZaListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.mileage_claim_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyveZaListFragmentBinding bind(@NonNull View view) {
        return (SyveZaListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mileage_claim_list_fragment);
    }

    /**
     * All ones at first, then narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
