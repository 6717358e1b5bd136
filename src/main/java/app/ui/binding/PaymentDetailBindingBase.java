/*
 * Declares the view references and the view-model slot shared by the payment detail screen's
 * binding, leaving setViewModel to a subclass. The subclass passes the views it has found up
 * through the constructor. setVariable routes BR.viewModel to the abstract setter, and the static
 * inflate and bind go through DataBindingUtil for payment_details_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import payment.PaymentDetailViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of payment_details_fragment: one payment (chemist, collector, date, method, account,
 * amount, status, note) with its approvals and edit button. PaymentDetailBinding binds it.
 */
public abstract class PaymentDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout approvalLayout;
    /**
     * Binding of the included approval layout; the views inside that layout are reached through
     * it.
     */
    @NonNull
    public final ApproveLayoutBinding approveLayout;
    @NonNull
    public final Button editButton;

    /**
     * Protected so that the subclass's setViewModel can store the model that getViewModel returns.
     */
    @Nullable
    protected PaymentDetailViewModel viewModel;

    protected PaymentDetailBindingBase(
            Object _bindingComponent, View _root, int _localFieldCount, ApproveLayoutBinding approveLayout,
            Button editButton, LinearLayout approvalLayout) {
        // _localFieldCount is passed on unchanged; it is the number of observable fields that the
        // subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.approveLayout = approveLayout;
        this.editButton = editButton;
        this.approvalLayout = approvalLayout;
    }

    public abstract void setViewModel(@Nullable PaymentDetailViewModel viewModel);

    @Nullable
    public PaymentDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value under this id that is not a PaymentDetailViewModel fails the cast; unknown
            // ids return false.
            setViewModel((PaymentDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static PaymentDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The return type is inferred from this method's declared type, so the binding made for
        // the layout must be a PaymentDetailBindingBase.
        return DataBindingUtil.inflate(inflater, R.layout.payment_details_fragment, root, attachToRoot);
    }

    @Nullable
    public static PaymentDetailBindingBase bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
