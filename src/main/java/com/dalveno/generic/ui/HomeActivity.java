/*
 * Hosts the signed-in main screen: a toolbar and bottom navigation bound to one navigation graph,
 * plus a floating button that opens a dashboard dialog. On creation it fetches the messaging
 * token, initialises the application and a five-minute location alarm, and schedules notice and
 * app-update background work. An update download starts from onResult. DownloadManager saves the
 * APK to public Downloads, and a one-second poller pushes byte counts through the view model's
 * LiveData into a progress dialog. The completion receiver installs the file only if its package
 * name and signatures match the running app. onLogout undoes the location and notice scheduling
 * and clears preferences before returning to login.
 */
package com.dalveno.generic.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import app.dashboard2.DashboardDialogFragment;

import app.util.CommonUtils;
import app.util.PreferenceStore;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.receiver.LocationBroadcastReceiver;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import app.exception.MissingFieldException;

import app.menu.BooleanCallback;
import app.menu.FilePicker;
import app.menu.PermissionUtil;
import app.menu.UserPrefs;

import a8.RefreshListener;
import listener.ApiListener;

import app.log.Logger;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import androidx.work.Constraints;
import androidx.work.WorkManager;

import app.enums.Permission;

import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import registration.RegistrationTask;

import viewmodel.DistributionRouteItem;

public class HomeActivity extends AppCompatActivity implements BooleanCallback, ApiListener, TaskListener, RefreshListener {

    private BottomNavigationView bottomNav;
    private BottomAppBar bottomAppBar;
    private FloatingActionButton addButton;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;
    /**
     * Action bar height in pixels, resolved in onCreate; used as the nav host's bottom margin
     * while the bottom bar is shown.
     */
    private int toolbarHeight;
    /**
     * Cached once in onCreate and mutated in place by setBottomNavVisibility, so that method must
     * not run before onCreate has set it.
     */
    private MarginLayoutParams navHostLayoutParams;
    private View navHostView;

    private AlarmManager alarmManager;
    private PendingIntent locationPendingIntent;
    private DalveNoApplication app;

    /**
     * Guard that keeps checkLocationSettings from starting a second settings check while one is
     * pending; cleared on success or when the window regains focus.
     */
    private boolean isLocationDialogShowing = false;

    private DownloadManager downloadManager;
    private AlertDialog progressDialog;
    /**
     * Id returned by enqueue; queryDownloadBytes filters on it, so polling only works after
     * startApkDownload has set it.
     */
    private Long downloadId;
    private TextView percentageText;
    private TextView downloadedSizeText;
    private TextView totalSizeText;
    private LinearProgressIndicator progressBar;
    /**
     * Timestamped name the APK is saved under; installDownloadedApk rebuilds the file path from
     * it, so both must agree.
     */
    private String downloadFileName = "";
    /**
     * Carries downloaded byte counts from DownloadSizeChecker to the LiveData observer set up in
     * observeDownloadSize.
     */
    private DistributionRouteItem viewModel;
    /**
     * Set at the very end of onCreate; onResult runs checkPermissions only while this is still
     * false.
     */
    private boolean isCreated = false;
    /**
     * Total size reported by DownloadManager; -1 while the size is not yet known, 0 when the
     * download row is missing.
     */
    private long totalApkSize;
    private String apkBaseName;
    public String fcmToken;
    private RelativeLayout progressLayout;

