/*
 * Gives typed access to the site name, location text and submit button of the update-location
 * screen. The layout has no variables, so nothing is bound from data: setVariable rejects every id
 * and executeBindings only clears the dirty flags. Any text or click handling has to go through
 * the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_update_location_fragment: the site, its new location and the submit button.
 */
public class SiteUpdateLocationFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Three views are found by id into slots 1 to 3 in the order listed; the constructor casts
     * each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.site_name, 1);
        sViewsWithIds.put(R.id.location_text, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
    }

    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView siteName;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView0;

    public SiteUpdateLocationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteUpdateLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These are found by id, so only the root had a binding tag to clear.
        this.siteName = (TextView) bindings[1];
        this.locationText = (TextView) bindings[2];
        this.submitButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no variables, 0x1 alone means invalidated.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidation until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock; nothing else happens in the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SiteUpdateLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_update_location_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteUpdateLocationFragmentBinding bind(@NonNull View view) {
        return (SiteUpdateLocationFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_update_location_fragment);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
