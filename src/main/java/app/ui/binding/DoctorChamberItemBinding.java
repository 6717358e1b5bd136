/*
 * Maps one chamber row of a doctor card: the root LinearLayout, the name and address texts, and
 * the location and map image buttons, all found by id. setChamber stores a Chamber, sets dirty bit
 * 0x1 and schedules a rebind, and invalidateAll sets the full-rebind bit 0x2. executeBindings
 * takes and clears both bits under the instance lock. The four views are exposed as public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.entity.Chamber;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_list_chamber_item: one chamber of a doctor card with its name, address and the
 * location and map buttons.
 */
public class DoctorChamberItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four ids map to indexes 1 to 4 of the array. Index 0 is the root, which gives the
        // size of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.address_text, 2);
        sViewsWithIds.put(R.id.location_button, 3);
        sViewsWithIds.put(R.id.map_button, 4);
    }

    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final ImageView mapButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Chamber mChamber;

    public DoctorChamberItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DoctorChamberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root, found by its layout tag, has its tag cleared; the four views mapped by id
        // keep their tags.
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.addressText = (TextView) bindings[2];
        this.locationButton = (ImageView) bindings[3];
        this.mapButton = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit; bit 0x1 belongs to the chamber variable.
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
        // Only the chamber id is accepted; any other id returns false. A value that is not a
        // Chamber fails the cast.
        if (BR.chamber == variableId) {
            setChamber((Chamber) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setChamber(@Nullable Chamber chamber) {
        this.mChamber = chamber;
        synchronized(this) {
            // ORed in, so a pending full-rebind bit 0x2 is kept alongside the chamber bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chamber);
        super.requestRebind();
    }

    @Nullable
    public Chamber getChamber() {
        return mChamber;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared in one locked step, so a setChamber call during
        // this pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Chamber chamber = mChamber;
    }

    @NonNull
    public static DoctorChamberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_list_chamber_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorChamberItemBinding bind(@NonNull View view) {
        return (DoctorChamberItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_list_chamber_item);
    }

    /**
     * All bits are set until the constructor's call to invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
