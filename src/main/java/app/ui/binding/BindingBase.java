/*
 * Holds the product name, price, unit price input and the two totals of one order line, plus two
 * variables, approved and pricingInfo, that the subclass binds into them. Values arrive through
 * the abstract setters or through setVariable, which routes each variable id to its setter; the
 * getters return the stored values.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.PricingInfo;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of order_manage_product_layout: one product of an order with its price, unit price input
 * and the base and discounted totals. AmountInputBinding binds it.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final TextView baseTotalText;
    @NonNull
    public final TextView discountedTotalText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final EditText unitPriceInput;

    /**
     * Written by the subclass setter; false until then.
     */
    protected boolean approved;
    @Nullable
    protected PricingInfo pricingInfo;

    protected BindingBase(
            Object _bindingComponent, View _root, int _localFieldCount, EditText unitPriceInput,
            TextView nameText, TextView discountedTotalText, TextView baseTotalText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitPriceInput = unitPriceInput;
        this.nameText = nameText;
        this.discountedTotalText = discountedTotalText;
        this.baseTotalText = baseTotalText;
        this.priceText = priceText;
    }

    public abstract void setApproved(boolean approved);

    public boolean getApproved() {
        return approved;
    }

    public abstract void setPricingInfo(@Nullable PricingInfo pricingInfo);

    @Nullable
    public PricingInfo getPricingInfo() {
        return pricingInfo;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // approved is unboxed from Boolean, so passing null for it throws NullPointerException,
        // while pricingInfo accepts null.
        if (BR.approved == variableId) {
            setApproved((Boolean) variable);
        } else if (BR.pricingInfo == variableId) {
            setPricingInfo((PricingInfo) variable);
        } else {
            // Any other id returns false, reporting that the variable is not part of this layout.
            return false;
        }
        return true;
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout's registered binding must extend BindingBase, since the inferred return type
        // adds a cast.
        return DataBindingUtil.inflate(inflater, R.layout.order_manage_product_layout, root, attachToRoot);
    }

    @Nullable
    public static BindingBase bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
