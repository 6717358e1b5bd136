/*
 * Opens ImageViewerActivity, passing the image location under "IMAGE_PATH_KEY" either as a URL or
 * as a local path turned into a file URI.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.dalveno.generic.ui.imageViewer.ImageViewerActivity;

public class ImageViewerLauncher {
    public static void openImageViewer(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("IMAGE_PATH_KEY", imageUrl);
        context.startActivity(intent);
    }

    public static void openLocalImageViewer(Context context, String imagePath) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // A path such as "/data/img.jpg" is passed as "file:/data/img.jpg".
        intent.putExtra("IMAGE_PATH_KEY", "file:" + imagePath);
        context.startActivity(intent);
    }
}
