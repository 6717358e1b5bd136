/*
 * Gives typed access to a picker dialog header's cancel button and its close image. inflate
 * creates the tree and delegates to bind. bind looks up both children by id and throws when either
 * is missing, so each instance holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of cancel_close_layout: the header of a picker dialog with its cancel and close
 * buttons.
 */
public final class CancelCloseLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView closeButton;

    private CancelCloseLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params during inflation, and attaching is done separately. A
        // true attachToParent therefore needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.cancel_close_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelCloseLayoutBinding bind(@NonNull View rootView) {
        Button cancelButton = rootView.findViewById(R.id.cancel_button);
        ImageView closeButton = rootView.findViewById(R.id.close_button);
        // Failing here with the layout name keeps an id mismatch from surfacing later as a null
        // click target.
        if (cancelButton == null || closeButton == null) {
            throw new NullPointerException("Missing required view in cancel_close_layout");
        }
        // rootView has to be a LinearLayout, otherwise the cast throws ClassCastException.
        return new CancelCloseLayoutBinding((LinearLayout) rootView, cancelButton, closeButton);
    }
}
