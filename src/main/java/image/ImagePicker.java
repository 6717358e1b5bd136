package image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.log.Logger;
import app.menu.ImageResultListener;
import app.util.DateUtils;

/**
 * Takes a photo with the camera app (request code 901) or picks one from the gallery (902) for a
 * form. The host fragment passes its results with those codes to onCameraResult and
 * onGalleryResult. The image is kept as a JPEG file in the app's pictures folder and reported to
 * the listener twice: onImageLoaded with the bitmap, then onImageInfo with the image as Base64
 * JPEG data, its MIME type and the file's absolute path.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 901;
    public static final int REQUEST_GALLERY = 902;

    /** Longest side of the kept image, in pixels. */
    private static final int MAX_SIZE = 1280;
    private static final String MIME_TYPE = "image/jpeg";

    private final Context context;
    private final Fragment fragment;
    private ImageResultListener listener;
    private File imageFile;
    private Bitmap bitmap;
    private int position;

    public ImagePicker(Context context, Fragment fragment, ImageResultListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * True for web addresses (http or https), which are loaded from the network rather than from
     * a file.
     */
    public static boolean isRemoteUrl(String path) {
        if (path == null) {
            return false;
        }
        String value = path.trim().toLowerCase();
        return value.startsWith("http://") || value.startsWith("https://");
    }

    /** The last image read, or null before a pick and after removeImage. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Absolute path of the last image's file, or null. */
    public String getFileName() {
        return imageFile == null ? null : imageFile.getAbsolutePath();
    }

    /** The slot that the next picked image belongs to, for forms with several images. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Starts the camera app, which writes the photo into a new file shared through the app's
     * FileProvider.
     */
    public void openCamera() {
        try {
            imageFile = createImageFile();
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startForResult(intent, REQUEST_CAMERA);
        } catch (IOException | IllegalArgumentException e) {
            Logger.log("Camera file could not be created: " + e.getMessage());
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startForResult(intent, REQUEST_GALLERY);
    }

    /** Replaces the listener, then opens the gallery. */
    public void pickImage(ImageResultListener listener) {
        this.listener = listener;
        openGallery();
    }

    /**
     * Forgets the current image and tells listener with onImageLoaded(null). The file stays on
     * the device.
     */
    public void removeImage(ImageResultListener listener) {
        this.listener = listener;
        bitmap = null;
        imageFile = null;
        if (listener != null) {
            listener.onImageLoaded(null);
        }
    }

    /** Reads the photo the camera app wrote into the file made by openCamera. */
    public void onCameraResult() {
        if (imageFile == null || !imageFile.exists()) {
            return;
        }
        readImage(imageFile);
    }

    /** Copies the chosen gallery image into the app's pictures folder and reads it. */
    public void onGalleryResult(Intent data) {
        Uri uri = (data == null) ? null : data.getData();
        if (uri == null) {
            return;
        }
        try {
            File target = createImageFile();
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    return;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            imageFile = target;
            readImage(target);
        } catch (IOException | SecurityException e) {
            Logger.log("Gallery image could not be read: " + e.getMessage());
        }
    }

    /**
     * Shows an image that is already on the device, such as a saved draft's photo: only
     * onImageLoaded is called. A missing file reports nothing.
     */
    public void loadLocal(String path) {
        if (path == null) {
            return;
        }
        String filePath = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        if (filePath == null || !new File(filePath).isFile()) {
            return;
        }
        imageFile = new File(filePath);
        bitmap = decodeScaled(imageFile);
        if (listener != null && bitmap != null) {
            listener.onImageLoaded(bitmap);
        }
    }

    private void readImage(File file) {
        Bitmap decoded = decodeScaled(file);
        if (decoded == null) {
            return;
        }
        // The kept file is rewritten at the reduced size, so uploads and Base64 data stay small.
        try (OutputStream out = new FileOutputStream(file)) {
            decoded.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            Logger.log("Image could not be saved: " + e.getMessage());
        }
        bitmap = decoded;
        if (listener != null) {
            listener.onImageLoaded(decoded);
            listener.onImageInfo(toBase64(decoded), MIME_TYPE, file.getAbsolutePath());
        }
    }

    private static Bitmap decodeScaled(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sampleSize = 1;
        // Halves the size while the longer side would still be at least MAX_SIZE.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static String toBase64(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private File createImageFile() throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("No folder for images: " + folder);
        }
        return File.createTempFile("IMG_" + DateUtils.getDateString() + "_", ".jpg", folder);
    }

    /**
     * Starts from the fragment so that the result comes back to it; without one, from the context
     * if it is an Activity.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
