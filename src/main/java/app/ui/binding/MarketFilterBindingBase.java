/*
 * Declares the shared shape of the payment filter binding. The three included layout bindings and
 * the market container are fixed at construction, and a subclass's setViewModel stores the view
 * model. Generic code reaches that setter through setVariable by the BR.viewModel id, and the
 * static inflate and bind let DataBindingUtil pick the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.payment2.PaymentFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_payment_list_filter_dialog_fragment: the payment filter with its buttons, date
 * range, approval status and market picker. MarketFilterBinding binds it.
 */
public abstract class MarketFilterBindingBase extends ViewDataBinding {
    @NonNull
    public final FilterApprovalLayoutBinding filterApprovalLayout;
    @NonNull
    public final FilterDateRangeLayoutBinding filterDateRangeLayout;
    @NonNull
    public final FilterTopLayoutBinding filterTopLayout;
    @NonNull
    public final FragmentContainerView marketFragmentContainer;

    /**
     * Left for the subclass's setViewModel to store; null until one is set.
     */
    @Nullable
    protected PaymentFilterViewModel mViewModel;

    protected MarketFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FilterApprovalLayoutBinding filterApprovalLayout,
            FilterDateRangeLayoutBinding filterDateRangeLayout, FilterTopLayoutBinding filterTopLayout,
            FragmentContainerView marketFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterApprovalLayout = filterApprovalLayout;
        this.filterDateRangeLayout = filterDateRangeLayout;
        this.filterTopLayout = filterTopLayout;
        this.marketFragmentContainer = marketFragmentContainer;
    }

    public abstract void setViewModel(@Nullable PaymentFilterViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type fails the cast with ClassCastException, while null passes
            // through to setViewModel.
            setViewModel((PaymentFilterViewModel) variable);
        } else {
            return false;
        }
        // True tells the caller the id was handled; false means this layout has no such variable.
        return true;
    }

    @NonNull
    public static MarketFilterBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The concrete type comes from the mapper's choice of subclass for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.dms_payment_list_filter_dialog_fragment, root, attachToRoot);
    }

    @Nullable
    public static MarketFilterBindingBase bind(@NonNull View view) {
        // Finds the binding from the view's tag; the caller must handle a null result.
        return DataBindingUtil.bind(view);
    }
}
