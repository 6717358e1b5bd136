/*
 * Shows one SyveZaDTO in three text views for claim date, mileage and note. setClaim stores the
 * claim and marks bit 0x1, invalidateAll marks bit 0x2, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock, then writes all three texts when
 * either bit is set. The text views are public fields, so callers can reach them directly.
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
import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of mileage_claim_list_item: one mileage claim (SyveZa) with its date, mileage and note.
 */
public class SyveZaListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvClaimDate;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvNote;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SyveZaDTO mClaim;

    public SyveZaListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all located by binding tags: 0 is the root, 1 the date, 2 the mileage and 3
        // the note.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SyveZaListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClaimDate = (TextView) bindings[1];
        // Each tagged view has its tag cleared once it has been stored.
        this.tvClaimDate.setTag(null);
        this.tvMileage = (TextView) bindings[2];
        this.tvMileage.setTag(null);
        this.tvNote = (TextView) bindings[3];
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind and stays distinct from the 0x1 bit that setClaim adds.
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
        if (BR.claim == variableId) {
            // Casts without a check, so a value of another type throws ClassCastException; other
            // ids return false.
            setClaim((SyveZaDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClaim(@Nullable SyveZaDTO claim) {
        this.mClaim = claim;
        synchronized(this) {
            // The bit is or-ed in so that a pending full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.claim);
        super.requestRebind();
    }

    @Nullable
    public SyveZaDTO getClaim() {
        return mClaim;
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
            mDirtyFlags = 0;
        }
        // Read once, so every text in this pass comes from the same claim.
        SyveZaDTO claim = mClaim;

        // The 0x3 mask lets either a new claim (0x1) or invalidateAll (0x2) rewrite the views;
        // with both bits clear, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvClaimDate, claim != null ? claim.getClaimDate() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The mileage is turned into text with String.valueOf, so a mileage of 42 becomes
            // "42"; a null claim or a null mileage leaves the text null.
            TextViewBindingAdapter.setText(this.tvMileage, claim != null && claim.getMileage() != null ? String.valueOf(claim.getMileage()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null claim, the note text is cleared to null as well.
            TextViewBindingAdapter.setText(this.tvNote, claim != null ? claim.getNote() : null);
        }
    }

    @NonNull
    public static SyveZaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.mileage_claim_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SyveZaListItemBinding bind(@NonNull View view) {
        return (SyveZaListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mileage_claim_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
