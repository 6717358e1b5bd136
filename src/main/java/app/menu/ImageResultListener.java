/*
 * Callback that delivers a loaded bitmap, and separately its name, duration and size text.
 */
package app.menu;

import android.graphics.Bitmap;

public interface ImageResultListener {
    void onImageLoaded(Bitmap bitmap);
    void onImageInfo(String name, String duration, String size);
}
