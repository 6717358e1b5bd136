/*
 * Gives typed access to the meter image view and its camera and gallery buttons through id lookup,
 * with no variables and no rebinding pass. inflate builds the tree and delegates to bind, so both
 * paths run the same checks.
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
 * View binding of meter_image_layout: the meter image of a mileage claim with its camera and
 * gallery buttons.
 */
public final class MeterImageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnCamera;
    @NonNull
    public final Button btnGallery;
    @NonNull
    public final ImageView ivMeterImage;

    private MeterImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMeterImage, @NonNull Button btnCamera, @NonNull Button btnGallery) {
        this.rootView = rootView;
        this.ivMeterImage = ivMeterImage;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeterImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflated layout root becomes the binding root
        // rather than the parent. Attaching happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.meter_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeterImageLayoutBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants, so the three views may sit at
        // any depth of the layout.
        ImageView ivMeterImage = rootView.findViewById(R.id.iv_meter_image);
        Button btnCamera = rootView.findViewById(R.id.btn_camera);
        Button btnGallery = rootView.findViewById(R.id.btn_gallery);
        // All three views must exist. If any is null, the method throws with a message naming the
        // layout.
        if (ivMeterImage == null || btnCamera == null || btnGallery == null) {
            throw new NullPointerException("Missing required view in meter_image_layout");
        }
        // The root is cast to LinearLayout, the type that getRoot declares; any other root type
        // throws ClassCastException.
        return new MeterImageLayoutBinding((LinearLayout) rootView, ivMeterImage, btnCamera, btnGallery);
    }
}
