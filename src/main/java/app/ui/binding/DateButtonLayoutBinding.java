/*
 * Wraps a root layout and its single date button, which is found by id. inflate builds the view
 * and then goes through bind, which checks that the button exists before the binding is created.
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
 * View binding of date_button_layout: the date button of a claim form.
 */
public final class DateButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button dateButton;

    private DateButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button dateButton) {
        this.rootView = rootView;
        this.dateButton = dateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that parent still supplies layout params, then adds the
        // view by hand when asked. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.date_button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateButtonLayoutBinding bind(@NonNull View rootView) {
        Button dateButton = rootView.findViewById(R.id.date_button);
        // A layout without date_button fails here, at bind time, rather than later on first use.
        if (dateButton == null) {
            throw new NullPointerException("Missing required view in date_button_layout");
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new DateButtonLayoutBinding((LinearLayout) rootView, dateButton);
    }
}
