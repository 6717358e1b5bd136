/*
 * Plain view binding for the claim approvals section. inflate or bind finds the approvals
 * container by id under a LinearLayout root and keeps it as a final field, throwing if the
 * container is absent. Nothing is data-bound, so rows are placed into the container by whoever
 * holds this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of approvals_section_layout: the list of approvals of a claim.
 */
public final class ApprovalsSectionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout approvalsContainer;

    private ApprovalsSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout approvalsContainer) {
        this.rootView = rootView;
        this.approvalsContainer = approvalsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach set to false so the parent's layout params apply, then
        // attached explicitly. When attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.approvals_section_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApprovalsSectionLayoutBinding bind(@NonNull View rootView) {
        LinearLayout approvalsContainer = rootView.findViewById(R.id.approvals_container);
        // Failing here keeps the approvalsContainer field non-null for every successfully built
        // binding.
        if (approvalsContainer == null) {
            throw new NullPointerException("Missing required view in approvals_section_layout");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ApprovalsSectionLayoutBinding((LinearLayout) rootView, approvalsContainer);
    }
}
