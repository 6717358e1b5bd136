/*
 * Lets a fragment or activity pick one or several files through the system content chooser, copies
 * each chosen item into the app's private files directory, and reports the copies as Attachment
 * objects. The pick methods store the callback and start the chooser with request code 951 for one
 * file, or 952 for several files or images. Nothing here receives the activity result, so the host
 * must pass the returned Intent to handleSingleResult or handleMultiResult. Both callbacks stay
 * set between picks.
 */
package app.menu;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import app.log.Logger;
import app.model.Attachment;
import app.util.CommonUtils;
import app.util.UiUtils;
import com.dalveno.seliconPlus.dblPharma.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilePicker {
    /**
     * Set by the constructor and replaced by pickSingleFile; pickMultipleFiles and pickImages
     * leave it in place.
     */
    private AttachmentCallback singleFileCallback;
    private ApprovalsListener multiFileCallback;
    private Context context;
    /**
     * When non-null, the chooser is started from it so that the result arrives at the fragment
     * rather than at the activity.
     */
    private Fragment fragment;

    public FilePicker(Context context, Fragment fragment, AttachmentCallback attachmentCallback) {
        this.context = context;
        this.fragment = fragment;
        this.singleFileCallback = attachmentCallback;
    }

    /**
     * Closes both streams on exit, also when a read or write fails; data moves in 1024-byte chunks
     * until read returns -1.
     */
    private static void copyStreamToFile(InputStream in, File outputFile) throws IOException {
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        }
    }

    /**
     * Example: a display name "My Scan/1.pdf" becomes "My_Scan_1.pdf"; without a display name the
     * result is "temp_" followed by the current time in milliseconds. A file of the same name
     * already in the files directory is overwritten by the copy.
     */
    private String generateFileName(Uri contentUri) {
        String fileNamePrefix;
        String displayName = queryDisplayName(contentUri);
        if (CommonUtils.isNotEmpty(displayName)) {
            // Path separators are replaced so the file stays inside the files directory
            fileNamePrefix = displayName.replaceAll(" ", "_").replace("/", "_");
        } else {
            fileNamePrefix = "temp_";
            fileNamePrefix += System.currentTimeMillis();
        }
        return fileNamePrefix;
    }

    /**
     * Takes the text after the last "/", so ".../items/42" gives 42; a non-numeric tail, a
     * trailing slash or a null URL gives null instead of throwing.
     */
    public static Long parseIdFromUrl(String url) {
        try {
            String idSubString = url.substring(url.lastIndexOf("/") + 1);
            return Long.parseLong(idSubString);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null when MimeTypeMap knows no type for the extension.
     */
    public static String getMimeTypeFromUrl(String url) {
        String mimeType = null;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (fileExtension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        return mimeType;
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME from the first row and closes the cursor in the finally
     * block whether or not the read succeeds. Returns null when the resolver or the cursor is
     * null.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String displayName = null;
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    displayName = cursor.getString(displayNameIndex);
                } finally {
                    cursor.close();
                }
            }
        }
        return displayName;
    }

    /**
     * Same query as getDisplayName, run with this picker's context.
     */
    private String queryDisplayName(Uri uri) {
        String displayName = null;
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    displayName = cursor.getString(displayNameIndex);
                } finally {
                    cursor.close();
                }
            }
        }
        return displayName;
    }

    public void launchFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        // With no fragment and a context that is not an Activity, nothing is launched and no
        // callback ever runs.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 951);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 951);
        }
    }

    public void pickSingleFile(AttachmentCallback callback) {
        setSingleFileCallback(callback);
        launchFilePicker();
    }

    public void launchMultiFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Explicitly allow selecting multiple files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below this API level the flag is not set, and a single pick comes back through
            // getData, which handleMultiResult falls back to.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType("*/*");

        if (fragment != null) {
            // Shares 952 with launchImagePicker, so both kinds of result are handled by
            // handleMultiResult.
            fragment.startActivityForResult(intent, 952);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 952);
        }
    }

    public void pickMultipleFiles(ApprovalsListener callback) {
        setMultiFileCallback(callback);
        launchMultiFilePicker();
    }

    public void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Explicitly allow selecting multiple files
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        // Same request code as the multi-file picker, with the chooser limited to images.
        intent.setType("image/*");

        if (fragment != null) {
            fragment.startActivityForResult(intent, 952);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 952);
        }
    }

    public void pickImages(ApprovalsListener callback) {
        setMultiFileCallback(callback);
        launchImagePicker();
    }

    /**
     * A null intent or a null data URI returns without any callback. A failure in the query, the
     * stream or the copy shows the attach-failed toast and skips the callback.
     */
    public void handleSingleResult(Intent intent) {
        if (intent != null) {
            String dataString = intent.getDataString();

            Logger.log("contentUri: " + dataString);
            try {
                Uri contentUri = intent.getData();
                if (contentUri != null) {
                    String fileName = generateFileName(contentUri);

                    Logger.log("FileName: " + fileName);

                    InputStream is = context.getContentResolver().openInputStream(contentUri);

                    File outputDir = context.getFilesDir();
                    File outputFile = new File(outputDir, fileName);

                    String filePath = outputFile.getAbsolutePath();
                    Logger.log("File created path: " + filePath);

                    // Write InputStream content into the file
                    copyStreamToFile(is, outputFile);

                    Attachment attachment = new Attachment();
                    attachment.setName(fileName);
                    attachment.setPath(filePath);
                    // The single-file callback wins when both are set; handleMultiResult clears it
                    // for one call to route a single pick to the listener.
                    if (singleFileCallback != null) {
                        singleFileCallback.onFileAttached(attachment);
                    } else if (multiFileCallback != null) {
                        multiFileCallback.onApprovalsLoaded(Collections.singletonList(attachment));
                    }
                }
            } catch (Exception e) {
                UiUtils.toastResource(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    /**
     * ClipData is present when the chooser returned several items. Each one is copied in order,
     * and the listener gets the whole list only after all copies finish. A failure part way shows
     * the toast and drops the batch, though files already copied stay on disk.
     */
    public void handleMultiResult(Intent intent) {
        if (intent != null) {
            try {
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    List<Attachment> attachments = new ArrayList<>();
                    int itemCount = clipData.getItemCount();
                    for (int index = 0; index < itemCount; index++) {
                        ClipData.Item item = clipData.getItemAt(index);
                        // Null items and items without a URI are skipped, so the list can be
                        // shorter than itemCount, or even empty.
                        if (item != null) {
                            Uri uri = item.getUri();
                            if (uri != null) {
                                String fileName = generateFileName(uri);

                                Logger.log("FileName: " + fileName);

                                InputStream is = context.getContentResolver().openInputStream(uri);

                                File outputDir = context.getFilesDir();
                                File outputFile = new File(outputDir, fileName);

                                String filePath = outputFile.getAbsolutePath();
                                Logger.log("File created path: " + filePath);

                                // Write InputStream content into the file
                                copyStreamToFile(is, outputFile);

                                Attachment attachment = new Attachment();
                                attachment.setName(fileName);
                                attachment.setPath(filePath);
                                attachments.add(attachment);
                            }
                        }
                    }
                    if (multiFileCallback != null) {
                        multiFileCallback.onApprovalsLoaded(attachments);
                    }
                } else {
                    // No ClipData means a single item in getData. Example: after
                    // pickMultipleFiles(listener) on a picker built with an AttachmentCallback,
                    // the single callback is cleared so handleSingleResult hands the file to the
                    // listener as a one-item list; the finally block then restores it.
                    AttachmentCallback savedSingleCallback = singleFileCallback;
                    if (multiFileCallback != null) {
                        singleFileCallback = null;
                    }
                    try {
                        handleSingleResult(intent);
                    } finally {
                        singleFileCallback = savedSingleCallback;
                    }
                }
            } catch (Exception e) {
                UiUtils.toastResource(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    public void setSingleFileCallback(AttachmentCallback callback) {
        this.singleFileCallback = callback;
    }

    public void setMultiFileCallback(ApprovalsListener callback) {
        this.multiFileCallback = callback;
    }
}
