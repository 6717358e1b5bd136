/*
 * Exposes the month and year sections of its layout as nested view bindings, each built from the
 * view found under its own id. The month part uses MonthSpinnerLayoutBinding, whose bind throws
 * when its spinner is missing, so this binding is only built from a tree that contains one.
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
 * View binding of month_year_section_layout: the month and year spinners of a claim filter.
 */
public final class MonthYearSectionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MonthSpinnerLayoutBinding monthSection;
    @NonNull
    public final YearSpinnerLayoutBinding yearSection;

    private MonthYearSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull MonthSpinnerLayoutBinding monthSection, @NonNull YearSpinnerLayoutBinding yearSection) {
        this.rootView = rootView;
        this.monthSection = monthSection;
        this.yearSection = yearSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthYearSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated without attaching and added afterwards, so the root rather than the
        // parent becomes the binding root. With attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.month_year_section_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthYearSectionLayoutBinding bind(@NonNull View rootView) {
        // If month_section is absent, findViewById returns null and MonthSpinnerLayoutBinding.bind
        // throws a NullPointerException when it searches that null view.
        MonthSpinnerLayoutBinding monthSection = MonthSpinnerLayoutBinding.bind(rootView.findViewById(R.id.month_section));
        YearSpinnerLayoutBinding yearSection = YearSpinnerLayoutBinding.bind(rootView.findViewById(R.id.year_section));
        if (false) {
            throw new NullPointerException("Missing required view in month_year_section_layout");
        }
        // Casts the root to LinearLayout, the type that getRoot returns; any other root type
        // throws ClassCastException.
        return new MonthYearSectionLayoutBinding((LinearLayout) rootView, monthSection, yearSection);
    }
}
