/*
 * Wraps a root layout holding a start date text and an end date text, both found by id. inflate
 * creates the view and passes it to bind, which fails at once if either text is absent. After
 * that, the binding only holds the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of date_field_range_layout: the start and end date fields of a summary filter.
 */
public final class DateFieldRangeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView endDateField;
    @NonNull
    public final TextView startDateField;

    private DateFieldRangeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView startDateField, @NonNull TextView endDateField) {
        this.rootView = rootView;
        this.startDateField = startDateField;
        this.endDateField = endDateField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateFieldRangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so that parent still gives layout params, then adds the view only when
        // attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.date_field_range_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateFieldRangeLayoutBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so a missing start or end field produces the same
        // single error.
        TextView startDateField = rootView.findViewById(R.id.start_date_field);
        TextView endDateField = rootView.findViewById(R.id.end_date_field);
        // Either view being absent is enough to reject the layout; no partially filled binding is
        // ever created.
        if (startDateField == null || endDateField == null) {
            throw new NullPointerException("Missing required view in date_field_range_layout");
        }
        // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
        // thrown.
        return new DateFieldRangeLayoutBinding((LinearLayout) rootView, startDateField, endDateField);
    }
}
