/*
 * Holds the month and year fields of its layout as nested view bindings, each found under its own
 * id and built by that binding's bind method. inflate creates the tree unattached, attaches it to
 * the parent when asked, and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of month_year_spinner_layout, the month and year fields of a monthly filter.
 */
public final class MonthYearSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MonthSpinnerLayoutBinding monthField;
    @NonNull
    public final YearSpinnerLayoutBinding yearField;

    private MonthYearSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull MonthSpinnerLayoutBinding monthField, @NonNull YearSpinnerLayoutBinding yearField) {
        this.rootView = rootView;
        this.monthField = monthField;
        this.yearField = yearField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthYearSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching with addView after inflation needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.month_year_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthYearSpinnerLayoutBinding bind(@NonNull View rootView) {
        // The month field is built by MonthSpinnerLayoutBinding.bind, which throws when
        // month_field is missing or has no month_spinner.
        MonthSpinnerLayoutBinding monthField = MonthSpinnerLayoutBinding.bind(rootView.findViewById(R.id.month_field));
        YearSpinnerLayoutBinding yearField = YearSpinnerLayoutBinding.bind(rootView.findViewById(R.id.year_field));
        // If either nested binding comes back null, construction stops with an exception naming
        // this layout.
        if (monthField == null || yearField == null) {
            throw new NullPointerException("Missing required view in month_year_spinner_layout");
        }
        // Casts the root to LinearLayout; any other root type throws ClassCastException.
        return new MonthYearSpinnerLayoutBinding((LinearLayout) rootView, monthField, yearField);
    }
}
