/*
 * Holds the two layout variables of the DMS payment details screen and routes them, by BR id, to
 * setters that a subclass implements. The static inflate and bind create or find the binding for
 * dms_payment_details_fragment through DataBindingUtil, inferring this base type as the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment2.PaymentViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_payment_details_fragment: a DMS payment with its chemist, collector, date,
 * method, depot, amount, approval and note. PaymentDetailsBinding binds it.
 */
public abstract class PaymentDetailsBaseBinding extends ViewDataBinding {
    @Nullable
    protected String collectedBy;
    @Nullable
    protected PaymentViewModel viewModel;

    protected PaymentDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Passes the count unchanged to ViewDataBinding, which sizes its observed-field tracking
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setUserNameAndCode(@Nullable String userNameAndCode);

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.userNameAndCode == variableId) {
            // A value under BR.userNameAndCode must be a String and one under BR.viewModel a
            // PaymentViewModel, or the cast throws; any other id returns false.
            setUserNameAndCode((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static PaymentDetailsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dms_payment_details_fragment, root, attachToRoot);
    }

    @Nullable
    public static PaymentDetailsBaseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
