/*
 * Exposes the month spinner of its layout as a typed field found by id in bind. inflate creates
 * the tree, attaches it to a parent if asked, and then calls bind.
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
 * View binding of month_spinner_layout, a spinner of the months.
 */
public final class MonthSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner monthSpinner;

    private MonthSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner monthSpinner) {
        this.rootView = rootView;
        this.monthSpinner = monthSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so the binding's root is the
        // inflated LinearLayout. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.month_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonthSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner monthSpinner = rootView.findViewById(R.id.month_spinner);
        // A missing spinner throws here; a null root fails earlier, on findViewById. Callers that
        // nest this binding therefore get an exception rather than a null field.
        if (monthSpinner == null) {
            throw new NullPointerException("Missing required view in month_spinner_layout");
        }
        return new MonthSpinnerLayoutBinding((LinearLayout) rootView, monthSpinner);
    }
}
