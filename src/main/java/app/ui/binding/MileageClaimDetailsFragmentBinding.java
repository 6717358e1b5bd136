/*
 * Binds the mileage claim details layout: one image view found by id, plus two included layouts
 * wrapped with plain view bindings, alongside a SyveZaDetailViewModel variable. Setting the view
 * model or invalidating marks the binding dirty and requests a rebind, and executeBindings clears
 * those flags. The approval list and the approve and reject buttons are reached through the nested
 * bindings' fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.mileagefilter.SyveZaDetailViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of mileage_claim_details_fragment: a mileage claim with its meter image, approvals and
 * the approve and reject buttons.
 */
public class MileageClaimDetailsFragmentBinding extends ViewDataBinding {

    /**
     * There are no included data-binding layouts. The three ids in sViewsWithIds are located into
     * slots 1 to 3, with slot 0 being the root.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_meter_image, 1);
        sViewsWithIds.put(R.id.layout_approval_list, 2);
        sViewsWithIds.put(R.id.layout_approve_reject, 3);
    }

    @NonNull
    public final ImageView ivMeterImage;
    @NonNull
    public final ApprovalListLayoutBinding layoutApprovalList;
    @NonNull
    public final ApproveRejectButtonsLayoutBinding layoutApproveReject;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SyveZaDetailViewModel mViewModel;

    public MileageClaimDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MileageClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing in the view model is observed, so onFieldChange never
        // receives a change.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivMeterImage = (ImageView) bindings[1];
        // The includes get view bindings, not data bindings, so they are neither invalidated nor
        // executed with this binding and carry no lifecycle owner.
        this.layoutApprovalList = ApprovalListLayoutBinding.bind((View) bindings[2]);
        this.layoutApproveReject = ApproveRejectButtonsLayoutBinding.bind((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a new view model. hasPendingBindings stays
            // true until executeBindings clears them.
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
        // Only the viewModel id is accepted. Any other id returns false, and an object of another
        // type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SyveZaDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null view model is accepted; it only sets bit 0x1 and asks for a rebind.
     */
    public void setViewModel(@Nullable SyveZaDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SyveZaDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the lock, so a setter that runs during the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SyveZaDetailViewModel viewModel = mViewModel;
    }

    @NonNull
    public static MileageClaimDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.mileage_claim_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MileageClaimDetailsFragmentBinding bind(@NonNull View view) {
        return (MileageClaimDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mileage_claim_details_fragment);
    }

    /**
     * Replaced by invalidateAll in the constructor, so the first pass sees exactly 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
