/*
 * Binds a discount amount and an offer remark onto two text views, using a bit mask of dirty flags
 * so each rebind pass touches only the views whose inputs changed. Each setter stores its value,
 * sets its bit under the object lock and requests a rebind. executeBindings later snapshots and
 * clears the mask, then applies the text. The constructor ends with invalidateAll so the first
 * pass fills both views.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import app.util.UiUtils;

public class AmountBinding extends AmountBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout constraintRoot;
    // dirty flag
    private  long dirtyFlags = -1;
    public AmountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the three tagged views under root: index 0 is the layout root, 1 the remark view
        // and 2 the amount view, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private AmountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        // Clears the binding tags the layout placed on these views.
        this.constraintRoot.setTag(null);
        this.amountText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 stands for everything, and both masks in executeBindings include it, so one
            // full pass refreshes the amount and the remark.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDiscount(@Nullable Double amount) {
        this.amount = amount;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setOfferName(@Nullable String remark) {
        this.remark = remark;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long frs = 0;
        Double amountVal = null;
        String remarkVal = null;
        String cDiscountContent = null;
        synchronized(this) {
            frs = dirtyFlags;
            dirtyFlags = 0;
        }
        amountVal = amount;
        remarkVal = remark;

        // Example: after only setDiscount the mask is 0x1, so 0x1 & 0x5 is nonzero and 0x1 & 0x6
        // is zero; the amount text is rebuilt and the remark view is left alone.
        long dirtyFlagsForAmount = frs & 0x5L;
        long dirtyFlagsForRemark = frs & 0x6L;

        String cDiscountFormatString = null;
        if (dirtyFlagsForAmount != 0) {
            // safeUnbox turns a null amount into 0.0, so the discount line still renders, with a
            // zero value.
            double doubleValue = ViewDataBinding.safeUnbox(amountVal);
            Context context = getRoot().getContext();

            cDiscountFormatString = amountText.getResources().getString(R.string.order_discounted_taka_dot_tv);
            cDiscountContent = UiUtils.formatWithObject(context, cDiscountFormatString, doubleValue);
        }

        if (dirtyFlagsForAmount != 0) {
            this.amountText.setText(cDiscountContent);
        }

        if (dirtyFlagsForRemark != 0) {
            BindingAdapters.setText(remarkText, remarkVal);
        }

    }
}
