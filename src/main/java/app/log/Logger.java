package app.log;

import android.util.Log;

import java.util.Locale;

/**
 * The app's debug log, written to logcat under one tag. log() takes either a plain message or a
 * format with its arguments.
 */
public class Logger {

    private static final String TAG = "DalveNo";

    /**
     * With arguments the message is used as a String.format pattern, for example
     * log("Scanned path: %s", path); without them it is written as it is.
     */
    public static void log(String message, Object... args) {
        String text = (args == null || args.length == 0) ? message : String.format(Locale.US, message, args);
        Log.i(TAG, String.valueOf(text));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
