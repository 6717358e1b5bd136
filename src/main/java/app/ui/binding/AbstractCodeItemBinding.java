/*
 * Abstract data-binding class for one product row of the order product picker. Concrete subclasses
 * implement the four setters. setVariable maps BR ids onto those setters so that generic binding
 * code can set a variable by id. inflate and bind go through DataBindingUtil with
 * order_product_dialog_list_item, which returns the concrete binding for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.entity.Product;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of order_product_dialog_list_item: one product of the order product picker with its
 * check box, the chosen quantity (shown while selected) and the available quantity.
 * CodeItemBinding binds it.
 */
public abstract class AbstractCodeItemBinding extends ViewDataBinding {
    /**
     * Views are taken from the layout by the subclass and handed to the constructor; none may be
     * null.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvName;

    /**
     * Backing fields that the subclass setters write and the getters read.
     */
    protected boolean mChecked;
    @Nullable
    protected Double mQuantity;
    @Nullable
    protected Double mPrice;
    @Nullable
    protected Product mCodeInfo;

    /**
     * Called by the subclass with the views it found in the inflated layout and the count of
     * observable fields it tracks.
     */
    protected AbstractCodeItemBinding(
            Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView tvCode,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return mChecked;
    }

    public abstract void setUnitPrice(@Nullable Double unitPrice);

    @Nullable
    public Double getUnitPrice() {
        return mQuantity;
    }

    public abstract void setAvailableQuantity(@Nullable Double availableQuantity);

    @Nullable
    public Double getAvailableQuantity() {
        return mPrice;
    }

    public abstract void setProduct(@Nullable Product product);

    @Nullable
    public Product getProduct() {
        return mCodeInfo;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller knows the variable was
     * not taken; the casts throw ClassCastException on a value of the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.selected == variableId) {
            // setSelected takes a primitive boolean, so this cast needs a non-null Boolean.
            setSelected((Boolean) variable);
        } else if (BR.unitPrice == variableId) {
            setUnitPrice((Double) variable);
        } else if (BR.availableQuantity == variableId) {
            setAvailableQuantity((Double) variable);
        } else if (BR.product == variableId) {
            setProduct((Product) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static AbstractCodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil chooses the concrete binding from the layout resource.
        return DataBindingUtil.inflate(inflater, R.layout.order_product_dialog_list_item, root, attachToRoot);
    }

    /**
     * Nullable because DataBindingUtil may return no binding for the given view.
     */
    @Nullable
    public static AbstractCodeItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
