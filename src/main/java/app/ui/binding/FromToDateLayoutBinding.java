/*
 * Holds references to the root LinearLayout and the from and to date TextViews of one inflated
 * from_to_date_layout, so callers can reach them without repeated lookups. inflate builds the view
 * tree detached, adds it to the parent only when asked, and passes the new root to bind. bind
 * finds both text views by id and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of from_to_date_layout: the from and to dates of a filter dialog, each opening a
 * date picker.
 */
public final class FromToDateLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fromDate;
    @NonNull
    public final TextView toDate;

    private FromToDateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fromDate, @NonNull TextView toDate) {
        this.rootView = rootView;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FromToDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is the view bind expects. Attaching is then done separately with addView.
        View root = inflater.inflate(R.layout.from_to_date_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FromToDateLayoutBinding bind(@NonNull View rootView) {
        TextView fromDate = rootView.findViewById(R.id.from_date);
        TextView toDate = rootView.findViewById(R.id.to_date);
        // Both views are checked before the binding is built, so neither public field is ever
        // null. The cast on the next statement requires the layout's root to be a LinearLayout.
        if (fromDate == null || toDate == null) {
            throw new NullPointerException("Missing required view in from_to_date_layout");
        }
        return new FromToDateLayoutBinding((LinearLayout) rootView, fromDate, toDate);
    }
}
