/*
 * Holds references to the root LinearLayout, the image view and the camera and gallery buttons of
 * one image_capture_layout. inflate creates the views detached, adds them to the parent only when
 * asked, and passes the root to bind. bind finds all three children by id and throws if any is
 * missing.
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
 * View binding of image_capture_layout, an image with its camera and gallery buttons.
 */
public final class ImageCaptureLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnCamera;
    @NonNull
    public final Button btnGallery;
    @NonNull
    public final ImageView ivImage;

    /**
     * The constructor is private, so instances come only from bind and always pass its null
     * checks.
     */
    private ImageCaptureLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull Button btnCamera, @NonNull Button btnGallery) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach set to false makes inflate return the layout's own root instead of the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.image_capture_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCaptureLayoutBinding bind(@NonNull View rootView) {
        ImageView ivImage = rootView.findViewById(R.id.iv_image);
        Button btnCamera = rootView.findViewById(R.id.btn_camera);
        Button btnGallery = rootView.findViewById(R.id.btn_gallery);
        // The check runs before construction, so no public field can be null. The root cast
        // requires a LinearLayout.
        if (ivImage == null || btnCamera == null || btnGallery == null) {
            throw new NullPointerException("Missing required view in image_capture_layout");
        }
        return new ImageCaptureLayoutBinding((LinearLayout) rootView, ivImage, btnCamera, btnGallery);
    }
}
