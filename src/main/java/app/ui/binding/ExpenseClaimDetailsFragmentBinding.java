/*
 * Wraps the claim details layout: the root, the info container, the image, the edit button, and
 * two sections that are themselves wrapped in their own binding classes. mapBindings fills a
 * six-slot array that the constructor splits into those fields. A single view model is stored
 * through setViewModel, or through setVariable with the viewModel id; each store sets a dirty bit
 * and schedules a rebind. executeBindings takes a snapshot of the flags and of the view model
 * under the lock and resets the flags. The dirty bits are 0x1 for the view model and 0x2 for
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.expense.ExpenseClaimDetailViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_details_fragment: an expense claim with its details, image, approvals
 * and the edit, approve and reject buttons.
 */
public class ExpenseClaimDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 5 in the mapBindings array; index 0 is the root.
        sViewsWithIds.put(R.id.info_container, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.edit_button, 3);
        sViewsWithIds.put(R.id.approvals_section, 4);
        sViewsWithIds.put(R.id.buttons_section, 5);
    }

    @NonNull
    public final ApprovalsSectionLayoutBinding approvalsSection;
    @NonNull
    public final ApproveRejectLayoutBinding buttonsSection;
    @NonNull
    public final Button editButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExpenseClaimDetailViewModel mViewModel;

    public ExpenseClaimDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root plus the five views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoContainer = (LinearLayout) bindings[1];
        this.imageView = (ImageView) bindings[2];
        this.editButton = (Button) bindings[3];
        // Both sections arrive as plain views found by id, so each is wrapped here by its own
        // class's bind rather than taken from the array as a ready binding.
        this.approvalsSection = ApprovalsSectionLayoutBinding.bind((View) bindings[4]);
        this.buttonsSection = ApproveRejectLayoutBinding.bind((View) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit above the one variable bit (0x1), so an invalidate can be told apart
            // from a view model change.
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
        // Only the viewModel id is accepted; passing another type under that id fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ExpenseClaimDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExpenseClaimDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed so that a pending invalidate bit (0x2) is kept next to the new view model bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first; requestRebind then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimDetailViewModel getViewModel() {
        return mViewModel;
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
            // Zeroing the flags makes hasPendingBindings return false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // The view model is read after the lock is released, so a set that races with this pass
        // also raises a new bit and gets its own pass.
        ExpenseClaimDetailViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ExpenseClaimDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimDetailsFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_details_fragment);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
