/*
 * Plain view binding for the cancel and apply button layout. inflate or bind finds both buttons by
 * id under a LinearLayout root and stores them in final fields, throwing if either is missing. The
 * constructor takes cancel before apply, and bind passes the buttons in that order.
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
 * View binding of apply_cancel_layout, the cancel and apply buttons of the weekend request filter.
 */
public final class ApplyCancelLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button apply;
    @NonNull
    public final Button cancel;

    /**
     * The parameter order is cancel then apply, which differs from the field order. Any caller of
     * this constructor must pass the buttons in this order.
     */
    private ApplyCancelLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancel, @NonNull Button apply) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplyCancelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach set to false and then added only on request. This keeps
        // the parent's layout params, but it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.apply_cancel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyCancelLayoutBinding bind(@NonNull View rootView) {
        Button cancel = rootView.findViewById(R.id.cancel);
        Button apply = rootView.findViewById(R.id.apply);
        // Both ids are required. A layout missing either one fails here at bind time.
        if (cancel == null || apply == null) {
            throw new NullPointerException("Missing required view in apply_cancel_layout");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ApplyCancelLayoutBinding((LinearLayout) rootView, cancel, apply);
    }
}
