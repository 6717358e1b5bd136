/*
 * Wraps one claim row: a root with two text views, one for the expense type's name and one for the
 * amount. setExpenseClaim, called directly or through setVariable with the expenseClaim id, stores
 * the claim, sets dirty bit 0x1 and schedules a rebind. executeBindings then writes both texts
 * from the claim. invalidateAll sets bit 0x2, so both a new claim and a full invalidate lead to a
 * rewrite of the texts. A null claim clears the flags but leaves both texts as they were.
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
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_list_item: one expense claim row, showing its expense type and amount.
 */
public class ExpenseClaimListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No view has an id, so the two text views are found through the tags that the layout gives to
     * views with bound expressions.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvExpenseType;
    @NonNull
    public final TextView tvExpense;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExpenseClaimDTO mExpenseClaim;

    public ExpenseClaimListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 = the root plus the two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExpenseType = (TextView) bindings[1];
        // Each text view's binding tag is cleared once mapBindings has found it, just as the
        // root's tag is.
        this.tvExpenseType.setTag(null);
        this.tvExpense = (TextView) bindings[2];
        this.tvExpense.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the bit above the claim bit 0x1; executeBindings tests both with the mask
            // 0x3.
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
        // Only the expenseClaim id is accepted; passing a non-claim object under that id throws
        // ClassCastException at the cast.
        if (BR.expenseClaim == variableId) {
            setExpenseClaim((ExpenseClaimDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setExpenseClaim(@Nullable ExpenseClaimDTO expenseClaim) {
        this.mExpenseClaim = expenseClaim;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expenseClaim);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimDTO getExpenseClaim() {
        return mExpenseClaim;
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
        ExpenseClaimDTO expenseClaim = mExpenseClaim;

        // Mask 0x3 covers the claim bit and the invalidate bit, so for example a pass after only
        // setExpenseClaim (flags 0x1) gives 0x1 & 0x3 = 0x1 and rewrites the texts.
        if ((dirtyFlags & 0x3L) != 0 && expenseClaim != null) {
            // A missing expense type passes null, which leaves the type view empty instead of
            // throwing.
            TextViewBindingAdapter.setText(this.tvExpenseType,
                    expenseClaim.getExpenseType() != null ? expenseClaim.getExpenseType().getName() : null);
            // The amount is shown in the text form given by String.valueOf; a null amount passes
            // null and leaves the view empty.
            TextViewBindingAdapter.setText(this.tvExpense,
                    expenseClaim.getExpense() != null ? String.valueOf(expenseClaim.getExpense()) : null);
        }
    }

    @NonNull
    public static ExpenseClaimListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimListItemBinding bind(@NonNull View view) {
        return (ExpenseClaimListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_list_item);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
