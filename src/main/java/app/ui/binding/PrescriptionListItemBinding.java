/*
 * Binds one PrescriptionDTO to a list row and writes the doctor's name into the row's single text
 * view. setPrescription stores the DTO, sets a dirty bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, and it rewrites the text only
 * when the prescription bit or the invalidate-all bit is set. inflate and bind attach the binding
 * to prescription_list_item through the default DataBindingComponent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_list_item: one prescription row (doctor) of the prescription list.
 */
public class PrescriptionListItemBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Also null, so mapBindings finds both views by their binding tags and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout container;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private PrescriptionDTO mPrescription;

    public PrescriptionListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 2 slots: slot 0 holds the root container and slot 1 holds the
        // doctor-name text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view's tag is left free.
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit and 0x1 is the prescription bit. Together they make
            // the 0x3 mask that executeBindings tests, so either bit causes a rewrite.
            mDirtyFlags = 0x2L;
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
        if (BR.prescription == variableId) {
            // The cast throws ClassCastException if the object is not a PrescriptionDTO. Any other
            // id returns false, which tells the caller the variable is not part of this layout.
            setPrescription((PrescriptionDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPrescription(@Nullable PrescriptionDTO prescription) {
        this.mPrescription = prescription;
        synchronized(this) {
            // The bit is set before requestRebind, so the pass that the request schedules sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prescription);
        super.requestRebind();
    }

    @Nullable
    public PrescriptionDTO getPrescription() {
        return mPrescription;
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
            // The flags are read and zeroed under the same lock the setters use. A setter that
            // runs after this point sets a fresh bit and therefore causes another pass.
            mDirtyFlags = 0;
        }
        PrescriptionDTO prescription = mPrescription;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null prescription or a null doctor gives null text. For example, a row bound to a
            // prescription with no doctor shows an empty name.
            TextViewBindingAdapter.setText(this.mboundView1, prescription != null && prescription.getDoctor() != null ? prescription.getDoctor().getName() : null);
        }
    }

    @NonNull
    public static PrescriptionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.prescription_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrescriptionListItemBinding bind(@NonNull View view) {
        return (PrescriptionListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.prescription_list_item);
    }

    /**
     * This initializer runs after the super constructor returns. The constructor's invalidateAll
     * then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
