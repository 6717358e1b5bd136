/*
 * Wraps the layout's two included filter spinners, one for the month and one for the year, as
 * nested view bindings found by id. bind builds both nested bindings before checking them, so the
 * constructor only receives non-null parts. inflate only creates the view tree and defers to bind.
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
 * View binding of month_year_layout, the month and year spinners (filter_spinner_layout) of a
 * filter.
 */
public final class MonthYearLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutMonth;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutYear;

    private MonthYearLayoutBinding(@NonNull LinearLayout rootView, @NonNull FilterSpinnerLayoutBinding layoutMonth, @NonNull FilterSpinnerLayoutBinding layoutYear) {
        this.rootView = rootView;
        this.layoutMonth = layoutMonth;
        this.layoutYear = layoutYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthYearLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the binding root is the layout's own root. addView then
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.month_year_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthYearLayoutBinding bind(@NonNull View rootView) {
        // Each include id is looked up under this root, and its view is passed to
        // FilterSpinnerLayoutBinding.bind, which builds the nested binding for that subtree.
        FilterSpinnerLayoutBinding layoutMonth = FilterSpinnerLayoutBinding.bind(rootView.findViewById(R.id.layout_month));
        FilterSpinnerLayoutBinding layoutYear = FilterSpinnerLayoutBinding.bind(rootView.findViewById(R.id.layout_year));
        // A null nested binding stops construction with an exception naming this layout.
        if (layoutMonth == null || layoutYear == null) {
            throw new NullPointerException("Missing required view in month_year_layout");
        }
        // The root must be a LinearLayout, because the cast throws otherwise.
        return new MonthYearLayoutBinding((LinearLayout) rootView, layoutMonth, layoutYear);
    }
}
