/*
 * Wraps an inflated date_range_text_layout, exposing its start and end date text views under a
 * LinearLayout root. inflate inflates the tree detached, attaches it if asked and passes the root
 * to bind, which builds the instance.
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
 * View binding of date_range_text_layout, the start and end date texts of a filter.
 */
public final class DateRangeTextLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvStartDate;

    private DateRangeTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStartDate, @NonNull TextView tvEndDate) {
        this.rootView = rootView;
        this.tvStartDate = tvStartDate;
        this.tvEndDate = tvEndDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateRangeTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_range_text_layout, parent, false);
        // The root is added after inflation, so bind gets the layout root itself. With
        // attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateRangeTextLayoutBinding bind(@NonNull View rootView) {
        TextView tvStartDate = rootView.findViewById(R.id.tv_start_date);
        TextView tvEndDate = rootView.findViewById(R.id.tv_end_date);
        // If either text view is missing, bind fails with NullPointerException, so neither public
        // field can be null.
        if (tvStartDate == null || tvEndDate == null) {
            throw new NullPointerException("Missing required view in date_range_text_layout");
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DateRangeTextLayoutBinding((LinearLayout) rootView, tvStartDate, tvEndDate);
    }
}
