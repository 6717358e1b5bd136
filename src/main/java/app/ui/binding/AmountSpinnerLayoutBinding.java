/*
 * Plain view binding for the amount spinner layout. inflate inflates the layout, or bind starts
 * from an existing root, and the spinner is found by id under a LinearLayout root and kept as a
 * final field. bind throws if the spinner is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of amount_spinner_layout, the amount spinner of the prescription filter.
 */
public final class AmountSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner amountSpinner;

    private AmountSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner amountSpinner) {
        this.rootView = rootView;
        this.amountSpinner = amountSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the parent's layout
        // params. When attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.amount_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmountSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner amountSpinner = rootView.findViewById(R.id.amount_spinner);
        // This fails fast at bind time if the layout has no spinner id, instead of leaving a null
        // field.
        if (amountSpinner == null) {
            throw new NullPointerException("Missing required view in amount_spinner_layout");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new AmountSpinnerLayoutBinding((LinearLayout) rootView, amountSpinner);
    }
}
