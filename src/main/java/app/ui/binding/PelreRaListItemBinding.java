/*
 * Shows one PelreRaDTO as a claim row: the date, TA, DA and note texts and the approve and reject
 * buttons are all filled from the single claim variable. setClaim stores the claim, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears both
 * bits under the lock. Every view is tested against 0x3, so either kind of change rewrites all six
 * views.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;
import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of ta_da_claim_list_item: one TA/DA claim (PelreRa) with its date, TA, DA and note, and
 * approve / reject while the user can approve it.
 */
public class PelreRaListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No includes and no id lookups: all seven views are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final TextView tvClaimDate;
    @NonNull
    public final TextView tvDa;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvTa;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PelreRaDTO mClaim;

    public PelreRaListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 6 are date, TA, DA, note, approve and reject, in that
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PelreRaListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that marked the view for mapBindings.
        this.mboundView0.setTag(null);
        this.tvClaimDate = (TextView) bindings[1];
        this.tvClaimDate.setTag(null);
        this.tvTa = (TextView) bindings[2];
        this.tvTa.setTag(null);
        this.tvDa = (TextView) bindings[3];
        this.tvDa.setTag(null);
        this.tvNote = (TextView) bindings[4];
        this.tvNote.setTag(null);
        this.btnApprove = (Button) bindings[5];
        this.btnApprove.setTag(null);
        this.btnReject = (Button) bindings[6];
        this.btnReject.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The plain assignment drops a pending 0x1 bit; the 0x3 test treats both bits alike,
            // so the same views are rewritten.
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
        // Only BR.claim is accepted; a value that is not a PelreRaDTO fails at the cast.
        if (BR.claim == variableId) {
            setClaim((PelreRaDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setClaim(@Nullable PelreRaDTO claim) {
        // The claim is stored before the bit is set, so a pass that sees the bit reads the new
        // claim.
        this.mClaim = claim;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.claim);
        super.requestRebind();
    }

    @Nullable
    public PelreRaDTO getClaim() {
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
        // Read once, so all six views in this pass are filled from the same claim reference.
        PelreRaDTO claim = mClaim;

        // 0x3 is the claim bit plus the full-refresh bit, so the first pass runs even with no
        // claim set and passes null to every text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvClaimDate, claim != null ? claim.getClaimDate() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The null check matters because String.valueOf on a null object gives the text
            // "null"; here a missing TA or claim gives null instead.
            TextViewBindingAdapter.setText(this.tvTa, claim != null && claim.getTa() != null ? String.valueOf(claim.getTa()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same guard applies to DA, so a missing DA never shows as "null".
            TextViewBindingAdapter.setText(this.tvDa, claim != null && claim.getDa() != null ? String.valueOf(claim.getDa()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvNote, claim != null ? claim.getNote() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // True only when a claim is set and CommonUtils.isTrue accepts its canApprove value;
            // with no claim the button gets false.
            BindingAdapters.setVisible(this.btnApprove, claim != null && CommonUtils.isTrue(claim.getCanApprove()));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Reject uses the same test as approve in the same pass, so the two buttons always
            // show or hide together.
            BindingAdapters.setVisible(this.btnReject, claim != null && CommonUtils.isTrue(claim.getCanApprove()));
        }
    }

    @NonNull
    public static PelreRaListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates ta_da_claim_list_item with the default binding component.
        return inflateInternal(inflater, R.layout.ta_da_claim_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PelreRaListItemBinding bind(@NonNull View view) {
        return (PelreRaListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ta_da_claim_list_item);
    }

    /**
     * All bits are set at declaration; the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
