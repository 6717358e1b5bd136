/*
 * View binding for a Toolbar root holding a profile image and two text views, name and info.
 * inflate creates the layout, attaches it to the parent on request and passes the root to bind.
 * bind looks up each child by id, throws NullPointerException if any is missing, and otherwise
 * wraps them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of custom_toolbar, the dashboard's header: a toolbar with the profile image, name
 * and info views, whose menu holds about, profile info, change password and logout.
 */
public final class CustomToolbarBinding implements ViewBinding {
    @NonNull
    private final Toolbar rootView;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView profileInfo;
    @NonNull
    public final TextView profileName;

    private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView profileImage,
            @NonNull TextView profileInfo, @NonNull TextView profileName) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.profileInfo = profileInfo;
        this.profileName = profileName;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false so it returns the toolbar itself; with true it
        // would return the parent.
        View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
        if (attachToParent) {
            // A null parent here, with attachToParent true, throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToolbarBinding bind(@NonNull View rootView) {
        // A layout without one of these views fails here rather than on first use.
        ImageView profileImage = rootView.findViewById(R.id.profile_image);
        TextView profileInfo = rootView.findViewById(R.id.profile_info);
        TextView profileName = rootView.findViewById(R.id.profile_name);
        if (profileImage == null || profileInfo == null || profileName == null) {
            throw new NullPointerException("Missing required view in custom_toolbar");
        }
        // rootView must be an androidx Toolbar, or the cast throws ClassCastException.
        return new CustomToolbarBinding((Toolbar) rootView, profileImage, profileInfo, profileName);
    }
}
