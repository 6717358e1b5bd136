/*
 * Runs NoticeHasUpdateTask and reports success at once; the task's onResult callback does the
 * rest. Only a result whose data is Boolean.TRUE sets the update flag. Unless a notification with
 * NOTIFICATION_ID is still showing, it then creates the channel and posts a notification that
 * opens HomeActivity.
 */
package com.dalveno.generic.workmanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.NotificationHelper;
import app.menu.UpdateSettings;
import app.noticeboard.NoticeHasUpdateTask;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Hourly work started by the home screen: asks the notice board whether it has news, marks the
 * update for the dashboard and posts a notification on the notice channel.
 */
public class NoticeWorker extends Worker implements TaskListener {

    /**
     * A fixed id lets hasActiveNotification find an earlier notice, and a new post replaces the
     * old one instead of adding a second.
     */
    private static final int NOTIFICATION_ID = 1001;

    public NoticeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        new NoticeHasUpdateTask(getApplicationContext(), this).execute();
        return Result.success();
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Boolean.TRUE.equals is false for null data and for any value that is not a Boolean, so
        // those end here.
        if (result == null || !Boolean.TRUE.equals(result.getData())) {
            return;
        }
        Context context = getApplicationContext();
        // Set even when a notification is already showing, so the dashboard learns of the update
        // either way.
        UpdateSettings.setUpdateAvailable(context, true);
        // Avoids alerting again while an earlier notice is still on screen.
        if (NotificationHelper.hasActiveNotification(context, NOTIFICATION_ID)) {
            return;
        }
        // On Android 8 and later, a notification posts only to a channel that already exists, so
        // this runs before the builder names its channel id.
        NotificationHelper.createNotificationChannel(context);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NOTICE_BACKGROUND_PULLER")
                .setSmallIcon(R.drawable.ic_notice)
                .setContentTitle(context.getString(R.string.notice))
                .setContentText(context.getString(R.string.notice_notification_channel_description))
                .setContentIntent(intent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
