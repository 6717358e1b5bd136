/*
 * Wraps area_spinner_layout so callers get its root row and the area spinner as typed fields;
 * inflate builds the views and passes the root to bind, which finds and checks the spinner.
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
 * View binding of area_spinner_layout, the area spinner of the prescription filter.
 */
public final class AreaSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner areaSpinner;

    private AreaSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner areaSpinner) {
        this.rootView = rootView;
        this.areaSpinner = areaSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand after a detached inflate, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.area_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner areaSpinner = rootView.findViewById(R.id.area_spinner);
        // A layout without the area_spinner id fails here rather than through a null spinner
        // later; a root that is not a LinearLayout fails at the cast.
        if (areaSpinner == null) {
            throw new NullPointerException("Missing required view in area_spinner_layout");
        }
        return new AreaSpinnerLayoutBinding((LinearLayout) rootView, areaSpinner);
    }
}
