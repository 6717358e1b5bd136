/*
 * Declares the views and variables of the order detail screen and leaves the setters and binding
 * work to a subclass. The constructor receives each view already found and stores it in a public
 * final field, including the nested approval layout binding. Three variables, the note, the
 * creator and an OrderApprovalViewModel, live in protected fields that the subclass setters fill
 * and the getters here return. setVariable routes a variable id to the matching abstract setter.
 * inflate and bind go through DataBindingUtil, which returns the concrete binding for
 * order_details_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.ui.OrderApprovalViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of order_details_fragment: one order with its chemist, market, depot, amounts, note and
 * approval. OrderDetailBinding binds it.
 */
public abstract class OrderDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final ApproveLayoutBinding approveLayout;
    @NonNull
    public final View dash;
    @NonNull
    public final LinearLayout llAdditionalDiscount;
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final TextView tvApprovalStatus;
    @NonNull
    public final TextView tvTitleSubTotal;
    @NonNull
    public final TextView tvTitleTotalBonus;
    @NonNull
    public final TextView tvTitleTotalDiscount;
    @NonNull
    public final TextView tvTitleTotalPrice;
    @NonNull
    public final TextView tvTitleTotalQuantity;
    @NonNull
    public final TextView tvTitleTotalQuantityWithBonus;
    @NonNull
    public final TextView tvTotalPayable;
    @NonNull
    public final TextView tvTotalPayableValue;
    @NonNull
    public final TextView tvTotalVat;
    @NonNull
    public final TextView tvTotalVatValue;

    /**
     * These fields are protected so the subclass setters can store values in them and its binding
     * code can read them. The getters below return them as they are.
     */
    @Nullable
    protected String mNote;
    @Nullable
    protected String mCreatedBy;
    @Nullable
    protected OrderApprovalViewModel mViewModel;

    /**
     * The parameters are not in field order: tvTotalVatValue comes right after tvApprovalStatus. A
     * caller must therefore pass the views in this parameter order, and each one is assigned to
     * its field by name.
     */
    protected OrderDetailBindingBase(
            Object _bindingComponent, View _root, int _localFieldCount, ApproveLayoutBinding approveLayout,
            View dash, LinearLayout llAdditionalDiscount, LinearLayout llDetails, TextView tvApprovalStatus,
            TextView tvTotalVatValue, TextView tvTitleSubTotal, TextView tvTitleTotalBonus,
            TextView tvTitleTotalDiscount, TextView tvTitleTotalPrice, TextView tvTitleTotalQuantity,
            TextView tvTitleTotalQuantityWithBonus, TextView tvTotalPayable, TextView tvTotalPayableValue,
            TextView tvTotalVat) {
        // _localFieldCount is passed on to ViewDataBinding, which sizes its per-field observers
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.approveLayout = approveLayout;
        this.dash = dash;
        this.llAdditionalDiscount = llAdditionalDiscount;
        this.llDetails = llDetails;
        this.tvApprovalStatus = tvApprovalStatus;
        this.tvTotalVatValue = tvTotalVatValue;
        this.tvTitleSubTotal = tvTitleSubTotal;
        this.tvTitleTotalBonus = tvTitleTotalBonus;
        this.tvTitleTotalDiscount = tvTitleTotalDiscount;
        this.tvTitleTotalPrice = tvTitleTotalPrice;
        this.tvTitleTotalQuantity = tvTitleTotalQuantity;
        this.tvTitleTotalQuantityWithBonus = tvTitleTotalQuantityWithBonus;
        this.tvTotalPayable = tvTotalPayable;
        this.tvTotalPayableValue = tvTotalPayableValue;
        this.tvTotalVat = tvTotalVat;
    }

    /**
     * getNote returns mNote, so an implementation should store the value there for the getter to
     * see it.
     */
    public abstract void setNote(@Nullable String note);

    @Nullable
    public String getNote() {
        return mNote;
    }

    public abstract void setCreatedBy(@Nullable String createdBy);

    @Nullable
    public String getCreatedBy() {
        return mCreatedBy;
    }

    public abstract void setViewModel(@Nullable OrderApprovalViewModel viewModel);

    @Nullable
    public OrderApprovalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The casts are unchecked. A non-String passed with BR.note or BR.createdBy, or a wrong
        // type passed with BR.viewModel, throws ClassCastException. Null is passed on as is.
        if (BR.note == variableId) {
            setNote((String) variable);
        } else if (BR.createdBy == variableId) {
            setCreatedBy((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((OrderApprovalViewModel) variable);
        } else {
            // An id that belongs to none of the three variables returns false, and nothing is
            // stored.
            return false;
        }
        return true;
    }

    @NonNull
    public static OrderDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil builds the concrete binding for order_details_fragment and returns it
        // typed as this base. Callers can then set variables without naming the subclass.
        return DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, root, attachToRoot);
    }

    @Nullable
    public static OrderDetailBindingBase bind(@NonNull View view) {
        // Uses the default binding component. The result is nullable, as annotated, so callers
        // need a null check.
        return DataBindingUtil.bind(view);
    }
}
