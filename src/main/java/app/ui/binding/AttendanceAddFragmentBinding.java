/*
 * Holds the root, the shift spinner and both check buttons of the attendance add screen, each
 * found once when the binding is built. The layout declares no variables, so a rebind only clears
 * the dirty state and never writes to the views; listeners and data are set on the public fields
 * directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of attendance_add_fragment: the shift choice and the check-in and check-out buttons,
 * each shown while the shift rules allow it.
 */
public class AttendanceAddFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * this table covers slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_check_in, 1);
        sViewsWithIds.put(R.id.btn_check_out, 2);
        sViewsWithIds.put(R.id.shift_spinner, 3);
    }

    @NonNull
    public final Button btnCheckIn;
    @NonNull
    public final Button btnCheckOut;
    @NonNull
    public final Spinner shiftSpinner;
    @NonNull
    private final LinearLayout mboundView0;

    public AttendanceAddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AttendanceAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag was needed only to find it during mapping, so it is cleared here.
        this.mboundView0.setTag(null);
        this.btnCheckIn = (Button) bindings[1];
        this.btnCheckOut = (Button) bindings[2];
        this.shiftSpinner = (Spinner) bindings[3];
        // Stores this binding on the root so DataBindingUtil.getBinding can later return it from
        // the view.
        setRootTag(root);
        // Runs after every field is set, so the scheduled executeBindings sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding has and means rebind everything.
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
        // No variable exists in this layout, so every id is reported as not handled.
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
            // Reads and clears the flags under the lock so a request made during binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AttendanceAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.attendance_add_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AttendanceAddFragmentBinding bind(@NonNull View view) {
        return (AttendanceAddFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attendance_add_fragment);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll, which runs after this
     * initializer, narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
