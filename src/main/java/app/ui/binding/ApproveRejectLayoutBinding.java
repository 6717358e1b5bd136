/*
 * Wraps the inflated approve and reject row so callers reach its root and both buttons as typed
 * fields. Either inflate builds the views and hands the root to bind, or bind is called on an
 * existing root; both paths end in the same lookup and checks.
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
 * View binding of approve_reject_layout, the approve and reject buttons of the tour plan.
 */
public final class ApproveRejectLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button rejectButton;

    /**
     * Private, so every instance comes from bind, which has already checked that both buttons
     * exist.
     */
    private ApproveRejectLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button approveButton, @NonNull Button rejectButton) {
        this.rootView = rootView;
        this.approveButton = approveButton;
        this.rejectButton = rejectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApproveRejectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and adds the view afterwards, so the caller's flag alone decides
        // attachment; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.approve_reject_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApproveRejectLayoutBinding bind(@NonNull View rootView) {
        Button approveButton = rootView.findViewById(R.id.approve_button);
        Button rejectButton = rootView.findViewById(R.id.reject_button);
        // Fails fast if either id is absent; the cast below throws ClassCastException when the
        // root is not a LinearLayout.
        if (approveButton == null || rejectButton == null) {
            throw new NullPointerException("Missing required view in approve_reject_layout");
        }
        return new ApproveRejectLayoutBinding((LinearLayout) rootView, approveButton, rejectButton);
    }
}
