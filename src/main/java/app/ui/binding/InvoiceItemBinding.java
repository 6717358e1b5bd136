/*
 * Binds one invoice line from an InvoiceItemDto: the name and code come from its nested product,
 * and quantity, unit price and total are shown as numbers. There are no observable fields, so the
 * views only change when the dirty mask is set and executeBindings runs, and all five texts are
 * written together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;

import com.dalveno.generic.dto.dms.InvoiceItemDto;

public class InvoiceItemBinding extends InvoiceItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView codeText;
    private final TextView quantityText;
    private final TextView unitPriceText;
    private final TextView totalText;
    /**
     * Bit 2 is the full rebind set by invalidateAll; the read mask 3 also accepts bit 1.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public InvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six tagged views fill slots 0 to 5; there are no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        this.quantityText = (TextView) bindings[3];
        this.quantityText.setTag(null);
        this.unitPriceText = (TextView) bindings[4];
        this.unitPriceText.setTag(null);
        this.totalText = (TextView) bindings[5];
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: a null item leaves every value null and each adapter receives null; an item
        // whose product is null still fills the three numbers but passes null name and code.
        InvoiceItemDto item = null;
        InvoiceItemDto.ProductDto product = null;
        String name = null;
        String code = null;
        Double quantity = null;
        Double unitPrice = null;
        Double total = null;
        if ((dirtyFlags & 3) != 0) {
            item = this.item;
            if (item != null) {
                product = item.getProductDto();
                unitPrice = item.getUnitPrice();
                quantity = item.getQuantity();
                // The total shown is the item's price as supplied; nothing here multiplies
                // quantity by unit price.
                total = item.getPrice();
            }
            if (product != null) {
                name = product.getName();
                code = product.getCode();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.nameText, name);
            BindingAdapters.setText(this.codeText, code);
            BindingAdapters.setDoubleText(this.quantityText, quantity);
            BindingAdapters.setDoubleText(this.unitPriceText, unitPrice);
            BindingAdapters.setDoubleText(this.totalText, total);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 falls inside mask 3, so the next pass rewrites all five texts.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
