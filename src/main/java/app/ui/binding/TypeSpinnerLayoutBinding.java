/*
 * Finds the single Spinner in the type spinner layout by id and pairs it with the root
 * LinearLayout, without the data binding runtime. inflate always inflates unattached, adds the
 * root to the parent only when asked, then runs bind, which does the lookup and the checks.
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
 * View binding of type_spinner_layout, the type spinner of a filter.
 */
public final class TypeSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Spinner typeSpinner;

    private TypeSpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Spinner typeSpinner) {
        this.rootView = rootView;
        this.typeSpinner = typeSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TypeSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent;
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.type_spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypeSpinnerLayoutBinding bind(@NonNull View rootView) {
        Spinner typeSpinner = rootView.findViewById(R.id.type_spinner);
        // A layout without type_spinner fails here with a NullPointerException naming the layout,
        // rather than producing a binding with a null field.
        if (typeSpinner == null) {
            throw new NullPointerException("Missing required view in type_spinner_layout");
        }
        // The cast requires the root view to be a LinearLayout, or a ClassCastException is thrown.
        return new TypeSpinnerLayoutBinding((LinearLayout) rootView, typeSpinner);
    }
}
