/*
 * Wraps an inflated date_range_button_layout, giving typed access to its start and end date
 * buttons under a LinearLayout root. inflate builds the view tree and hands its root to bind, or a
 * caller passes an already inflated root straight to bind; both paths end in the private
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of date_range_button_layout, the start and end date buttons of a filter.
 */
public final class DateRangeButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button endDateButton;
    @NonNull
    public final Button startDateButton;

    private DateRangeButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button startDateButton, @NonNull Button endDateButton) {
        this.rootView = rootView;
        this.startDateButton = startDateButton;
        this.endDateButton = endDateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateRangeButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and added by hand afterwards, so bind always gets the
        // layout's own root. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.date_range_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateRangeButtonLayoutBinding bind(@NonNull View rootView) {
        Button startDateButton = rootView.findViewById(R.id.start_date_button);
        Button endDateButton = rootView.findViewById(R.id.end_date_button);
        // Both buttons are required, so a public field is never left null.
        if (startDateButton == null || endDateButton == null) {
            throw new NullPointerException("Missing required view in date_range_button_layout");
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new DateRangeButtonLayoutBinding((LinearLayout) rootView, startDateButton, endDateButton);
    }
}
