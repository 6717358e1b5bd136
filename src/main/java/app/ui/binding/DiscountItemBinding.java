/*
 * Binds a Product plus a checked flag, a discount and an amount to one list row made of a check
 * box, a title text, a bracketed value text, a code text and a name text. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags and pushes only the values whose bits are set onto the views. The constructor
 * ends with invalidateAll, so the first pass applies every binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import app.entity.Product;
import app.util.CurrencyFormatter;

public class DiscountItemBinding extends DiscountItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView valueText;
    // One bit per variable whose bindings still have to be applied
    private long mDirtyFlags = -1L;

    /**
     * mapBindings finds the six bound views of the inflated row, and the private constructor
     * depends on each view's index in the returned array.
     */
    public DiscountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Passes the check box and two text views to the base class and keeps the root layout and two
     * more text views. It clears the tag of each bound view.
     */
    private DiscountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.checkBox.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The full-refresh bit 16 is part of every mask tested in executeBindings, so the first
        // pass updates every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed: bit 16 alone is enough because each group's mask
            // includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelected(boolean Checked) {
        // Bit 1 feeds mask 17 (1|16), which sets the check box state and the title text's
        // visibility.
        this.checked = Checked;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSelectedQuantity(Double Discount) {
        // Bit 2 feeds mask 18 (2|16), which writes this discount into the title text.
        this.discount = Discount;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setStockQuantity(Double Amount) {
        // Bit 4 feeds mask 20 (4|16): CurrencyFormatter formats the amount and the value text
        // shows it.
        this.amount = Amount;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product Product) {
        // Bit 8 feeds mask 24 (8|16), which rebuilds the code and name texts.
        this.product = Product;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // its bit again and causes another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean checked = this.checked;
        Double discount2 = this.discount;
        Double amount2 = this.amount;
        String codeValue = null;
        Product product2 = this.product;
        String codeTemplate = null;
        String name = null;
        String amountStr = null;
        boolean codeIsBlank = false;
        // Example: after only setStockQuantity, dirtyFlags is 4, and 4 & 20 is non-zero, so only
        // the amount is formatted and only valueText is updated.
        if ((dirtyFlags & 20) != 0) {
            amountStr = CurrencyFormatter.format(amount2);
        }
        if ((dirtyFlags & 24) != 0) {
            if (product2 != null) {
                name = product2.getName();
                codeValue = product2.getCode();
            }
            codeIsBlank = codeValue == null;
            if ((dirtyFlags & 24) != 0) {
                long j = 32;
                if (codeIsBlank) {
                    j = 64;
                }
                dirtyFlags |= j;
            }
        }
        if ((dirtyFlags & 24) != 0) {
            // A missing product or product code puts the dummy_string resource into the
            // common_code_tv format string, so codeText still gets a formatted string.
            if (codeIsBlank) {
                codeValue = this.codeText.getResources().getString(R.string.dummy_string);
            }
            codeTemplate = this.codeText.getResources().getString(R.string.common_code_tv, codeValue);
        }
        if ((dirtyFlags & 17) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            // The title text shows the discount and is visible only while the row is checked.
            BindingAdapters.setVisible(this.titleText, checked);
        }
        if ((dirtyFlags & 18) != 0) {
            BindingAdapters.setDoubleText(this.titleText, discount2);
        }
        if ((dirtyFlags & 20) != 0) {
            // BindingAdapters.setFormattedText gets the string_in_bracket resource as its pattern
            // and the formatted amount as its argument.
            BindingAdapters.setFormattedText(this.valueText, this.valueText.getResources().getString(R.string.string_in_bracket), amountStr);
        }
        if ((dirtyFlags & 24) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, codeTemplate);
            BindingAdapters.setText(this.nameText, name);
        }
    }
}
