/*
 * Finds the select button and the container of chosen items in selector_layout and keeps them as
 * typed fields. inflate inflates unattached, adds the result to parent only if attachToParent is
 * true, and passes the root to bind. bind looks up both children by id and throws when either is
 * absent, so every instance holds non-null views.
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
 * View binding of selector_layout: a select button with the chosen items shown below it.
 */
public final class SelectorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final Button selectButton;

    private SelectorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button selectButton, @NonNull LinearLayout itemContainer) {
        this.rootView = rootView;
        this.selectButton = selectButton;
        this.itemContainer = itemContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView below keeps one path into bind; with
        // attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.selector_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorLayoutBinding bind(@NonNull View rootView) {
        Button selectButton = rootView.findViewById(R.id.select_button);
        LinearLayout itemContainer = rootView.findViewById(R.id.item_container);
        // A layout without either id stops here with a NullPointerException that names
        // selector_layout.
        if (selectButton == null || itemContainer == null) {
            throw new NullPointerException("Missing required view in selector_layout");
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new SelectorLayoutBinding((LinearLayout) rootView, selectButton, itemContainer);
    }
}
