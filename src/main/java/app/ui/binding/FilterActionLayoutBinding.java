/*
 * Wraps an inflated filter_action_layout and holds its two buttons, found by id once so callers
 * can set click listeners without searching again. A binding comes either from inflate, which
 * inflates the layout and passes the root to bind, or from bind on an existing view. bind checks
 * that both buttons exist before it builds the object.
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
 * View binding of filter_action_layout, the apply and cancel buttons at the foot of a filter
 * dialog.
 */
public final class FilterActionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button cancelButton;

    private FilterActionLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull Button applyButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterActionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so a true
        // attachToParent needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.filter_action_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterActionLayoutBinding bind(@NonNull View rootView) {
        Button cancelButton = rootView.findViewById(R.id.cancel_button);
        Button applyButton = rootView.findViewById(R.id.apply_button);
        // Fails at once when either id is absent from the view tree, so no binding is ever built
        // with a null button.
        if (cancelButton == null || applyButton == null) {
            throw new NullPointerException("Missing required view in filter_action_layout");
        }
        return new FilterActionLayoutBinding((LinearLayout) rootView, cancelButton, applyButton);
    }
}
