/*
 * Binds one product row with a checkbox to its views. Each setter stores a value, sets a dirty bit
 * and requests a rebind, and executeBindings later reads the bits to refresh only the views that
 * depend on them. Bits 1, 2, 4, 8 and 0x10 belong to selected, highlighted, price, amount and
 * product, and 0x20 means a full rebind. The selection checks the box and shows or hides the price
 * text. The stock flag shows or hides the amount text, and the product fills the code and name
 * texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapter.BindingAdapters;
import app.entity.Product;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

public class CheckableItemBinding extends CheckableItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView checkedText;
    private final TextView amountText;
    /**
     * Every read and write of this mask happens under this object's lock, so a setter and the
     * binding pass never interleave on it.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a six-slot array; with no includes and no id map,
        // only the tagged views occupy slots 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 marks everything dirty only briefly; invalidateAll below replaces it with the
        // full-rebind bit 0x20.
        this.dirtyFlags = -1;
        // Clears the layout tag that mapBindings used to locate this view; from here on the
        // binding holds the reference directly.
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkedText = (TextView) bindings[4];
        this.checkedText.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        this.tvCode.setTag(null);
        this.tvName.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The local field count is zero, so nothing is registered and no external change can mark
        // this binding dirty.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are told the property changed before the rebind is scheduled, so both see the
        // new value.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setUnitPrice(Double price) {
        this.price = price;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setHasStockData(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setAvailableQuantity(Double amount) {
        this.amount = amount;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product product) {
        this.item = product;
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setter that runs while views are updated sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        boolean visibleGone = this.highlighted;
        Double price = this.price;
        Double amount = this.amount;
        Product item = this.item;
        String amountAsText = null;
        String code = null;
        String name = null;
        boolean codeEmpty = false;
        // 0x28 is the amount bit 8 or the full-rebind bit 0x20, so even a full rebind with a null
        // amount runs the formatting call.
        if ((dirtyFlags & 0x28) != 0) {
            amountAsText = UiUtils.doubleToIntTextOrZero(getRoot().getContext(), amount);
        }
        if ((dirtyFlags & 0x30) != 0) {
            if (item != null) {
                name = item.getName();
                code = item.getCode();
            }
            // A null product leaves code null, so codeEmpty is true and the placeholder path is
            // taken below.
            codeEmpty = code == null;
            if ((dirtyFlags & 0x30) != 0) {
                if (codeEmpty) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }
        }
        String codeAsText = null;
        String tempCode = null;
        if ((dirtyFlags & 0x30) != 0) {
            if (codeEmpty) {
                // Example: a product whose code is null, or no product at all, gets dummy_string
                // formatted into common_code_tv; a product with code "A12" gets "A12" formatted in
                // instead.
                tempCode = this.tvCode.getResources().getString(R.string.dummy_string);
            } else {
                tempCode = code;
            }
            codeAsText = this.tvCode.getResources().getString(R.string.common_code_tv, tempCode);
        }
        // 0x21 is the selected bit or a full rebind; one flag both checks the box and toggles the
        // price text.
        if ((dirtyFlags & 0x21) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            BindingAdapters.setVisible(this.checkedText, selected);
        }
        if ((dirtyFlags & 0x24) != 0) {
            BindingAdapters.setDoubleText(this.checkedText, price);
        }
        if ((dirtyFlags & 0x22) != 0) {
            BindingAdapters.setVisible(this.amountText, visibleGone);
        }
        if ((dirtyFlags & 0x28) != 0) {
            // string_in_bracket is the template and the formatted amount is its argument.
            BindingAdapters.setFormattedText(this.amountText, this.amountText.getResources().getString(R.string.string_in_bracket), amountAsText);
        }
        if ((dirtyFlags & 0x30) != 0) {
            TextViewBindingAdapter.setText(this.tvCode, codeAsText);
            BindingAdapters.setText(this.tvName, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the full-rebind bit, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which every mask in executeBindings includes, so the next pass refreshes
            // every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
