/*
 * Looks up the select button and the item container of select_list_layout once and keeps them as
 * typed fields. inflate always inflates without attaching, adds the view to parent only when
 * asked, and then hands the root to bind. bind does the findViewById calls and refuses a layout
 * that lacks either view.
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
 * View binding of select_list_layout, a select button with the list of the chosen items.
 */
public final class SelectListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnSelect;
    @NonNull
    public final LinearLayout llItems;

    private SelectListLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSelect, @NonNull LinearLayout llItems) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.llItems = llItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding by hand lets bind run on the same root either way;
        // attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.select_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectListLayoutBinding bind(@NonNull View rootView) {
        Button btnSelect = rootView.findViewById(R.id.btn_select);
        LinearLayout llItems = rootView.findViewById(R.id.ll_items);
        // Both views are required; a layout lacking either throws a NullPointerException naming
        // the layout instead of returning a half-filled binding.
        if (btnSelect == null || llItems == null) {
            throw new NullPointerException("Missing required view in select_list_layout");
        }
        // The root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new SelectListLayoutBinding((LinearLayout) rootView, btnSelect, llItems);
    }
}
