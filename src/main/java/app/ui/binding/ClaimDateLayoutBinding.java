/*
 * View binding for a LinearLayout root holding one required TextView. inflate builds the view, and
 * bind looks up the child by id and wraps both.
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
 * View binding of claim_date_layout: the claim date of a mileage claim.
 */
public final class ClaimDateLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvClaimDate;

    private ClaimDateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClaimDate) {
        this.rootView = rootView;
        this.tvClaimDate = tvClaimDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClaimDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, not the
        // parent. It is added by hand when asked.
        View root = inflater.inflate(R.layout.claim_date_layout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClaimDateLayoutBinding bind(@NonNull View rootView) {
        TextView tvClaimDate = rootView.findViewById(R.id.tv_claim_date);
        if (tvClaimDate == null) {
            throw new NullPointerException("Missing required view in claim_date_layout");
        }
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new ClaimDateLayoutBinding((LinearLayout) rootView, tvClaimDate);
    }
}
