/*
 * Abstract base for the additional discount row, which has an amount text view and a remark text
 * view. Subclasses implement setOfferName and setDiscount, and setVariable routes the offerName
 * and discount variable ids to those two methods. inflate and bind go through DataBindingUtil,
 * which builds the binding class registered for the layout and returns it as this base type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_additional_discount_list_item: one additional discount of an order with its
 * offer name and amount. AmountBinding binds it.
 */
public abstract class AmountBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView remarkText;

    /**
     * amount and remark are protected so that subclasses can hold the values they bind. Both are
     * nullable.
     */
    @Nullable
    protected Double amount;
    @Nullable
    protected String remark;

    /**
     * _localFieldCount is passed to the superclass to set how many observable fields the subclass
     * tracks.
     */
    protected AmountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView amountText, TextView remarkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.remarkText = remarkText;
    }

    public abstract void setOfferName(@Nullable String offerName);

    public abstract void setDiscount(@Nullable Double discount);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.offerName == variableId) {
            setOfferName((String) variable);
        } else if (BR.discount == variableId) {
            // The value is cast to Double, so a non-Double value for the discount id throws
            // ClassCastException. A null value passes through as null.
            setDiscount((Double) variable);
        } else {
            // Any unknown id returns false without calling either setter.
            return false;
        }
        return true;
    }

    @NonNull
    public static AmountBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dms_order_additional_discount_list_item, root, attachToRoot);
    }

    @Nullable
    public static AmountBaseBinding bind(@NonNull View view) {
        // The result is marked nullable, so callers must check it before use.
        return DataBindingUtil.bind(view);
    }
}
