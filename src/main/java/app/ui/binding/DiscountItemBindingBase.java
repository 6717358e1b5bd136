/*
 * Abstract base that holds the check box, code and name views, plus protected state for the
 * concrete subclass. setVariable routes the four layout variables by id to abstract setters that
 * the subclass implements. inflate and bind go through DataBindingUtil, which returns the binding
 * created for the layout.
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
 * Binding of dcr_product_dialog_list_item: one product of the DCR product dialog with its check
 * box, code and name, the selected quantity and the stock in brackets. DiscountItemBinding binds
 * it.
 */
public abstract class DiscountItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView nameText;

    protected boolean checked;
    @Nullable
    protected Double discount;
    @Nullable
    protected Double amount;
    @Nullable
    protected Product product;

    protected DiscountItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, TextView codeText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.codeText = codeText;
        this.nameText = nameText;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setSelectedQuantity(@Nullable Double selectedQuantity);

    public abstract void setStockQuantity(@Nullable Double stockQuantity);

    public abstract void setProduct(@Nullable Product product);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.selected == variableId) {
            // A null selected value fails when it is unboxed into setSelected's boolean parameter.
            // The other three setters accept null.
            setSelected((Boolean) variable);
        } else if (BR.selectedQuantity == variableId) {
            // Each cast throws ClassCastException when the value has the wrong type, for example
            // an Integer quantity instead of a Double.
            setSelectedQuantity((Double) variable);
        } else if (BR.stockQuantity == variableId) {
            setStockQuantity((Double) variable);
        } else if (BR.product == variableId) {
            setProduct((Product) variable);
        } else {
            // Ids for other variables return false, so the caller can tell that nothing was set.
            return false;
        }
        return true;
    }

    @NonNull
    public static DiscountItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The result is typed by its assignment target, so the layout's binding must extend this
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.dcr_product_dialog_list_item, root, attachToRoot);
    }

    @Nullable
    public static DiscountItemBindingBase bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
