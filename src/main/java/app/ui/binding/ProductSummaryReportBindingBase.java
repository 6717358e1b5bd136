/*
 * Declares the typed view and view model of the summary report layout, and routes the generic
 * setVariable call to an abstract setViewModel that the concrete binding implements. The static
 * inflate and bind go through DataBindingUtil, which picks the concrete class for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ixtebex.IxteBexSummaryViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_summary_by_product_fragment: the doctor order summary by product with
 * its date range and the report rows. ProductSummaryReportBinding binds it.
 */
public abstract class ProductSummaryReportBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout llData;

    /**
     * Protected so the concrete binding's setViewModel can store the model here.
     */
    @Nullable
    protected IxteBexSummaryViewModel viewModel;

    protected ProductSummaryReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llData = llData;
    }

    public abstract void setViewModel(@Nullable IxteBexSummaryViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; a value of another type throws ClassCastException, and
        // any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((IxteBexSummaryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static ProductSummaryReportBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The result type is inferred from the return type, so the binding the library creates for
        // this layout must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.doctor_order_summary_by_product_fragment, root, attachToRoot);
    }

    @Nullable
    public static ProductSummaryReportBindingBase bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
