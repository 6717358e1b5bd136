/*
 * Holds the views of the add form for a seen Rx: the doctor's name, the Rx count field and the
 * save button, found by id in slots 1 to 3 of four. No variables are declared, so setVariable
 * refuses every id and executeBindings only clears the dirty flag. Reading the count and handling
 * save are done by the caller through the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of seen_rx_add_fragment: the doctor's name, the Rx count field and the save button.
 */
public class SynoRioAddFragmentBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_doctor_name, 1);
        sViewsWithIds.put(R.id.et_rx_count, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    @NonNull
    public final TextView tvDoctorName;
    @NonNull
    public final EditText etRxCount;
    @NonNull
    public final Button btnSave;

    public SynoRioAddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passed to mapBindings with no included layouts; slot 0, the root, is not kept in a
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SynoRioAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvDoctorName = (TextView) bindings[1];
        this.etRxCount = (EditText) bindings[2];
        // The three views are assigned as found; no tag is cleared on them.
        this.btnSave = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag, and no view depends on it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
