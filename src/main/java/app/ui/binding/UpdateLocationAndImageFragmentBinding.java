/*
 * Exposes the location text and submit button of the screen that updates a location and image,
 * resolved by id when the layout is inflated or bound. mapBindings fills a three-slot array, with
 * the root at 0, location_text at 1 and submit_button at 2, and the private constructor casts each
 * slot to its field. A single dirty flag records whether a rebind is pending, and the rebind
 * itself only clears it because no variables exist.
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
 * Binding of update_location_and_image_fragment: the new location and the submit button.
 */
public class UpdateLocationAndImageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the two ids here use 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_text, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
    }

    @NonNull
    public final TextView locationText;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView0;

    public UpdateLocationAndImageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus location_text and submit_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UpdateLocationAndImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        this.locationText = (TextView) bindings[1];
        // Cast fails with a ClassCastException if the view with id submit_button is not a Button.
        this.submitButton = (Button) bindings[2];
        setRootTag(root);
        // Leaves the flag at 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, from construction or invalidateAll until
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is rejected.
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
            // Resets the flag under the lock, which is all a rebind has to do here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static UpdateLocationAndImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the default component; attachToRoot false leaves attaching to the
        // caller.
        return inflateInternal(inflater, R.layout.update_location_and_image_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateLocationAndImageFragmentBinding bind(@NonNull View view) {
        return (UpdateLocationAndImageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.update_location_and_image_fragment);
    }

    /**
     * All ones at first, narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
