/*
 * Abstract binding for prescription_summary_by_market_fragment. It exposes the root container and
 * a ReportViewModel variable. The concrete subclass implements setViewModel, and setVariable
 * routes the viewModel id to it. inflate and bind go through DataBindingUtil, which resolves the
 * layout to its concrete binding class, so the object returned is always a subclass instance.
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

import app.prescription.ReportViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_by_market_fragment: the date range and the per-market Rx rows of
 * the prescription summary. MarketRxCalendarBinding binds it.
 */
public abstract class PrescriptionSummaryByMarketBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * Protected so the subclass's setViewModel can store the value. getViewModel only ever reads
     * this field.
     */
    @Nullable
    protected ReportViewModel viewModel;

    protected PrescriptionSummaryByMarketBinding(
            Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        // _localFieldCount is the number of observable fields the subclass watches, passed on
        // unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * getViewModel returns the protected field, so an implementation has to assign viewModel for
     * the getter to reflect the new value.
     */
    public abstract void setViewModel(@Nullable ReportViewModel viewModel);

    @Nullable
    public ReportViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the object is not a ReportViewModel. Other ids return
            // false.
            setViewModel((ReportViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static PrescriptionSummaryByMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate uses the default component and picks the concrete subclass
        // registered for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.prescription_summary_by_market_fragment, root, attachToRoot);
    }

    @Nullable
    public static PrescriptionSummaryByMarketBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