    /**
     * Same two permissions as storagePermissionList; this copy is used by requestStorageReadWrite
     * and the public one by ensureStoragePermission.
     */
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] storagePermissionList = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Registered in onCreate for every DOWNLOAD_COMPLETE broadcast and unregistered in onDestroy.
     * It installs the file named by downloadFileName rather than looking the file up by the
     * broadcast's id.
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Defaults to 0 when the extra is absent; the id is used only for logging here.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            logDownloadedFile(downloadId);

            Logger.log("Download Completed");
            installDownloadedApk();
        }
    };


    @Override
    public void onResult(boolean result) {
        // A true result starts the update download. Permission prompts are added only if the
        // callback arrives before onCreate has finished.
        if (result) {
            if (!isCreated) {
                checkPermissions();
            }
            downloadAppUpdate();
        }
    }

    @Override
    public void onRegistrationResult(TaskResult result) {
        if (result == null) return;
        // Only results tagged by the registration task are handled; others are ignored.
        if (CommonUtils.isEqual(result.getTag(), RegistrationTask.REGISTRATION_TAG)) {
            try {
                // An EmptyResult or a null id are both routed to the catch block, so the
                // notification flag is set only when the server returned an id.
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    Long id = (Long) result.getData();
                    if (id == null) {
                        throw new MissingFieldException("Id");
                    }
                    PreferenceStore.putBoolean(this, "PREF_IS_NOTIFICATION_THROWN", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void logDownloadedFile(long downloadId) {
        try {
            // Any failure while resolving or naming the downloaded file is caught, so logging
            // never blocks the install that follows.
            Logger.log("download uri: " + downloadManager.getUriForDownloadedFile(downloadId));
            Logger.log("download uri mime type: " + downloadManager.getMimeTypeForDownloadedFile(downloadId));
            Uri downloadUri = downloadManager.getUriForDownloadedFile(downloadId);
            String downloadPath = FilePicker.getDisplayName(this, downloadUri);
            Logger.log("download path: " + downloadPath);
            File filepath = new File(downloadPath);
            Logger.log("saved file path: " + filepath.getPath());
            Logger.log("saved file path(absolute): " + filepath.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDownloadProgress(long downloadedBytes) {
        // Skips updates until a dialog exists and both counts are positive, which filters out the
        // -1 total and the initial 0 bytes.
        if (progressDialog != null && downloadedBytes > 0 && totalApkSize > 0) {
            int progress = calculatePercentage(downloadedBytes);
            // Bytes are divided by 1E06 (decimal megabytes) and formatted with the pattern 0.0;
            // 2,500,000 bytes gives 2.5.
            double downloadedMB = CommonUtils.formatDecimal((downloadedBytes / 1E06), "0.0");
            double totalSizeMB = CommonUtils.formatDecimal((totalApkSize / 1E06), "0.0");

            downloadedSizeText.setVisibility(View.VISIBLE);
            totalSizeText.setVisibility(View.VISIBLE);
            percentageText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);

            downloadedSizeText.setText(UiUtils.formatResourceWithString(HomeActivity.this, R.string.download_size_tv, String.valueOf(downloadedMB)));
            totalSizeText.setText(UiUtils.formatResourceWithString(HomeActivity.this, R.string.download_size_tv, String.valueOf(totalSizeMB)));
            percentageText.setText(UiUtils.formatResource(HomeActivity.this, R.string.progressed_tv, progress));

            progressBar.setProgress(progress);
        }
    }

    private void startApkDownload(Context context, String downloadApkUrl) {
        Log.d("asdDownUrl", downloadApkUrl);
        // Not cancelable, so the dialog stays until the completion receiver dismisses it.
        progressDialog = new AlertDialog.Builder(this)
                .setView(R.layout.alert_dialogue_with_progress_bar)
                .setCancelable(false)
                .create();

        progressDialog.show();

        // Initialize progress views
        totalSizeText = progressDialog.findViewById(R.id.tv_total_size);
        downloadedSizeText = progressDialog.findViewById(R.id.tv_packet_downloaded);
        percentageText = progressDialog.findViewById(R.id.tv_percentage);
        progressBar = progressDialog.findViewById(R.id.download_progress_bar);
        progressLayout = progressDialog.findViewById(R.id.rl_progress);
        progressBar.setTrackCornerRadius(20);

        // The notification title uses the plain name, while the file on disk gets a seconds
        // timestamp so each download in a different second lands in its own file.
        String fileName = apkBaseName + ".apk";
        String timeStamp = Long.toString(System.currentTimeMillis() / 1000);
        downloadFileName = apkBaseName + "_" + timeStamp + ".apk";
        Logger.log("fileName: " + fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadApkUrl))
                .setTitle(fileName)
                .setDescription(context.getString(R.string.downloading))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The MIME type is guessed from the .apk file name; if nothing is found, DownloadManager
        // keeps its own type.
        String mimeType = FilePicker.getMimeTypeFromUrl(fileName);
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }

        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // Polling begins one second after enqueueing, on the main thread.
            downloadId = downloadManager.enqueue(request);
            scheduleProgressCheck();
            Logger.log("File Download Id: " + downloadId);
        }
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Requests legacy write access if missing, then opens the all-files-access, storage and
     * unknown-sources prompts in turn.
     */
    private void checkPermissions() {
        if (!hasWriteStoragePermission()) {
            requestWriteStoragePermission();
        }
        requestAllFilesAccess();
        requestStorageReadWrite();
        requestInstallUnknownAppsPermission();
    }

    private void requestAllFilesAccess() {
        // Below Android 11 the all-files-access setting does not exist, so nothing is started.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent;
            if (!Environment.isExternalStorageManager()) {
                intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                intent.setData(uri);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            this.startActivity(intent);
        }
    }

    private void observeApkSize() {
        LiveData<Long> data = viewModel.getDownloadSize();
        observeDownloadSize(data);
    }

    private void observeDownloadSize(LiveData<Long> data) {
        // Bound to this activity's lifecycle, so updates stop being delivered once it is
        // destroyed.
        data.observe(this, (l) -> updateDownloadProgress(l));
    }

    private void scheduleProgressCheck() {
        //Looper.getMainLooper() for scheduling the task in the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new DownloadSizeChecker(), 1000);
    }

    private void installDownloadedApk() {
        // Rebuilt from the public Downloads folder plus downloadFileName, which must match the
        // destination used in startApkDownload.
        String destinationFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + downloadFileName;
        File file = new File(destinationFile);
        if (file.exists() && !file.isDirectory()) {
            // Refuses an APK whose package name or signing set differs from the running app.
            if (!matchesInstalledPackage(file)) {
                Log.e("asdInstall", "Package does not match installed app");
                UiUtils.toastResource(HomeActivity.this, R.string.error_in_install);
                return;
            }
            Uri data;
            Intent install;
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(this, "com.dalveno.seliconPlus.dblPharma.provider", file);
                install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                install.setData(data);
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            } else {
                data = Uri.fromFile(file);
                install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(data, "application/vnd.android.package-archive");
                flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            install.setFlags(flags);
            try {
                startActivityForResult(install, 6541);
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.toastResource(HomeActivity.this, R.string.error_in_install);
                Log.e("asdInstall", "File exist but installation error");
            }
        } else {
            Log.e("asdInstall", "File not exist");
            UiUtils.toastResource(HomeActivity.this, R.string.error_in_install);
        }
    }

    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        // Parses the archive's manifest and signatures without installing it; null means the file
        // could not be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so order does not matter; for example, one
            // certificate on both sides matches, while an extra certificate on either side does
            // not.
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sets the visibility of {@link HomeActivity#bottomAppBar} and
     * {@link HomeActivity#addButton}
     *
     * @param visibility visibility  One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}
     */
    private void setBottomBarVisibility(int visibility) {
        bottomAppBar.setVisibility(visibility);
        addButton.setVisibility(visibility);
    }

    /**
     * Sets the visibility of {@link HomeActivity#bottomNav},
     * {@link HomeActivity#bottomAppBar} and {@link HomeActivity#addButton},
     * and adjusts the bottom margin of {@link HomeActivity#navHostView}
     *
     * @param visibility visibility  One of {@link View#VISIBLE}, {@link View#INVISIBLE}, or {@link View#GONE}
     */
    private void setBottomNavVisibility(int visibility) {
        bottomNav.setVisibility(visibility);
        // Visible or INVISIBLE keeps a bottom margin equal to toolbarHeight so content is not
        // hidden behind the bar; only GONE sets it to 0.
        this.navHostLayoutParams.setMargins(0, 0, 0, visibility == View.GONE ? 0 : this.toolbarHeight);
        this.navHostView.setLayoutParams(this.navHostLayoutParams);
        setBottomBarVisibility(visibility);
    }

    private boolean hasWriteStoragePermission() {
        // Before Android 6 permissions are granted at install, so the check is skipped and true is
        // returned.
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestInstallUnknownAppsPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Opens the unknown-sources screen for this package only while installs from this app
            // are not yet allowed.
            if (!getPackageManager().canRequestPackageInstalls()) {
                Intent unknownSourceintent = new Intent().setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getPackageName())));
                startActivityForResult(unknownSourceintent, 4567);
            }
        }
    }

    private void downloadAppUpdate() {
        OrganizationDTO organizationDto = UserPrefs.getOrganization(this);
        // With no stored organization, no download is started and no dialog appears.
        if (organizationDto != null) {
            startApkDownload(this, organizationDto.getAndroidAppUrl());
        }
    }

    private long queryDownloadBytes(boolean isDownloaded) {
        // Assumes startApkDownload has already set downloadManager and downloadId.
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            if (cursor.moveToFirst()) {
                // true selects bytes downloaded so far, false the total size; with no matching row
                // 0 is returned. The cursor is closed in every case.
                long downloadedBytes =
                        cursor.getLong(cursor.getColumnIndex(isDownloaded ? DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR : DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                return downloadedBytes;
            } else {
                Log.d("asdDownloadManager", "download list is empty");
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    private int calculatePercentage(long downloadedSize) {
        // Integer percentage of totalApkSize; 3,000,000 of 12,000,000 bytes gives 25. A zero total
        // yields 100 instead of dividing by zero.
        return (int) (totalApkSize != 0 ? (downloadedSize * 100 / totalApkSize) : 100);
    }

    public void rescheduleProgressCheck() {
        //Looper.getMainLooper() for scheduling the task in the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new DownloadSizeChecker(), 1000);
    }

    private void showInfoDialog() {
        // Create and show the dialog
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DashboardDialogFragment dialogFragment = DashboardDialogFragment.newInstance();
        dialogFragment.show(ft, "Dialog");
    }

    /**
     * Refreshes the total and downloaded byte counts. It re-posts itself every second while the
     * total is still unknown or downloaded bytes are below the total, then polling stops.
     */
    class DownloadSizeChecker implements Runnable {
        @Override
        public void run() {
            // Total is read first so the comparison below uses the current size.
            totalApkSize = queryDownloadBytes(false);

            long downloadedBytes = queryDownloadBytes(true);
            // Keeps polling while the size is unknown (-1) or bytes are short of it. With total -1
            // and 0 bytes it posts 0 and re-runs; when bytes reach the total it stops without
            // posting the final count. With no row both reads are 0, so it stops at once.
            if (totalApkSize < 0 || downloadedBytes < totalApkSize) {
                viewModel.updateDownloadedBytes(downloadedBytes);
                rescheduleProgressCheck();
            }
            Log.d("asdTotalApkSize", String.valueOf(totalApkSize));
            Log.d("asdFileSize", String.valueOf(downloadedBytes));
        }
    }

    private void scheduleAppUpdateWork(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AppUpdateWorker.class)
                .setConstraints(constraints)
                .build();

        // REPLACE means every call, once per onCreate, cancels a pending update worker and
        // enqueues a fresh one that runs once the network is connected.
        WorkManager.getInstance(context).enqueueUniqueWork(
                "app_update_worker",
                ExistingWorkPolicy.REPLACE,
                workRequest
        );
    }

    private void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(
                        this::onFcmTokenComplete
                );
    }

    private void noOpSetup() {
        // Do nothing
    }

    /**
     * Initialises the application's subsystems and registers this activity before the location
     * alarm. checkLocationSettings later relies on app being set here.
     */
    private void setupLocationAlarm() {
        app = (DalveNoApplication) getApplication();
        app.initialize();
        app.initializeDatabase();
        app.initializeNetwork();
        app.registerActivity(this);
        app.initializeLocation();
        app.initializeNotifications();

        // Initialize AlarmManager
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Set up the PendingIntent for broadcast
        Intent intent = new Intent(this, LocationBroadcastReceiver.class);
        // Request code 0 with this receiver gives the same PendingIntent that onLogout cancels.
        // Android 12 and later require a mutability flag, hence FLAG_IMMUTABLE there.
        locationPendingIntent = PendingIntent.getBroadcast(this, 0, intent,
                (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0);

        // Start repeating alarm with a 5-minute interval
        if (alarmManager != null) {
            // First alarm fires immediately and wakes the device; repeating alarms are delivered
            // inexactly on current Android versions.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime(),
                    300000L,
                    locationPendingIntent);
        }
    }

    private void scheduleNoticeWork() {
        // Work is scheduled only for users holding the notice permission; the unique name must
        // match the one cancelled in onLogout.
        if (PermissionUtil.hasPermission(this, Permission.VIEW_NOTICE)) {
            // Define a periodic work request
            PeriodicWorkRequest noticeWorkRequest = new PeriodicWorkRequest.Builder(NoticeWorker.class, 1, TimeUnit.HOURS)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build();

            // Enqueue the periodic work
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    "notice_has_update",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    noticeWorkRequest
            );
        }
    }

    private void checkLocationSettings() {
        // Runs on every focus change, so this guard keeps a second check from starting while the
        // first is unresolved.
        if (isLocationDialogShowing) return;
        isLocationDialogShowing = true;

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(app.createLocationRequest());

        // Asks the system to always show the enable-location dialog when settings need changing.
        builder.setAlwaysShow(true);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task =
                client.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // Settings already satisfy the request, so the guard is released right away.
                    isLocationDialogShowing = false;
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Shows the system dialog; its answer returns to onActivityResult
                                // under code 2001. For this and the other failures the guard stays
                                // set until the window regains focus.
                                resolvable.startResolutionForResult(
                                        HomeActivity.this,
                                        2001);
                            } catch (IntentSender.SendIntentException sendEx) {
                                // Ignore the error.
                            } catch (ClassCastException ex) {
                                // Ignore, should be an impossible error.
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onLogout() {
        // app is null if setupLocationAlarm never ran, so location updates are only stopped when
        // it was set.
        if (app != null) {
            // Unregister location updates
            app.stopLocationUpdates();
        }
        // Cancel the repeating alarm
        if (alarmManager != null && locationPendingIntent != null) {
            alarmManager.cancel(locationPendingIntent);
        }
        // The location service is stopped by sending it the STOP_SERVICE action rather than
        // calling stopService.
        Intent serviceIntent = new Intent(this, LocationMonitoringService.class);
        serviceIntent.setAction("STOP_SERVICE");
        this.startService(serviceIntent);

        // Unregister the periodic work
        WorkManager.getInstance(this).cancelUniqueWork("notice_has_update");

        // Preferences are cleared before navigating so the login screen starts without the old
        // session's stored values.
        PreferenceStore.clear(this);
        goToLogin();
    }

    /**
     * The dashboard asks for this once the server has ended the session, so the user is signed
     * out here too.
     */
    @Override
    public void refresh() {
        onLogout();
    }

    public void setActionBarTitleRes(int titleId) {
        String title = getString(titleId);
        setActionBarTitle(title);
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the location-settings resolution started in checkLocationSettings.
        if (requestCode == 2001) {
            // Location Dialog result
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The user turned location on, so the application is told to proceed with its
                    // location connection.
                    app.onConnected(null);
                    break;
                case Activity.RESULT_CANCELED:
                    // Dialog is cancelled
                    UiUtils.showDialogAndClose(this, R.string.dialog_title_warning, R.string.dashboard_location_mandatory);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1286) {
            // Result for request code 1286: with all-files access granted, the prescription option
            // screen opens with TYPE 1, otherwise an explanation is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // perform action when allow permission success
                    Bundle args = new Bundle();
                    args.putInt("TYPE", 1);
                    NavController navController = Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));
                    navController.navigate(R.id.dest_prescription_option, args);
                } else {
                    UiUtils.showOkDialog(this, R.string.dialog_title_warning, R.string.permission_allow_all_file_access);
                }
            }
        }
    }

    private void onFcmTokenComplete(Task<String> task) {
        // On failure fcmToken keeps its previous value and nothing is registered.
        if (!task.isSuccessful()) {
            return;
        }
        // Get the new FCM registration token and handle it if necessary
        fcmToken = task.getResult();
        Boolean isThrown = PreferenceStore.getBoolean(
                getApplicationContext(), "PREF_IS_NOTIFICATION_THROWN", false
        );
        // The token is sent to the server only when an earlier registration has set this flag;
        // onRegistrationResult sets it.
        if (CommonUtils.isTrue(isThrown)) {
            registerFcmToken(fcmToken);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        viewModel = new ViewModelProvider(this).get(DistributionRouteItem.class);

        bottomNav = findViewById(R.id.bottom_nav_view);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        addButton = findViewById(R.id.fab_add);
        // Background is cleared so the BottomAppBar behind the navigation view shows through.
        bottomNav.setBackground(null);

        addButton.setOnClickListener(this::onFabClick);

        navController = Navigation.findNavController(findViewById(R.id.my_nav_host_fragment));
        NavigationUI.setupWithNavController(bottomNav, navController);
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Paired with unregisterReceiver in onDestroy; every completed download on the device
        // reaches this receiver while the activity exists.
        this.registerReceiver(downloadCompleteReceiver, filter);

        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar height so the nav host margin matches the bar it makes
        // room for.
        this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        this.toolbarHeight = (int) tv.getDimension(metrics);
        this.navHostView = findViewById(R.id.my_nav_host_fragment);
        this.navHostLayoutParams = (MarginLayoutParams) this.navHostView.getLayoutParams();

        // Obtain the FirebaseMessaging instance.
        fetchFcmToken();
        // Sets app, which checkLocationSettings depends on once window focus changes start
        // arriving.
        setupLocationAlarm();
        noOpSetup();
        scheduleNoticeWork();
        // Observation is attached before any download can begin, so the first progress value is
        // not missed.
        observeApkSize();
        scheduleAppUpdateWork(this);
        isCreated = true;
    }

    private void onFabClick(View view) {
        showInfoDialog();
    }

    private void registerFcmToken(String fcmToken) {
        // This activity is both context and listener, so the result comes back through
        // onRegistrationResult.
        RegistrationTask task = new RegistrationTask(this, this);
        UserDTO user = new UserDTO();
        user.setId(UserPrefs.getUserId(this));
        task.setUser(user);
        task.setToken(fcmToken);
        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items whose ids match navigation destinations navigate there; other items fall
        // through to the default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, appBarConfiguration);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 786 comes from requestWriteStoragePermission; only the first result is inspected.
        if (requestCode == 786 && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 666 comes from ensureStoragePermission; checking again requests whichever of
            // the two permissions is still missing.
            if (requestCode == 666) {
                ensureStoragePermission();
            }
        }
    }

    private void requestWriteStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 786);
    }

    public void hideBottomBar() {
        setBottomNavVisibility(View.GONE);
    }

    public void showBottomBar() {
        setBottomNavVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the bottom bar and its margin each time the screen returns, undoing a
        // hideBottomBar called elsewhere.
        showBottomBar();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returning usually means a dialog was dismissed, so the guard is released and a new
        // settings check can run.
        if (hasFocus) {
            // Reset the flag when the activity window gains focus (e.g., after dialog is dismissed).
            if (isLocationDialogShowing) {
                isLocationDialogShowing = false;
            }
        }
        checkLocationSettings();
    }

    public void requestStorageReadWrite() {
        //check the storage permission

        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Request code 1 has no branch in onRequestPermissionsResult, so its result only reaches
        // the superclass.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //we do not have the permission
            ActivityCompat.requestPermissions(this, storagePermissions, 1);
        }
    }

    public boolean ensureStoragePermission() {
        // Below API 16 the read permission is not enforced, so access is reported as granted.
        if (Build.VERSION.SDK_INT < 16) {
            return true;
        }

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean okay = (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED);
        if (!okay) {                                                   // request at least one
            requestPermissions(storagePermissionList, 666);    //request them soon
        }

        // Returns the state before any request; a false result means a prompt was launched and its
        // outcome arrives asynchronously under code 666.
        return okay;
    }
}
