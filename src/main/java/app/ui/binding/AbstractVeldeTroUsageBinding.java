/*
 * Abstract data-binding class for one row of the sample usage report. It exposes the label,
 * allocated, used and remaining text views of sample_stock_usage_list_item, along with a label and
 * a VeldeTroUsageReportDTO variable. A concrete subclass implements both setters. setVariable maps
 * their BR ids onto them, and inflate and bind go through DataBindingUtil.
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
import com.dalveno.generic.dto.VeldeTroUsageReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of sample_stock_usage_list_item: one product of the sample usage report with its
 * allocated, used and remaining amounts. VeldeTroUsageBinding binds it.
 */
public abstract class AbstractVeldeTroUsageBinding extends ViewDataBinding {
    /**
     * Filled by the subclass bindings from the report variable.
     */
    @NonNull
    public final TextView tvAllocated;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvRemaining;
    @NonNull
    public final TextView tvUsed;

    /**
     * Backing fields written by the subclass setters and read by the getters.
     */
    @Nullable
    protected String mLabel;
    @Nullable
    protected VeldeTroUsageReportDTO mReport;

    /**
     * Called by the subclass with the four text views found in the layout.
     */
    protected AbstractVeldeTroUsageBinding(
            Object _bindingComponent, View _root, int _localFieldCount, TextView tvAllocated,
            TextView tvLabel, TextView tvRemaining, TextView tvUsed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAllocated = tvAllocated;
        this.tvLabel = tvLabel;
        this.tvRemaining = tvRemaining;
        this.tvUsed = tvUsed;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public abstract void setReport(@Nullable VeldeTroUsageReportDTO report);

    @Nullable
    public VeldeTroUsageReportDTO getReport() {
        return mReport;
    }

    /**
     * Ids other than label and report return false. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.report == variableId) {
            setReport((VeldeTroUsageReportDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static AbstractVeldeTroUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.sample_stock_usage_list_item, root, attachToRoot);
    }

    /**
     * May return no binding for the view, hence the Nullable result.
     */
    @Nullable
    public static AbstractVeldeTroUsageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
