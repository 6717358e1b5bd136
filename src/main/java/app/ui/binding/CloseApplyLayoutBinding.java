/*
 * View binding for close_apply_layout: a LinearLayout root and two required buttons, found by id
 * in bind and exposed as closeButton and applyButton. inflate is a thin wrapper that inflates,
 * optionally attaches to the parent, then calls bind.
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
 * View binding of close_apply_layout: the close and apply buttons of a filter dialog.
 */
public final class CloseApplyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button closeButton;

    private CloseApplyLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull Button applyButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseApplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. With true, inflate would
        // return the parent and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.close_apply_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseApplyLayoutBinding bind(@NonNull View rootView) {
        Button closeButton = rootView.findViewById(R.id.close_button);
        Button applyButton = rootView.findViewById(R.id.apply_button);
        if (closeButton == null || applyButton == null) {
            throw new NullPointerException("Missing required view in close_apply_layout");
        }
        // rootView must be a LinearLayout, otherwise the cast throws ClassCastException.
        return new CloseApplyLayoutBinding((LinearLayout) rootView, closeButton, applyButton);
    }
}
