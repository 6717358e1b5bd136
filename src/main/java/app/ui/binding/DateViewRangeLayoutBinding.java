/*
 * Gives typed access to the from and to date text views of an inflated date_view_range_layout.
 * inflate creates the view tree detached, attaches it if asked and passes the root to bind, which
 * finds both views by id and builds the binding.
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
 * View binding of date_view_range_layout: the from and to date fields of a filter dialog.
 */
public final class DateViewRangeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fromDateView;
    @NonNull
    public final TextView toDateView;

    private DateViewRangeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fromDateView, @NonNull TextView toDateView) {
        this.rootView = rootView;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateViewRangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_view_range_layout, parent, false);
        // Attaching by hand after a detached inflate keeps the returned root as the layout's own
        // root. A null parent cannot be attached when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateViewRangeLayoutBinding bind(@NonNull View rootView) {
        TextView fromDateView = rootView.findViewById(R.id.from_date_view);
        TextView toDateView = rootView.findViewById(R.id.to_date_view);
        // Both ids are required, and the message names the layout that lacks them.
        if (fromDateView == null || toDateView == null) {
            throw new NullPointerException("Missing required view in date_view_range_layout");
        }
        // The root view must be a LinearLayout for this cast to succeed.
        return new DateViewRangeLayoutBinding((LinearLayout) rootView, fromDateView, toDateView);
    }
}
