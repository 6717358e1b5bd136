/*
 * Wraps the markets layout's views for direct access without data binding. bind looks each view up
 * by id and fails fast when one is absent, and inflate always goes through bind.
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
 * View binding of markets_layout: the chosen markets with the add button.
 */
public final class MarketsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final LinearLayout llMarkets;

    private MarketsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd, @NonNull LinearLayout llMarkets) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.llMarkets = llMarkets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout root, then adds it by
        // hand. With attachToParent true, the parent must be non-null because addView is called on
        // it.
        View root = inflater.inflate(R.layout.markets_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketsLayoutBinding bind(@NonNull View rootView) {
        Button btnAdd = rootView.findViewById(R.id.btn_add);
        LinearLayout llMarkets = rootView.findViewById(R.id.ll_markets);
        // Both views are required, so a missing id throws here rather than at first use.
        if (btnAdd == null || llMarkets == null) {
            throw new NullPointerException("Missing required view in markets_layout");
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new MarketsLayoutBinding((LinearLayout) rootView, btnAdd, llMarkets);
    }
}
