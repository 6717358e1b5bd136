package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.DownloadManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.login.LoginActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.seliconPlus.dblPharma.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.LongStream;
import app.data.entity.Notification;
import app.menu.TokenStore;
import app.menu.UpdateSettings;
import app.menu.UserPrefs;
import app.task.TaskListener;
import app.util.PreferenceStore;
import registration.RegistrationTask;
import stubs.server.StandInServer;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;
import com.dalveno.generic.ui.settings.SettingsFragment;
import com.dalveno.generic.ui.profile.ChangePasswordFragment;
import com.dalveno.generic.ui.profile.UpdateAttendanceLocationFragment;
import com.dalveno.generic.ui.profile.ProfileInfoFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/**
 * Home jobs from the start, those of the home shell's profile tab and toolbar:
 * settings and profile, sign-out; and its background work: push token, app
 * update and its download, location alarm and service, location-settings check, the notice work.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/home.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void useSeed(String seed) throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/" + seed));
        AppDriver.useServer(server);
    }

    private boolean requested(String pathEnd) {
        return server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(pathEnd));
    }

    private static View root(Activity home) {
        return home.getWindow().getDecorView();
    }

    @Test
    public void noticeWorkerPostsTheNoticeNotification() {
        Activity home = AppDriver.home("rep1");

        // The hourly notice work, started by the home screen for a user who may view notices.
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        AppDriver.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), Duration.ofSeconds(30));
        android.app.Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.notice), shadowOf(posted).getContentTitle().toString());
        assertTrue(UpdateSettings.isUpdateAvailable(home));
    }

    @Test
    public void locationAlarmRunsTheLocationServiceUnderAWakeLock() throws Exception {
        Activity home = AppDriver.home("rep1");

        // The home screen's repeating alarm wakes the receiver, which takes the wake lock and
        // starts the location service.
        AlarmManager alarms = home.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(300000L, alarm.getIntervalMs());
        alarm.operation.send();
        AppDriver.idle(Duration.ofMillis(300));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // Play services' location host is missing here: no position is sent, and the service
        // lets the wake lock go.
        Robolectric.buildService(LocationMonitoringService.class, started).create().startCommand(0, 1);
        AppDriver.idleUntil(() -> !lock.isHeld(), Duration.ofSeconds(40));
        assertFalse(requested("location/add"));
    }

    @Test
    public void signOutWaitsForThePushTokenFirebaseCannotGive() {
        Activity home = AppDriver.home("rep1");
        AppDriver.waitForText(root(home), "Rep One");

        // Sign-out first removes the device's push token; Firebase's server cannot be had, so the
        // token request fails and the user stays signed in.
        Toolbar toolbar = home.findViewById(R.id.custom_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        AppDriver.answerDialog("Do you want to sign out?", "Yes");
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        AppDriver.idleUntil(token::isComplete, Duration.ofSeconds(20));
        assertFalse(token.isSuccessful());
        AppDriver.idle(Duration.ofMillis(500));

        assertFalse(requested("userFirebaseInfo/deleteToken"));
        assertFalse(requested("user/logout"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(TokenStore.getAccessToken(home));
    }

    @Test
    public void signOutFromTheMenuClearsTheTokensAndOpensSignIn() throws Exception {
        Activity home = AppDriver.home("rep1");
        AppDriver.waitForText(root(home), "Rep One");
        // A device on which Firebase gave the push token on an earlier run: Firebase keeps it in
        // its own store and hands it out again without asking its server.
        Object firebaseStore = keepFirebaseToken(home, "fcm-token-1");

        // Sign-out removes the token on the server, signs out there, then signs out here.
        Toolbar toolbar = home.findViewById(R.id.custom_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        AppDriver.answerDialog("Do you want to sign out?", "Yes");

        Intent next = AppDriver.waitForNextActivity(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("userFirebaseInfo/deleteToken")
                && r.getBody().contains("fcm-token-1")));
        assertTrue(requested("user/logout"));
        assertNull(TokenStore.getAccessToken(home));
        assertNull(TokenStore.getRefreshToken(home));
        assertTrue(home.isFinishing());
        // The location alarm is cancelled and the location service told to stop.
        assertTrue(shadowOf(home.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        boolean stopSent = false;
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            stopSent |= "STOP_SERVICE".equals(service.getAction());
        }
        assertTrue(stopSent);
        // Play services cannot delete the token here, so Firebase still holds it: drop it, as
        // Firebase's store outlives a test.
        Method deleteAll = firebaseStore.getClass().getDeclaredMethod("deleteAll");
        deleteAll.setAccessible(true);
        deleteAll.invoke(firebaseStore);
    }

    /**
     * Stores a push token in Firebase messaging's own token store (one per process), as Firebase
     * does once its server has given one; returns the store.
     */
    static Object keepFirebaseToken(Activity home, String token) throws Exception {
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, home.getApplicationContext());
        Method saveToken = store.getClass().getDeclaredMethod("saveToken",
                String.class, String.class, String.class, String.class);
        saveToken.setAccessible(true);
        String version = String.valueOf(home.getPackageManager()
                .getPackageInfo(home.getPackageName(), 0).versionCode);
        saveToken.invoke(store, "", home.getString(R.string.gcm_defaultSenderId), token, version);
        return store;
    }

    @Test
    public void locationSettingsCheckRunsWhenTheHomeScreenGainsFocus() {
        Activity home = AppDriver.home("rep1");
        ShadowLog.clear();

        // The window gains focus, as it does on a device once the screen shows: the home screen
        // asks Play services whether the location settings suit its location request. Play
        // services' host is missing here and answers "not available", which the check leaves
        // alone: no settings dialog is started and no warning shown.
        home.onWindowFocusChanged(true);

        AppDriver.idleUntil(() -> ShadowLog.getLogsForTag("GoogleApiManager").stream()
                .anyMatch(l -> l.msg.contains(".location.") && l.msg.contains("SERVICE_INVALID")), Duration.ofSeconds(10));
        AppDriver.idle(Duration.ofMillis(500));
        for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(2001, started.requestCode);
        }
        assertFalse(home.isFinishing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && AppDriver.visibleTexts(
                d.getWindow().getDecorView()).contains(home.getString(R.string.dashboard_location_mandatory))));
    }

    @Test
    public void pushTokenRegistrationReachesTheServer() {
        Activity home = AppDriver.home("rep1");

        // Firebase's token request fails here, so the home screen registers nothing by itself.
        AppDriver.idle(Duration.ofSeconds(2));
        assertFalse(requested("userFirebaseInfo/add"));

        // The registration the home screen starts once it has a token.
        RegistrationTask task = new RegistrationTask(home, (TaskListener) home);
        UserDTO user = new UserDTO();
        user.setId(UserPrefs.getUserId(home));
        task.setUser(user);
        task.setToken("fcm-token-2");
        task.execute();

        AppDriver.idleUntil(() -> PreferenceStore.getBoolean(home, "PREF_IS_NOTIFICATION_THROWN", false),
                Duration.ofSeconds(10));
        JsonObject stored = server.getObjects("userFirebaseInfo").get(0);
        assertEquals("fcm-token-2", stored.get("token").getAsString());
        assertEquals(7, stored.getAsJsonObject("user").get("id").getAsInt());
    }

    @Test
    public void appUpdateIsDownloadedWithItsProgressDialog() throws Exception {
        useSeed("home-update.json");
        AppDriver.home("rep1");
        // The update worker stores the organization's app information; the next start offers it.
        AppDriver.idleUntil(() -> UserPrefs.getOrganization(RuntimeEnvironment.getApplication()) != null,
                Duration.ofSeconds(30));
        Activity home = AppDriver.start();

        Dialog[] offer = new Dialog[1];
        AppDriver.idleUntil(() -> (offer[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.btn_install) != null).findFirst().orElse(null)) != null, Duration.ofSeconds(30));
        AppDriver.waitForText(offer[0].getWindow().getDecorView(), home.getString(R.string.app_update_message_normal));
        // Clicked without idling, so that the first poll of the download still finds its size unknown.
        offer[0].findViewById(R.id.btn_install).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.download_progress_bar));
        DownloadManager downloads = home.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = LongStream.range(0, 5).filter(i -> shadowOf(downloads).getRequest(i) != null).findFirst().getAsLong();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        request.setTotalSize(-1);
        assertEquals("http://127.0.0.1:9/files/dalveno.apk", request.getUri().toString());
        // Polling goes on while the size is unknown, so the dialog shows the progress once it is known.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        request.setTotalSize(14_000_000);
        request.setBytesSoFar(3_500_000);
        AppDriver.waitForText(progress.getWindow().getDecorView(), "\"25%\"");

        // The download ends: the dialog closes and the install is refused, as no APK arrived.
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppDriver.idle(Duration.ofMillis(500));
        assertFalse(progress.isShowing());
        assertEquals(home.getString(R.string.error_in_install), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appInfoWithoutOrganizationShowsTheErrorAndOffersNoUpdate() throws Exception {
        // The stand-in holds no organization: the update check's reply has no details.
        useSeed("dashboard.json");
        Activity home = AppDriver.home("rep1");
        AppDriver.answerDialog("OrganizationAppInfoTask: Details is missing", "OK");
        assertNull(UserPrefs.getOrganization(home));
    }

    @Test
    public void profileTabShowsTheUserAndChangesThePassword() {
        Activity home = AppDriver.home("rep1");

        home.findViewById(R.id.dest_profile_info).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ProfileInfoFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "01700000000");
        AppDriver.clickText(root(home), "Change password");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChangePasswordFragment, Duration.ofSeconds(10));
        ((EditText) home.findViewById(R.id.et_old_password)).setText("secret");
        ((EditText) home.findViewById(R.id.et_new_password)).setText("n3w");
        ((EditText) home.findViewById(R.id.et_confirm_password)).setText("n3w");
        home.findViewById(R.id.btn_submit).performClick();

        AppDriver.idleUntil(() -> requested("user/changePassword"), Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ProfileInfoFragment, Duration.ofSeconds(10));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("user/changePassword"))
                .findFirst().get().getBody();
        assertTrue(body, body.contains("n3w"));
    }

    @Test
    public void profilePhotoFromTheGalleryIsUploaded() throws Exception {
        Activity home = AppDriver.home("rep1");
        home.findViewById(R.id.dest_profile_info).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ProfileInfoFragment, Duration.ofSeconds(10));

        // A small photo picked from the gallery.
        File photo = new File(home.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        home.findViewById(R.id.iv_browse_image).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The request is logged before the stand-in stores it: wait for the stored image.
        AppDriver.idleUntil(() -> server.getObjects("user").stream().anyMatch(u -> u.has("image")), Duration.ofSeconds(10));
        assertTrue(requested("user/uploadProfileImage"));
        JsonObject uploaded = server.getObjects("user").stream()
                .filter(u -> u.has("image")).findFirst().get();
        assertTrue(Base64.getDecoder().decode(uploaded.get("image").getAsString()).length > 0);
    }

    @Test
    public void profileMenuStoresTheAttendanceLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.75);
        here.setLongitude(90.39);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).simulateLocation(here);
        Activity home = AppDriver.home("rep1");

        home.findViewById(R.id.dest_profile_info).performClick();
        AppDriver.clickText(root(home), "Update user location");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof UpdateAttendanceLocationFragment,
                Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "23.75, 90.39");
        home.findViewById(R.id.btn_update).performClick();

        AppDriver.idleUntil(() -> requested("user/updateAttendanceLocation"), Duration.ofSeconds(10));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("user/updateAttendanceLocation"))
                .findFirst().get().getBody();
        assertTrue(body, body.contains("23.75") && body.contains("90.39"));
    }

    @Test
    public void settingsFromTheDashboardMenuListTheOrganizationSettings() {
        Activity home = AppDriver.home("rep1");
        AppDriver.waitForText(root(home), "Rep One");

        Toolbar toolbar = home.findViewById(R.id.custom_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof SettingsFragment, Duration.ofSeconds(10));
        AppDriver.clickText(root(home), home.getString(R.string.settings_sync));

        AppDriver.waitForText(root(home), "ORDER_MIN_AMOUNT: 500");
        assertTrue(requested("organizationSettings/list"));
    }
}
