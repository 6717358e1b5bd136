/*
 * Gives typed access to the pick button and the item container of button_container_layout, so
 * callers do not repeat id lookups. inflate builds the view tree and passes it to bind. bind finds
 * both children by id, throws if either is absent, and stores them with the root in final fields.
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
 * View binding of button_container_layout, a pick button with the container of the picked items.
 */
public final class ButtonContainerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout container;

    private ButtonContainerLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while leaving attachToRoot false lets the parent supply layout params.
        // Attaching is then done by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.button_container_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonContainerLayoutBinding bind(@NonNull View rootView) {
        Button button = rootView.findViewById(R.id.button);
        LinearLayout container = rootView.findViewById(R.id.container);
        // findViewById searches the root and its descendants; a null here means the layout lacks
        // one of the two ids.
        if (button == null || container == null) {
            throw new NullPointerException("Missing required view in button_container_layout");
        }
        // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ButtonContainerLayoutBinding((LinearLayout) rootView, button, container);
    }
}
