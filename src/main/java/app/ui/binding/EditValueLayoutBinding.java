/*
 * Wraps an inflated edit_value_layout, keeping its root LinearLayout and its one EditText so
 * callers reach the field without repeated lookups. inflate builds the view tree and passes it to
 * bind, so both entry points go through the same lookup and check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of edit_value_layout, one text field of a form.
 */
public final class EditValueLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etValue;

    private EditValueLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etValue) {
        this.rootView = rootView;
        this.etValue = etValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditValueLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so the call returns the layout's own root, not the
        // parent; attaching, when asked for, is then done by addView.
        View root = inflater.inflate(R.layout.edit_value_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditValueLayoutBinding bind(@NonNull View rootView) {
        EditText etValue = rootView.findViewById(R.id.et_value);
        // findViewById gives null when the layout has no et_value, and failing here stops a holder
        // with a null field from being built; the cast below also needs the root to be a
        // LinearLayout.
        if (etValue == null) {
            throw new NullPointerException("Missing required view in edit_value_layout");
        }
        return new EditValueLayoutBinding((LinearLayout) rootView, etValue);
    }
}
