package app.menu;

import android.content.Context;

import app.util.PreferenceStore;

/**
 * Keeps the last attendance record and the time of the last reference-data sync in
 * PreferenceStore, so both are cleared on sign-out.
 */
public class AttendanceCache {

    private static final String KEY_LAST_ATTENDANCE = "PREF_LAST_ATTENDANCE";
    private static final String KEY_LAST_SYNC_TIME = "PREF_LAST_SYNC_TIME";

    /**
     * The record as AttendanceHelper writes it, "time,type,shift,title", for example
     * "1700000000000,In,Day,Approved"; null when none is saved.
     */
    public static String getLastRecord(Context context) {
        return PreferenceStore.getString(context, KEY_LAST_ATTENDANCE, null);
    }

    public static void saveRecord(Context context, String record) {
        PreferenceStore.putString(context, KEY_LAST_ATTENDANCE, record);
    }

    /** The sync time as epoch milliseconds in text. */
    public static void setLastSyncTime(Context context, String timeMillis) {
        PreferenceStore.putString(context, KEY_LAST_SYNC_TIME, timeMillis);
    }
}
