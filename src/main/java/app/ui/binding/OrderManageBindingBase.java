/*
 * Declares the views of the DMS order form and its one variable, an OrderEntryViewModel, and
 * leaves the setter and binding work to a subclass. The constructor takes each view already
 * located and keeps it in a public final field. Four of these fields are nested layout bindings
 * (chemist, date, spinner and product) rather than plain views. setVariable routes BR.viewModel to
 * the abstract setter. inflate and bind go through DataBindingUtil, which returns the concrete
 * binding for dms_order_manage_fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.order.ui.OrderEntryViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dms_order_manage_fragment: the DMS order form with the customer, market, products,
 * delivery date, sale type, collection date, totals, remarks and the save, preview and discard
 * buttons. OrderManageBinding binds it.
 */
public abstract class OrderManageBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout additionalDiscountLayout;
    @NonNull
    public final RadioButton cashRadio;
    /**
     * This is the binding of an included layout. Its views are reached through it, not directly
     * from this class.
     */
    @NonNull
    public final ChemistLayoutBinding chemistLayout;
    @NonNull
    public final CardView collectionDateCard;
    @NonNull
    public final TextView collectionDateText;
    @NonNull
    public final RadioButton creditRadio;
    @NonNull
    public final LinearLayout customerLayout;
    @NonNull
    public final View dash;
    @NonNull
    public final DateLayoutBinding dateLayout;
    @NonNull
    public final Button discardButton;
    @NonNull
    public final TextView netPayableText;
    @NonNull
    public final Button previewButton;
    @NonNull
    public final ProductLayoutBinding productSection;
    @NonNull
    public final RadioGroup saleTypeGroup;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final SpinnerLayoutBinding spinnerLayout;
    @NonNull
    public final TextView tvTitleSubTotal;
    @NonNull
    public final TextView tvTotalPayable;

    /**
     * It is protected so the subclass setter and binding code can use it. No getter for it is
     * declared here.
     */
    @Nullable
    protected OrderEntryViewModel viewModel;

    /**
     * The parameters are not in field order: the three buttons come first. A caller must follow
     * this parameter list, and each view is assigned to its field by name below.
     */
    protected OrderManageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button previewButton, Button discardButton, Button saveButton,
            ChemistLayoutBinding chemistLayout, CardView collectionDateCard, LinearLayout customerLayout,
            View dash, DateLayoutBinding dateLayout, LinearLayout additionalDiscountLayout,
            SpinnerLayoutBinding spinnerLayout, ProductLayoutBinding productSection, RadioButton cashRadio,
            RadioButton creditRadio, RadioGroup saleTypeGroup, TextView collectionDateText,
            TextView netPayableText, TextView tvTitleSubTotal, TextView tvTotalPayable) {
        // _localFieldCount is handed to ViewDataBinding, which uses it to size its per-field
        // observers.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewButton = previewButton;
        this.discardButton = discardButton;
        this.saveButton = saveButton;
        this.chemistLayout = chemistLayout;
        this.collectionDateCard = collectionDateCard;
        this.customerLayout = customerLayout;
        this.dash = dash;
        this.dateLayout = dateLayout;
        this.additionalDiscountLayout = additionalDiscountLayout;
        this.spinnerLayout = spinnerLayout;
        this.productSection = productSection;
        this.cashRadio = cashRadio;
        this.creditRadio = creditRadio;
        this.saleTypeGroup = saleTypeGroup;
        this.collectionDateText = collectionDateText;
        this.netPayableText = netPayableText;
        this.tvTitleSubTotal = tvTitleSubTotal;
        this.tvTotalPayable = tvTotalPayable;
    }

    public abstract void setViewModel(@Nullable OrderEntryViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast throws ClassCastException for a non-OrderEntryViewModel. Null is passed on to
        // the setter, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((OrderEntryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static OrderManageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil returns the concrete binding for this layout, typed as this base.
        return DataBindingUtil.inflate(inflater, R.layout.dms_order_manage_fragment, root, attachToRoot);
    }

    @Nullable
    public static OrderManageBindingBase bind(@NonNull View view) {
        // Uses the default binding component. The result is nullable, as annotated, so callers
        // must check it.
        return DataBindingUtil.bind(view);
    }
}
