/*
 * Declares the views of a market row (name, code, total Rx count and a container for per-source
 * lines) and the MarketRxByRxFromDTO behind it. setItem is abstract, so a subclass decides how the
 * DTO reaches the views. setVariable and the static inflate and bind methods route to that
 * subclass through the data binding library.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of prescription_summary_by_type_list_item: a market with its total Rx count and one line
 * per Rx source. MarketCountBinding binds it.
 */
public abstract class PrescriptionSummaryByTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rxFromContainer;
    @NonNull
    public final TextView totalRxCount;
    @NonNull
    public final TextView tvMarketCode;
    @NonNull
    public final TextView tvMarketName;

    /**
     * getItem returns this field, so it reflects only what the subclass stores here.
     */
    @Nullable
    protected MarketRxByRxFromDTO mDto;

    protected PrescriptionSummaryByTypeItemBinding(
            Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rxFromContainer,
            TextView tvMarketName, TextView totalRxCount, TextView tvMarketCode) {
        // The views arrive already resolved, so this class does no view lookup of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.rxFromContainer = rxFromContainer;
        this.tvMarketName = tvMarketName;
        this.totalRxCount = totalRxCount;
        this.tvMarketCode = tvMarketCode;
    }

    /**
     * Implementations receive any value passed under BR.item, including null.
     */
    public abstract void setItem(@Nullable MarketRxByRxFromDTO item);

    @Nullable
    public MarketRxByRxFromDTO getItem() {
        return mDto;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            // A value of another type under BR.item throws ClassCastException.
            setItem((MarketRxByRxFromDTO) variable);
        } else {
            // False tells the caller this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @NonNull
    public static PrescriptionSummaryByTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library picks the concrete subclass registered for this layout. The return type is
        // inferred, so no explicit cast appears.
        return DataBindingUtil.inflate(inflater, R.layout.prescription_summary_by_type_list_item, root, attachToRoot);
    }

    @Nullable
    public static PrescriptionSummaryByTypeItemBinding bind(@NonNull View view) {
        // Returns the binding for an already-inflated view of this layout, typed by inference.
        return DataBindingUtil.bind(view);
    }
}
