/*
 * Registers the app's notice notification channel and checks whether a notification with a given
 * id from this package is currently showing.
 */
package app.menu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import app.util.CommonUtils;
import com.dalveno.seliconPlus.dblPharma.R;

public class NotificationHelper {

    public static void createNotificationChannel(Context context) {
        // Channels exist only from Android O on; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notice);
            String description = context.getString(R.string.notice_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Notifications name their channel by this id string when they are posted, so it must
            // match the id used where they are built.
            NotificationChannel channel = new NotificationChannel("NOTICE_BACKGROUND_PULLER", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static boolean hasActiveNotification(Context context, int id){
        // getActiveNotifications needs API 23, so older versions always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notifManager = context.getSystemService(NotificationManager.class);
            StatusBarNotification[] notifs=notifManager.getActiveNotifications();
            for (StatusBarNotification notif : notifs) {
                // Both the id and the package must match, and the package name is a fixed literal.
                if (notif != null && CommonUtils.isEqual(notif.getId(), id)&& CommonUtils.isEqual(notif.getPackageName(),"com.dalveno.seliconPlus.dblPharma")) {
                    return true;
                }
            }
        }
        return false;
    }

}
