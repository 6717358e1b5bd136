/*
 * Plain view binding for a claim's approve and reject buttons. inflate or bind finds both buttons
 * by id under a LinearLayout root and keeps them as final fields, throwing if either is missing.
 * Nothing here sets visibility or listeners, so callers use the public button fields directly.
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
 * View binding of approve_reject_buttons_layout: the approve and reject buttons of a claim.
 */
public final class ApproveRejectButtonsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnReject;

    private ApproveRejectButtonsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnApprove, @NonNull Button btnReject) {
        this.rootView = rootView;
        this.btnApprove = btnApprove;
        this.btnReject = btnReject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApproveRejectButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach set to false so the parent's layout params apply, then
        // added with addView only on request. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.approve_reject_buttons_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApproveRejectButtonsLayoutBinding bind(@NonNull View rootView) {
        Button btnApprove = rootView.findViewById(R.id.btn_approve);
        Button btnReject = rootView.findViewById(R.id.btn_reject);
        // Both buttons are checked in one test, so a layout missing either id fails here at bind
        // time.
        if (btnApprove == null || btnReject == null) {
            throw new NullPointerException("Missing required view in approve_reject_buttons_layout");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ApproveRejectButtonsLayoutBinding((LinearLayout) rootView, btnApprove, btnReject);
    }
}
