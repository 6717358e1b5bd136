/*
 * Holds the root LinearLayout and the status Spinner of one inflated layout, looked up once by id
 * so callers can reach the spinner without searching the view tree.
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
 * View binding of status_spinner_layout, the status spinner of a filter.
 */
public final class StatusSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner statusSpinner;

    private StatusSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner statusSpinner) {
        this.rootView = rootView;
        this.statusSpinner = statusSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the view is fully built first. When attachToParent is true
        // the parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.status_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner statusSpinner = rootView.findViewById(R.id.status_spinner);
        // A layout that lacks the spinner id fails at once with a NullPointerException. The root
        // is then cast to LinearLayout, which throws if the layout's root is another type.
        if (statusSpinner == null) {
            throw new NullPointerException("Missing required view in status_spinner_layout");
        }
        return new StatusSpinnerLayoutBinding((LinearLayout) rootView, statusSpinner);
    }
}
