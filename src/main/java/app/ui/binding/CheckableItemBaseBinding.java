/*
 * Declares the typed view fields and the variables of a checkable product row, and routes binding
 * variables to setters that a subclass implements. setVariable matches a variable id against five
 * BR ids and casts the value to that setter's type. The static inflate and bind methods obtain the
 * concrete binding through DataBindingUtil and return it as this base type.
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
 * Binding of dms_order_product_dialog_list_item: one product of the order product dialog with its
 * check box, name and code, the unit price while selected and the available quantity while stock
 * is known. CheckableItemBinding binds it.
 */
public abstract class CheckableItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvName;

    /**
     * Protected state held for the subclass that implements the abstract setters below.
     */
    protected boolean selected;
    protected boolean highlighted;
    @Nullable
    protected Double price;
    @Nullable
    protected Double amount;
    @Nullable
    protected Product item;

    /**
     * _localFieldCount is passed on so the superclass tracks that many observable fields for the
     * subclass.
     */
    protected CheckableItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView tvCode, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    public abstract void setProduct(@Nullable Product product);

    public abstract void setHasStockData(boolean hasStockData);

    public abstract void setSelected(boolean selected);

    public abstract void setUnitPrice(@Nullable Double unitPrice);

    public abstract void setAvailableQuantity(@Nullable Double availableQuantity);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.product == variableId) {
            // A value of the wrong type throws ClassCastException. A null for a Boolean variable
            // throws NullPointerException on unboxing. A null for a Double or Product variable
            // passes through.
            setProduct((Product) variable);
        } else if (BR.hasStockData == variableId) {
            setHasStockData((Boolean) variable);
        } else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.unitPrice == variableId) {
            setUnitPrice((Double) variable);
        } else if (BR.availableQuantity == variableId) {
            setAvailableQuantity((Double) variable);
        } else {
            // Unknown ids return false so the caller knows the variable was not accepted.
            return false;
        }
        return true;
    }

    @NonNull
    public static CheckableItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The result is cast to this type, so the binding class built for the layout must extend
        // it.
        return DataBindingUtil.inflate(inflater, R.layout.dms_order_product_dialog_list_item, root, attachToRoot);
    }

    @Nullable
    public static CheckableItemBaseBinding bind(@NonNull View view) {
        // May return null, as the annotation allows, when no binding is found for the view.
        return DataBindingUtil.bind(view);
    }
}
