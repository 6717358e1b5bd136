/*
 * Plain view binding for the approval section layout. inflate or bind finds the approval container
 * by id under a LinearLayout root and keeps it as a final field, throwing if the container is
 * missing. No data is bound, so content goes in through the public field.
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
 * View binding of approval_section_layout, the container of the approval rows of the tour plan.
 */
public final class ApprovalSectionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout approvalContainer;

    private ApprovalSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout approvalContainer) {
        this.rootView = rootView;
        this.approvalContainer = approvalContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching so the parent's layout params still apply, and it
        // is attached with addView only on request. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.approval_section_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApprovalSectionLayoutBinding bind(@NonNull View rootView) {
        LinearLayout approvalContainer = rootView.findViewById(R.id.approval_container);
        // A missing container id fails here at bind time, rather than as a null field later.
        if (approvalContainer == null) {
            throw new NullPointerException("Missing required view in approval_section_layout");
        }
        // The cast requires a LinearLayout root. Any other root type throws ClassCastException.
        return new ApprovalSectionLayoutBinding((LinearLayout) rootView, approvalContainer);
    }
}
