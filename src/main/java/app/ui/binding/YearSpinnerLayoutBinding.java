/*
 * Holds the LinearLayout root and its year spinner. inflate creates the view tree and hands it to
 * bind. bind looks the spinner up once and fails fast if it is missing, so the fields are never
 * null after construction.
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
 * View binding of year_spinner_layout, a spinner of the years.
 */
public final class YearSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner yearSpinner;

    private YearSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner yearSpinner) {
        this.rootView = rootView;
        this.yearSpinner = yearSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YearSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the root take layout parameters from
        // the parent. It is added afterwards only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.year_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YearSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner yearSpinner = rootView.findViewById(R.id.year_spinner);
        if (yearSpinner == null) {
            throw new NullPointerException("Missing required view in year_spinner_layout");
        }
        // The cast requires the layout's root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new YearSpinnerLayoutBinding((LinearLayout) rootView, yearSpinner);
    }
}
