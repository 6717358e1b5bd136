/*
 * Downloads a file from a URL into the public Downloads directory through the system
 * DownloadManager. A HEAD request on a background thread first reads the file name from the
 * Content-Disposition header. That name becomes the download's title and destination name and
 * supplies the MIME type.
 */
package app.menu;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.log.Logger;
import app.util.UiUtils;
import com.dalveno.seliconPlus.dblPharma.R;

import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public static void downloadFile(Context context, String url) {
        // A null context returns before any toast is shown or thread is started.
        if (context == null) return;
        UiUtils.toastResource(context, R.string.downloading_file);
        fetchFileNameAndDownload(context, url);
    }

    private static void fetchFileNameAndDownload(Context context, String url) {
        // Network access runs off the calling thread, and enqueueDownload is then called from this
        // same thread.
        new Thread(
                        new Runnable() {
                            public void run() {
                                HttpURLConnection urlConnection;
                                try {
                                    URL requestUrl = new URL(url);

                                    urlConnection =
                                            (HttpURLConnection) requestUrl.openConnection();
                                    // HEAD fetches only headers; redirects are not followed, so
                                    // the header must come from the first response.
                                    urlConnection.setRequestMethod(
                                            "HEAD");
                                    urlConnection.setInstanceFollowRedirects(
                                            false);
                                    urlConnection.connect();
                                    String filename = urlConnection.getHeaderField("Content-Disposition");
                                    // Example: 'attachment; filename="report 1.pdf"; size=10'
                                    // splits to '"report 1.pdf"; size=10', is cut at the first ';'
                                    // and loses its quotes, giving "report 1.pdf". A missing
                                    // header, or one without "filename=", throws here and ends in
                                    // the catch below.
                                    String[] parts = filename.split("filename=");
                                    filename = parts[1].split(";")[0].replace("filename=", "").replace("\"", "").trim();
                                    filename = toPlainFileName(filename);
                                    Logger.log("Filename: " + filename);
                                    urlConnection.disconnect();
                                    enqueueDownload(context, url, filename);
                                } catch (Exception ex) {
                                    // Any failure is only printed, so the user sees the
                                    // downloading toast but no download starts.
                                    ex.printStackTrace();
                                }
                            }
                        })
                .start();
    }

    /**
     * Keeps the text after the last "/" or "\", so "a/b\c.pdf" becomes "c.pdf", and rejects names
     * that end up empty, "." or "..".
     */
    private static String toPlainFileName(String name) {
        String plain = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        if (plain.isEmpty() || plain.equals(".") || plain.equals("..")) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return plain;
    }

    private static void enqueueDownload(Context context, String url, String fileName) {
        Logger.log("fileName: " + fileName);
        DownloadManager.Request request =
                new DownloadManager.Request(Uri.parse(url))
                        .setTitle(
                                fileName)
                        .setDescription(
                                context.getString(R.string.downloading))
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Derived from the file name's extension; when none is found, no MIME type is set on the
        // request.
        String mimeType =
                FilePicker.getMimeTypeFromUrl(fileName);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        DownloadManager manager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a DownloadManager service the request is dropped silently.
        if (manager != null) {
            long downloadId = manager.enqueue(request);
            Logger.log("id: " + downloadId);
        }
    }
}
