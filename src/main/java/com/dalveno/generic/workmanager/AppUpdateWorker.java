package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.dto.OrganizationDTO;

import app.menu.UserPrefs;
import app.organization.OrganizationAppInfoTask;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * One-off work started by the home screen: fetches the organization's app information (latest
 * version and download address) and stores it, so that the dashboard can offer the update.
 */
public class AppUpdateWorker extends Worker implements TaskListener {

    public AppUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        new OrganizationAppInfoTask(context, this).loadOrganization(UserPrefs.getOrganizationCode(context));
        return Result.success();
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result != null && result.getData() instanceof OrganizationDTO) {
            UserPrefs.saveOrganization(getApplicationContext(), (OrganizationDTO) result.getData());
        }
    }
}
