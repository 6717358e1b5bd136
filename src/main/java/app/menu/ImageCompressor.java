/*
 * Shrinks image files into smaller JPEG or PNG copies. Both compress methods take the same path:
 * they read only the image bounds, pick a power-of-two sample size, decode the downsampled bitmap,
 * undo any EXIF rotation and then encode it. compressToFolder writes a quality-80 copy into a
 * subfolder of the app's files directory. compressFile rewrites the file at its own path through
 * compressToSize, lowering quality until a size target is met or quality runs out. An exception in
 * either method makes it return null.
 */
package app.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageCompressor {
    public static File compressToFolder(File file, Context context) {

        try {
            // Decode only the image bounds
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no pixels, so this first read of the stream just measures the image.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 10;

            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            final int REQUIRED_WIDTH = 100;
            final int REQUIRED_HEIGHT = 100;
            // The loop doubles the sample size while halving again would keep both sides at or
            // above 100. For bounds of 1000 by 800 it goes 1, 2, 4, 8 and stops because 1000/8/2 =
            // 62 is below 100, so the decode below yields about 125 by 100 pixels.
            int scaleFactor = 1;
            // While the height and width are larger than the REQUIRED sizes halve the dimensions
            while ((options.outWidth / scaleFactor / 2 >= REQUIRED_WIDTH) && (options.outHeight / scaleFactor / 2 >= REQUIRED_HEIGHT)) {
                scaleFactor *= 2;
            }

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scaleFactor;
            fis = new FileInputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, o2);
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            // A missing orientation tag reads as 0 and falls into the default branch, leaving the
            // bitmap unrotated. Rotating the pixels here makes the encoded copy upright.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotate(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotate(bitmap, 180);

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotate(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }

            fis.close();
            // The copy keeps the source file name inside FolderName under the app's private files
            // directory; mkdir creates only that last folder, and if it fails the method returns
            // null.
            File folder = new File(context.getFilesDir() + "/FolderName");
            boolean success = true;
            if (!folder.exists()) {
                success = folder.mkdir();
            }
            if (success) {
                File destFile = new File(new File(folder.getAbsolutePath()), file.getName());
                // An older copy with the same name is removed first, so this run's output replaces
                // it.
                if (destFile.exists()) {
                    destFile.delete();
                }

                FileOutputStream out = new FileOutputStream(destFile);
                // Only a lowercase or uppercase png extension selects PNG; any other extension,
                // including mixed-case Png, is encoded as JPEG at quality 80.
                if (getExtension(file.getName()).equals("png") || getExtension(file.getName()).equals("PNG"))
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                else
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                Log.d("ImageFileSize", fileSizeText(destFile));
                return destFile;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns the text after the last dot: "photo.jpg" gives "jpg", and a name with no dot gives
     * the whole name because lastIndexOf returns -1 and the substring starts at 0.
     */
    public static String getExtension(String uri) {
        if (uri == null) {
            return "";
        }

        int dot = uri.lastIndexOf(".");
        return uri.substring(dot + 1, uri.length());
    }

    private static String fileSizeText(File file) {
        if (file == null) {
            return "0  kb";
        }
        // Dividing by 1024.0 keeps the fraction, so a 2048-byte file reads "2.0  kb".
        return file.length() / 1024.0 + "  kb";
    }
    public static File compressFile(File file, int expectedSizeKb) {

        try {
            // Decode only the image bounds
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 10;

            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();
            // The smaller 40-pixel target lets the same doubling loop reach a larger sample size
            // than in compressToFolder, so this path decodes a smaller bitmap.
            final int REQUIRED_WIDTH = 40;
            final int REQUIRED_HEIGHT = 40;
            int scaleFactor = 1;
            // While the height and width are larger than the REQUIRED sizes halve the dimensions
            while ((options.outWidth / scaleFactor / 2 >= REQUIRED_WIDTH) && (options.outHeight / scaleFactor / 2 >= REQUIRED_HEIGHT)) {
                scaleFactor *= 2;
            }

            // Decode bitmap with inSampleSize set
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scaleFactor;
            fis = new FileInputStream(file);

            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, o2);
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotate(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotate(bitmap, 180);

                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotate(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }

            fis.close();
            File parentFile = file.getParentFile();
            // The destination is the input's own path, so the original file is replaced. It was
            // fully decoded above, and the output stream opened next truncates it before the new
            // bytes are written.
            File destFile = new File(parentFile, file.getName());

            try (FileOutputStream out = new FileOutputStream(destFile)){
                // The quality search starts at 50. An IOException from writing is rethrown as a
                // RuntimeException and caught below, which also makes the method return null.
                compressToSize(bitmap, getExtension(file.getName()), 50, expectedSizeKb, out);
            }

            Log.d("ImageFileSize", fileSizeText(destFile));
            return destFile;

        } catch (Exception e) {
           e.printStackTrace();
            return null;
        }

    }


    /**
     * Builds a new bitmap through the rotation matrix with filtering on; for 90 or 270 degrees the
     * result's width and height are swapped.
     */
    public static Bitmap rotate(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    private static void compressToSize(Bitmap bitmap,
                                       String extension,
                                       int compressQuality,
                                       int expectedKb,
                                       OutputStream outputStream) {

        // Each pass encodes into memory and then lowers the quality by 10, so starting from 50 the
        // encodes run at 50, 40, 30, 20 and 10 while the encoded size exceeds expectedKb. Only the
        // last encoding is written to the stream.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        do {
            bytes.reset();
            bitmap.compress(
                    formatFor(extension),
                    compressQuality,
                    bytes
            );
            compressQuality -= 10;
        } while (bytes.size() / 1024.0 > expectedKb && compressQuality > 0);
        try {
            bytes.writeTo(outputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static double sizeInKb(Bitmap bitmap) {
        return bitmap.getByteCount() / 1024.0;
    }

    /**
     * Follows the same rule as compressToFolder: only "png" or "PNG" gives PNG, and anything else
     * gives JPEG.
     */
    private static Bitmap.CompressFormat formatFor(String extension) {
        if (extension.equals("png") || extension.equals("PNG")) {
            return Bitmap.CompressFormat.PNG;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

}
