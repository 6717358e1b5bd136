/*
 * Plain view binding for the add-market layout. inflate or bind finds the add-market button and
 * the market list by id under a LinearLayout root and keeps them as final public fields. bind
 * throws if either view is missing. No variables, dirty flags or rebinds are involved, so the
 * fields are simply direct handles to the views.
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
 * View binding of add_market_layout: the chosen markets with their categories and the add market
 * button.
 */
public final class AddMarketLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button addMarketButton;
    @NonNull
    public final LinearLayout marketList;

    private AddMarketLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addMarketButton, @NonNull LinearLayout marketList) {
        this.rootView = rootView;
        this.addMarketButton = addMarketButton;
        this.marketList = marketList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMarketLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach set to false so that the parent's layout params still
        // apply. It is then attached with addView only when asked, and in that case the parent
        // must not be null.
        View root = inflater.inflate(R.layout.add_market_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMarketLayoutBinding bind(@NonNull View rootView) {
        Button addMarketButton = rootView.findViewById(R.id.add_market_button);
        LinearLayout marketList = rootView.findViewById(R.id.market_list);
        // Both lookups are checked together, so a layout without either id fails at bind time and
        // not later at first use.
        if (addMarketButton == null || marketList == null) {
            throw new NullPointerException("Missing required view in add_market_layout");
        }
        // The cast requires the layout's root to be a LinearLayout. Any other root type throws
        // ClassCastException here.
        return new AddMarketLayoutBinding((LinearLayout) rootView, addMarketButton, marketList);
    }
}
