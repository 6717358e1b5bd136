/*
 * Wraps the start- and end-date buttons of a layout whose root is a LinearLayout. inflate builds
 * the view tree and passes it to bind. bind looks both buttons up by id and fails at once if
 * either is absent. Unlike the other bindings it keeps no state or dirty flags; it only holds view
 * references.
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
 * View binding of start_end_date_button_layout: the start and end date buttons of a filter dialog.
 */
public final class StartEndDateButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnEndDate;
    @NonNull
    public final Button btnStartDate;

    /**
     * Private, so instances come only from bind, which checks the views first.
     */
    private StartEndDateButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartDate, @NonNull Button btnEndDate) {
        this.rootView = rootView;
        this.btnStartDate = btnStartDate;
        this.btnEndDate = btnEndDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartEndDateButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params still apply; the view is
        // then added by hand only when asked.
        View root = inflater.inflate(R.layout.start_end_date_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartEndDateButtonLayoutBinding bind(@NonNull View rootView) {
        // Each lookup searches the whole subtree under rootView.
        Button btnStartDate = rootView.findViewById(R.id.btn_start_date);
        Button btnEndDate = rootView.findViewById(R.id.btn_end_date);
        // If either button is missing, bind throws a NullPointerException naming the layout
        // instead of building a binding with a null field.
        if (btnStartDate == null || btnEndDate == null) {
            throw new NullPointerException("Missing required view in start_end_date_button_layout");
        }
        // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
        return new StartEndDateButtonLayoutBinding((LinearLayout) rootView, btnStartDate, btnEndDate);
    }
}
