/*
 * Binds one list row, made of a checkbox, a product's code and name and two numeric texts, to four
 * values supplied through setters. Each setter stores its value in a field of the parent class,
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears the
 * bits and refreshes only the views whose bit, or the invalidate-all bit 0x10, is set. No
 * observable fields are registered, so a change inside a Product reaches the views only through
 * another setProduct call or invalidateAll.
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import app.entity.Product;
import app.util.UiUtils;

public class CodeItemBinding extends AbstractCodeItemBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_VIEWS = null;
    private final LinearLayout root;
    private final TextView tvTitle;
    private final TextView tvAmount;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with the
     * invalidate-all bit alone before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public CodeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of view slots that mapBindings fills; with no includes and no id
        // map, every slot is located through the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INT_VIEWS));
    }

    private CodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding that no observable local fields are tracked, which is why
        // onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Once a view is captured, the tag that mapBindings used to locate it is cleared; each
        // bound view gets the same treatment.
        this.checkBox.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.tvCode.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty so the first pass fills every view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void setSelected(boolean checked) {
        this.mChecked = checked;
        // The bit is set under the same lock that executeBindings uses to snapshot and clear the
        // flags, so a call made during a pass is kept for the following pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setUnitPrice(Double quantity) {
        // The value lands in mQuantity, which reaches tvTitle through setDoubleText under the mask
        // 0x12.
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setAvailableQuantity(Double price) {
        // The value lands in mPrice, which becomes tvAmount's bracketed text under the mask 0x14.
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable Product codeInfo) {
        // A new Product sets bit 0x8, which selects the code and name block; the price and checked
        // blocks stay untouched.
        mCodeInfo = codeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so setter calls that arrive later set
        // fresh bits and request another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = mChecked;
        Double quantity = mQuantity;
        Double price = mPrice;
        Product codeInfo = mCodeInfo;
        String priceText = null;
        String codeText = null;

        // 0x14 is price (0x4) or invalidate-all (0x10). For example, after setAvailableQuantity
        // alone dirtyFlags is 0x4, so only this price block and the tvAmount update run.
        if ((dirtyFlags & 0x14L) != 0) {
            // read price
            priceText = UiUtils.doubleToIntText(getRoot().getContext(), price);
        }
        String codeInfoCode = null;
        String codeInfoName = null;
        boolean codeInfoNullCode = false;
        if ((dirtyFlags & 0x18L) != 0) {
            // A null Product leaves both code and name null, so the code text below falls back to
            // the dummy string and tvName receives null.
            if (codeInfo != null) {
                // read codeInfo.name
                codeInfoName = codeInfo.getName();
                // read codeInfo.code
                codeInfoCode = codeInfo.getCode();
            }
            codeInfoNullCode = (codeInfoCode) == (null);
            if ((dirtyFlags & 0x18L) != 0) {
                if (codeInfoNullCode) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: a Product whose code is null yields common_code_tv formatted with the
        // dummy_string resource, while a Product with a code is formatted with that code itself.
        if ((dirtyFlags & 0x18L) != 0) {
            // read codeInfo.code == null ? @string/dummy_string : codeInfo.code
            String codeText_0 = null;
            if (codeInfoNullCode) {
                codeText_0 = this.tvCode.getResources().getString(R.string.dummy_string);
            } else {
                codeText_0 = codeInfoCode;
            }

            codeText = this.tvCode.getResources().getString(R.string.common_code_tv, codeText_0);
        }
        // The checked value drives both the checkbox state and tvTitle's visibility, so tvTitle is
        // made visible exactly when the row is checked.
        if ((dirtyFlags & 0x11L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
            BindingAdapters.setVisible(this.tvTitle, checked);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setDoubleText(this.tvTitle, quantity);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The string_in_bracket resource serves as the format and priceText as its argument.
            BindingAdapters.setFormattedText(this.tvAmount, this.tvAmount.getResources().getString(R.string.string_in_bracket),
                    priceText);
        }
        // Code and name share the mask 0x18, so they are always written together from the same
        // Product snapshot.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.tvCode, codeText);
            BindingAdapters.setText(this.tvName, codeInfoName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the invalidate-all bit on its own already
            // selects every update block: each mask here includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered in this binding, so no field change ever asks for a
        // rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): quantity
        flag 2 (0x4L): price
        flag 3 (0x8L): codeInfo
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): codeInfo.code != null
        flag 6 (0x40L): codeInfo.code == null
    flag mapping end*/
}
