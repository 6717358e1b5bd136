/*
 * Shows one product line of an order from fifteen values, each set through its named setter or
 * setVariable. Each setter stores its value, ORs its own bit into mDirtyFlags, notifies listeners
 * and requests a rebind, while invalidateAll assigns bit 0x8000 instead. executeBindings takes and
 * clears the flags under the lock, then rewrites only the views whose mask meets a set bit, so
 * changing one value leaves the other views untouched. Numbers reach the text views through
 * String.valueOf, the quantity as a whole number, and the showDivider and editable flags go
 * through BindingAdapters.setVisible.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_list_item_layout: one product line of an order with its name, code,
 * quantities, prices, discount, VAT and bonus; the delete button shows while the line is editable.
 */
public class DmsOrderListItemLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the quantity row and its text are looked up by id, into slots 13 and 14; slots 0 to
        // 12 are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quantity_layout, 13);
        sViewsWithIds.put(R.id.quantity_text, 14);
    }

    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final LinearLayout quantityLayout;
    @NonNull
    public final TextView quantityText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final View mboundView11;
    @Nullable
    private String mProductName;
    @Nullable
    private String mProductCode;
    @Nullable
    private String mDescription;
    private boolean mZeroQuantity;
    /**
     * Primitive flags default to false, so until a setter runs, the first pass passes false to
     * setVisible.
     */
    private boolean mEditable;
    private boolean mShowDivider;
    @Nullable
    private Double mQuantity;
    @Nullable
    private Double mTotalQuantity;
    @Nullable
    private Double mBonus;
    @Nullable
    private Double mPrice;
    @Nullable
    private Double mUnitPrice;
    @Nullable
    private Double mDiscount;
    @Nullable
    private Double mTotalDiscount;
    @Nullable
    private Double mVat;
    @Nullable
    private Double mTotalAmount;

    public DmsOrderListItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the root, 1 to 11 are the bound views, 12 is the delete button, and
        // 13 and 14 are the id-mapped quantity views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DmsOrderListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        // Slot 11 is a plain View whose visibility follows showDivider.
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        // Views found by id are not tag-mapped, so their tags are not cleared, unlike those of the
        // other slots.
        this.quantityLayout = (LinearLayout) bindings[13];
        this.quantityText = (TextView) bindings[14];
        // The delete button sits in slot 12, after the eleven bound views.
        this.deleteButton = (ImageView) bindings[12];
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8000 is the refresh bit, one above the fifteen per-value bits 0x1 to 0x4000,
            // so every mask in executeBindings includes it.
            mDirtyFlags = 0x8000L;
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
        // Ids are tried in turn, and an unknown id returns false. Each value is cast to its
        // setter's type, so a value of the wrong type throws ClassCastException.
        if (BR.productName == variableId) {
            setProductName((String) variable);
        } else if (BR.productCode == variableId) {
            setProductCode((String) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else if (BR.zeroQuantity == variableId) {
            // These three setters take a primitive boolean, so a null value here throws
            // NullPointerException on unboxing.
            setZeroQuantity((Boolean) variable);
        } else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else if (BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        } else if (BR.quantity == variableId) {
            // The Double setters accept null, which later reaches its text view as null rather
            // than as a string.
            setQuantity((Double) variable);
        } else if (BR.totalQuantity == variableId) {
            setTotalQuantity((Double) variable);
        } else if (BR.bonus == variableId) {
            setBonus((Double) variable);
        } else if (BR.price == variableId) {
            setPrice((Double) variable);
        } else if (BR.unitPrice == variableId) {
            setUnitPrice((Double) variable);
        } else if (BR.discount == variableId) {
            setDiscount((Double) variable);
        } else if (BR.totalDiscount == variableId) {
            setTotalDiscount((Double) variable);
        } else if (BR.vat == variableId) {
            setVat((Double) variable);
        } else if (BR.totalAmount == variableId) {
            setTotalAmount((Double) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setProductName(@Nullable String productName) {
        this.mProductName = productName;
        synchronized(this) {
            // Bits follow the setter order: productName 0x1, productCode 0x2, description 0x4, and
            // each later setter doubles the bit, up to totalAmount at 0x4000.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports productName to listeners of this binding; the view itself
        // waits for the rebind.
        notifyPropertyChanged(BR.productName);
        super.requestRebind();
    }

    @Nullable
    public String getProductName() {
        return mProductName;
    }

    public void setProductCode(@Nullable String productCode) {
        this.mProductCode = productCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.productCode);
        super.requestRebind();
    }

    @Nullable
    public String getProductCode() {
        return mProductCode;
    }

    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public void setZeroQuantity(boolean zeroQuantity) {
        this.mZeroQuantity = zeroQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.zeroQuantity);
        super.requestRebind();
    }

    public boolean getZeroQuantity() {
        return mZeroQuantity;
    }

    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    public boolean getEditable() {
        return mEditable;
    }

    public void setShowDivider(boolean showDivider) {
        this.mShowDivider = showDivider;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    public boolean getShowDivider() {
        return mShowDivider;
    }

    public void setQuantity(@Nullable Double quantity) {
        this.mQuantity = quantity;
        synchronized(this) {
            // Quantity owns bit 0x40, which only the quantityText mask reads.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.quantity);
        super.requestRebind();
    }

    @Nullable
    public Double getQuantity() {
        return mQuantity;
    }

    public void setTotalQuantity(@Nullable Double totalQuantity) {
        this.mTotalQuantity = totalQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.totalQuantity);
        super.requestRebind();
    }

    @Nullable
    public Double getTotalQuantity() {
        return mTotalQuantity;
    }

    public void setBonus(@Nullable Double bonus) {
        this.mBonus = bonus;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.bonus);
        super.requestRebind();
    }

    @Nullable
    public Double getBonus() {
        return mBonus;
    }

    public void setPrice(@Nullable Double price) {
        this.mPrice = price;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Nullable
    public Double getPrice() {
        return mPrice;
    }

    public void setUnitPrice(@Nullable Double unitPrice) {
        this.mUnitPrice = unitPrice;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.unitPrice);
        super.requestRebind();
    }

    @Nullable
    public Double getUnitPrice() {
        return mUnitPrice;
    }

    public void setDiscount(@Nullable Double discount) {
        this.mDiscount = discount;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.discount);
        super.requestRebind();
    }

    @Nullable
    public Double getDiscount() {
        return mDiscount;
    }

    public void setTotalDiscount(@Nullable Double totalDiscount) {
        this.mTotalDiscount = totalDiscount;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.totalDiscount);
        super.requestRebind();
    }

    @Nullable
    public Double getTotalDiscount() {
        return mTotalDiscount;
    }

    public void setVat(@Nullable Double vat) {
        this.mVat = vat;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.vat);
        super.requestRebind();
    }

    @Nullable
    public Double getVat() {
        return mVat;
    }

    public void setTotalAmount(@Nullable Double totalAmount) {
        this.mTotalAmount = totalAmount;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.totalAmount);
        super.requestRebind();
    }

    @Nullable
    public Double getTotalAmount() {
        return mTotalAmount;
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
            // Zeroing under the lock lets a setter that runs during the pass set its bit again and
            // get a later pass.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, after the flags are taken, so the whole pass works
        // from one reading of each field.
        String productName = mProductName;
        String productCode = mProductCode;
        String description = mDescription;
        boolean zeroQuantity = mZeroQuantity;
        boolean editable = mEditable;
        boolean showDivider = mShowDivider;
        Double quantity = mQuantity;
        Double totalQuantity = mTotalQuantity;
        Double bonus = mBonus;
        Double price = mPrice;
        Double unitPrice = mUnitPrice;
        Double discount = mDiscount;
        Double totalDiscount = mTotalDiscount;
        Double vat = mVat;
        Double totalAmount = mTotalAmount;

        // Each mask is one value's bit plus 0x8000. After setVat alone the flags are 0x2000, which
        // meets 0xa000 and rewrites mboundView8, while every other test fails.
        if ((dirtyFlags & 0x8001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productName);
        }

        if ((dirtyFlags & 0x8002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, productCode);
        }

        if ((dirtyFlags & 0x8004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, description);
        }

        if ((dirtyFlags & 0x8400L) != 0) {
            // The null check matters, since String.valueOf would turn a null Double into the text
            // null. Non-null values use Double's own form: 3 shows as 3.0, 12.5 as 12.5 and
            // 10000000 as 1.0E7.
            TextViewBindingAdapter.setText(this.mboundView4, unitPrice != null ? String.valueOf(unitPrice) : null);
        }

        if ((dirtyFlags & 0x8200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, price != null ? String.valueOf(price) : null);
        }

        if ((dirtyFlags & 0x8800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, discount != null ? String.valueOf(discount) : null);
        }

        if ((dirtyFlags & 0x9000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, totalDiscount != null ? String.valueOf(totalDiscount) : null);
        }

        // Mask 0xa000 is the VAT bit 0x2000 plus the refresh bit.
        if ((dirtyFlags & 0xa000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, vat != null ? String.valueOf(vat) : null);
        }

        if ((dirtyFlags & 0x8100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, bonus != null ? String.valueOf(bonus) : null);
        }

        // Mask 0xc000 is the total amount bit 0x4000 plus the refresh bit.
        if ((dirtyFlags & 0xc000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, totalAmount != null ? String.valueOf(totalAmount) : null);
        }

        if ((dirtyFlags & 0x8020L) != 0) {
            // How the flag maps to a visibility is decided inside BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.mboundView11, showDivider);
        }

        if ((dirtyFlags & 0x8010L) != 0) {
            // The delete button is rewritten only when setEditable has run or the whole binding is
            // refreshed, which is what mask 0x8010 covers.
            BindingAdapters.setVisible(this.deleteButton, editable);
        }

        // intValue drops the fraction toward zero, so 2.9 shows as 2 and -1.5 as -1.
        if ((dirtyFlags & 0x8040L) != 0) {
            // Whole units, as the quantity dialog writes it back.
            TextViewBindingAdapter.setText(this.quantityText, quantity != null ? String.valueOf(quantity.intValue()) : null);
        }
    }

    @NonNull
    public static DmsOrderListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates dms_order_list_item_layout with the default binding component; the returned
        // binding stays pending with 0x8000 until its first pass.
        return inflateInternal(inflater, R.layout.dms_order_list_item_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DmsOrderListItemLayoutBinding bind(@NonNull View view) {
        // The cast assumes the view's layout is dms_order_list_item_layout.
        return (DmsOrderListItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dms_order_list_item_layout);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x8000 before
     * any setter can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
