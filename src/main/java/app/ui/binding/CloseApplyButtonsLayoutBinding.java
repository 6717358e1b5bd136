/*
 * View binding for a LinearLayout root with two required buttons, close and apply. inflate creates
 * the views, optionally attaches them, and hands the root to bind. bind finds both buttons by id
 * and fails at once if either is absent.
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
 * View binding of close_apply_buttons_layout: the close and apply buttons at the top of a filter
 * dialog.
 */
public final class CloseApplyButtonsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnApply;
    @NonNull
    public final Button btnClose;

    private CloseApplyButtonsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull Button btnApply) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnApply = btnApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseApplyButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself. Attaching afterwards
        // keeps that root for bind.
        View root = inflater.inflate(R.layout.close_apply_buttons_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseApplyButtonsLayoutBinding bind(@NonNull View rootView) {
        Button btnClose = rootView.findViewById(R.id.btn_close);
        Button btnApply = rootView.findViewById(R.id.btn_apply);
        if (btnClose == null || btnApply == null) {
            throw new NullPointerException("Missing required view in close_apply_buttons_layout");
        }
        // Casting rootView fails with ClassCastException unless it is a LinearLayout.
        return new CloseApplyButtonsLayoutBinding((LinearLayout) rootView, btnClose, btnApply);
    }
}
