/*
 * Static helpers share one process-wide partial wake lock. Both acquireWakeLock and
 * releaseWakeLock go through the synchronized getWakeLock, which creates the lock once and makes
 * it reference-counted, so each acquire needs exactly one release.
 */
package app.wakelock;

import android.app.IntentService;
import android.content.Context;
import android.os.PowerManager;

public abstract class WakefulIntentService extends IntentService {
    /**
     * Created lazily and shared by every subclass and caller in the process.
     */
    private static PowerManager.WakeLock wakeLock = null;

    protected WakefulIntentService() {
        // IntentService uses this name for its worker thread.
        super(null);
    }

    public static void acquireWakeLock(Context context) {
        // If no PowerManager is available, getWakeLock returns null and this line throws a
        // NullPointerException.
        getWakeLock(context).acquire();
    }

    synchronized private static PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager mgr =
                    (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // partial wake lock: the CPU stays on, the screen may turn off
            if (mgr != null) {
                wakeLock =
                        mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakefulIntentService:com.dalveno.generic");
                // With reference counting, two acquires need two releases before the CPU may
                // sleep.
                if (wakeLock != null)
                    wakeLock.setReferenceCounted(true);
            }
        }
        return (wakeLock);
    }

    public static void releaseWakeLock(Context context) {
        // Releasing when the count is already zero makes WakeLock throw a RuntimeException.
        getWakeLock(context).release();
    }
}
