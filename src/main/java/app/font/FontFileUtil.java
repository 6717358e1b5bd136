package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import provider.FontFetcher;

/** Utility class for font file loading tasks. */
public class FontFileUtil {

  /**
   * Closes the given closeable, ignoring any IOException.
   *
   * @param closeable closeable to close, may be null
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // ignore
    }
  }

  /**
   * Load a font file and convert it to a ByteBuffer.
   *
   * @param context a application context.
   * @param resources application resources.
   * @param id a resource id.
   * @return a ByteBuffer, null if it cannot load the font.
   */

  public static ByteBuffer loadFontFromRawResource(Context context, Resources resources, int id) {
    // Returns null when the cache dir is missing or no free temp name could be created.
    File tmppath = createTempFontFile(context);
    if (tmppath == null) {
      return null;
    }
    // The temp file is deleted on every path, and the returned mapping does not need the file to
    // remain on disk.
    try {
      if (!writeRawResourceToFile(tmppath, resources, id)) {
        return null;
      }
      return mapFileToBuffer(tmppath);
    } finally {
      tmppath.delete();
    }
  }

  /**
   * Copies a raw resource file into a file
   *
   * @param destFile file path
   * @param resources res resources
   * @param id res id
   * @return true if operation was successful
   */

  public static boolean writeRawResourceToFile(File destFile, Resources resources, int id) {
    // Starts as null so closeQuietly in finally also copes with openRawResource throwing.
    InputStream is = null;
    try {
      is = resources.openRawResource(id);
      return copyStreamToFile(destFile, is);
    } finally {
      closeQuietly(is);
    }
  }

  /**
   * Copies a input stream into a file
   *
   * @param destFile file path
   * @param is input stream
   * @return true if operation was successful
   */
  public static boolean copyStreamToFile(File destFile, InputStream is) {
    // Allows disk writes on a thread whose StrictMode policy forbids them; the previous policy is
    // restored in finally.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
    FileOutputStream os = null;
    try {
      // false truncates any earlier content of destFile.
      os = new FileOutputStream(destFile, false);
      byte[] buffer = new byte[1024];
      int readLen = 0;
      while ((readLen = is.read(buffer)) != -1) {
        os.write(buffer, 0, readLen);
      }
      return true;
    } catch (IOException e) {
      Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
      // destFile may already hold part of the stream at this point.
      return false;
    } finally {
      closeQuietly(os);
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  /**
   * Creates a temp file
   *
   * @param context application context
   * @return a temp file
   */
  public static File createTempFontFile(Context context) {
    final File dirPath = context.getCacheDir();
    if (dirPath == null) {
      return null;
    }
    // Pid and tid in the name keep concurrent threads and processes apart, e.g. ".font1234-56-0".
    final String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
    // createNewFile only succeeds for a name that did not exist, so an existing file is never
    // reused; at most 100 names are tried.
    for (int i = 0; i < 100; ++i) {
      final File file = new File(dirPath, prefix + i);
      try {
        if (file.createNewFile()) {
          return file;
        }
      } catch (IOException e) {
        // ignore
      }
    }
    return null;
  }

  /**
   * Maps the content of a uri to a bytebuffer
   *
   * @param context application context
   * @param cancellationSignal cancellation signal of the asynchronous request
   * @param uri the uri to read
   * @return a bytebuffer
   */
  public static ByteBuffer mapUriToBuffer(
      Context context, CancellationSignal cancellationSignal, Uri uri) {
    ContentResolver resolver = context.getContentResolver();
    // A missing file surfaces as FileNotFoundException and yields null; a cancellation exception
    // is not caught here.
    try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
      if (pfd == null) {
        return null;
      }
      final ByteBuffer buffer;
      try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
        final FileChannel channel = fis.getChannel();
        final long size = channel.size();
        // The mapping stays valid after the stream and descriptor are closed.
        buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
      }
      return buffer;
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Maps a file to a bytebuffer
   *
   * @param file file to map
   * @return a bytebuffer
   */
  private static ByteBuffer mapFileToBuffer(File file) {
    try (FileInputStream fis = new FileInputStream(file)) {
      final FileChannel channel = fis.getChannel();
      final long size = channel.size();
      return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Builds a read only map given some fonts infos
   *
   * @param context application context
   * @param fonts some fonts infos from the asynchronous fetcher
   * @param cancellationSignal cancellation signal of the asynchronous request
   * @return a unmodifiable read only map
   */
  public static Map buildUriBufferMap(
      Context context, FontFetcher.FontInfo[] fonts, CancellationSignal cancellationSignal) {
    HashMap buffers = new HashMap();
    for (FontFetcher.FontInfo font : fonts) {
      // Only fonts whose result code is 0 get an entry.
      if (font.getResultCode() != 0) {
        continue;
      }
      Uri uri = font.getUri();
      // Each URI is mapped once; a null from a failed mapping is stored too and is not retried.
      if (!buffers.containsKey(uri)) {
        buffers.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
      }
    }
    return Collections.unmodifiableMap(buffers);
  }
}
