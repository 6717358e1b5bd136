/*
 * Gives the attendance location screen its location text view and update button, found by id when
 * the layout is inflated or bound. The public constructor builds a three-slot view array through
 * mapBindings, and the private constructor casts slots 1 and 2, clears the root's tag and
 * registers this binding on the root. The layout has no variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty flag.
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
 * Binding of update_attendance_location_fragment: the current position and the button that stores
 * it as the attendance location.
 */
public class UpdateAttendanceLocationFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_location is slot 1 and btn_update slot 2, independent of the order the fields are
     * declared in.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location, 1);
        sViewsWithIds.put(R.id.btn_update, 2);
    }

    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    private final LinearLayout mboundView0;

    public UpdateAttendanceLocationFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus two mapped views; it must track the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvLocation = (TextView) bindings[1];
        this.btnUpdate = (Button) bindings[2];
        setRootTag(root);
        // Sets 0x1 and schedules the first rebind.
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
            // Any set bit means a rebind is still due; the check runs under the lock that guards
            // every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because this layout declares no variables.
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
            // Clearing under the lock ends the pending state; with no variables there is nothing
            // else to apply to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static UpdateAttendanceLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent; the returned binding's root is added to root only
        // when attachToRoot is true.
        return inflateInternal(inflater, R.layout.update_attendance_location_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateAttendanceLocationFragmentBinding bind(@NonNull View view) {
        return (UpdateAttendanceLocationFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.update_attendance_location_fragment);
    }

    /**
     * Starts as all ones; the field initializer runs before the constructor body, whose
     * invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
