/*
 * Binds one doctor row, a root LinearLayout and a name TextView whose text comes from the Doctor
 * set on the binding. setDoctor marks the row dirty and schedules a rebind, and executeBindings
 * then copies the doctor's name into the text view. The name is read once per rebind and not
 * observed, so a name changed on the same Doctor shows only after the next setDoctor or
 * invalidateAll.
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

import app.entity.Doctor;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of new_doctor_list_dialog_item: one doctor row of the tour plan doctor picker.
 */
public class DoctorListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView tvName;
    @Nullable
    private Doctor mDoctor;

    public DoctorListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DoctorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The row's root is slot 0 itself, so itemContainer and the root view are the same object.
        this.itemContainer = (LinearLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.tvName = (TextView) bindings[1];
        // Clears the tag mapBindings used to find the name view.
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything; setDoctor uses 0x1.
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
        // Any other variable id returns false, so the caller can tell this layout does not declare
        // it.
        if (BR.doctor == variableId) {
            setDoctor((Doctor) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDoctor(@Nullable Doctor doctor) {
        // Stored even when null; the rebind then shows an empty name.
        this.mDoctor = doctor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.doctor);
        super.requestRebind();
    }

    @Nullable
    public Doctor getDoctor() {
        return mDoctor;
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
            // Takes and clears the flags under the lock, so a change made during the pass sets
            // bits for the next one.
            mDirtyFlags = 0;
        }
        Doctor doctor = mDoctor;

        // Mask 0x3 covers both a new doctor and a full invalidate: after construction the flags
        // are 0x2 and after setDoctor alone 0x1, and either passes. A null doctor passes null,
        // which leaves the name empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, doctor != null ? doctor.getName() : null);
        }
    }

    @NonNull
    public static DoctorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates new_doctor_list_dialog_item with the default component; root and attachToRoot
        // act as for a plain LayoutInflater.
        return inflateInternal(inflater, R.layout.new_doctor_list_dialog_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorListItemBinding bind(@NonNull View view) {
        // The view must be the root of a new_doctor_list_dialog_item layout, or the cast fails.
        return (DoctorListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_doctor_list_dialog_item);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
