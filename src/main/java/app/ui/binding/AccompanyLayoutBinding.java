/*
 * View binding for accompany_layout, with no data variables. inflate always inflates without
 * attaching and then adds the root to the parent itself if asked, so bind always runs on the
 * layout's own root. bind looks up the container and add button by id and fails at once if either
 * is missing.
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
 * View binding of accompany_layout, the accompanying users with their add button.
 */
public final class AccompanyLayoutBinding implements ViewBinding {
    /**
     * The layout root, which bind casts to LinearLayout, so the root of accompany_layout must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Container that the accompanying rows are added to.
     */
    @NonNull
    public final LinearLayout accompanyContainer;
    @NonNull
    public final Button addAccompanyButton;

    /**
     * Private: instances come only from inflate or bind, which have already checked that every
     * view is present.
     */
    private AccompanyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout accompanyContainer, @NonNull Button addAccompanyButton) {
        this.rootView = rootView;
        this.accompanyContainer = accompanyContainer;
        this.addAccompanyButton = addAccompanyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccompanyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so that the returned view is the layout root and not
        // the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.accompany_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccompanyLayoutBinding bind(@NonNull View rootView) {
        LinearLayout accompanyContainer = rootView.findViewById(R.id.accompany_container);
        Button addAccompanyButton = rootView.findViewById(R.id.add_accompany_button);
        // Fails early with a clear message instead of a later NullPointerException at the first
        // use of the view.
        if (accompanyContainer == null || addAccompanyButton == null) {
            throw new NullPointerException("Missing required view in accompany_layout");
        }
        return new AccompanyLayoutBinding((LinearLayout) rootView, accompanyContainer, addAccompanyButton);
    }
}
