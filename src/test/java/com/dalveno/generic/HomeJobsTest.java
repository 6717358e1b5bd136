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
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.chemist.ChemistDetailsFragment;
import com.dalveno.generic.ui.doctor.DoctorListFragment;
import com.dalveno.generic.ui.doctorVisit.DoctorVisitSummaryTabsFragment;
import com.dalveno.generic.ui.visit.VisitListFragment;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.notification.NotificationListFragment;
import com.dalveno.generic.ui.notice.NoticeDetailsFragment;
import com.dalveno.generic.ui.settings.SettingsFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.dalveno.generic.ui.notice.NoticeListFragment;
import com.dalveno.generic.service.LocationMonitoringService;
import com.dalveno.generic.ui.profile.ChangePasswordFragment;
import com.dalveno.generic.ui.profile.UpdateAttendanceLocationFragment;
import com.dalveno.generic.ui.profile.ProfileInfoFragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.LongStream;

import app.data.entity.Notification;
import attendance.AttendanceAddFragment;
import app.ixtebex.IxteBexListFragment;
import app.menu.TokenStore;
import app.menu.UpdateSettings;
import app.menu.UserPrefs;
import app.task.TaskListener;
import app.repository.TaskRepository;
import app.util.PreferenceStore;
import registration.RegistrationTask;
import stubs.server.StandInServer;

/**
 * Home area jobs (issue 7) from the start: the home shell (W2: bottom navigation, quick-add, push
 * token, update download, location alarm, sign-out), the dashboard (W3, W6 background counts), the
 * quick-add sheet (W4), the location service (W7), settings and profile (W10), the notice board
 * (W62), the notifications list and the menu builders' screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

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

    /** Waits for a shown dialog with the text and clicks its view showing the button text. */
    private static void answerDialog(String text, String button) {
        View[] dialog = new View[1];
        AppDriver.idleUntil(() -> (dialog[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing())
                .map(d -> d.getWindow().getDecorView())
                .filter(v -> AppDriver.visibleTexts(v).contains(text))
                .findFirst().orElse(null)) != null, Duration.ofSeconds(30));
        AppDriver.clickText(dialog[0], button);
    }

    private static View root(Activity home) {
        return home.getWindow().getDecorView();
    }

    @Test
    public void teamCountsFollowTheTeamPermission() {
        Activity home = AppDriver.home("rep1");

        // Team permissions only: the cards show the team counts of the stored visits, Rx and orders.
        AppDriver.idleUntil(() -> requested("dcr/mobile/dashboard/team/dcrCount")
                && requested("rx/mobile/dashboard/team/rxAndPrescriberCount")
                && requested("order/mobile/dashboard/team/countAndAmount"), Duration.ofSeconds(30));
        AppDriver.waitForText(root(home), "\"2.5K\"");
        String shown = AppDriver.waitForText(root(home), "\"3\"");
        assertTrue(shown, shown.contains("#order_count_text \"1\""));
        assertFalse(requested("dcr/mobile/dashboard/self/dcrCount"));
    }

    @Test
    public void pendingLeavesAppearInTheToDoList() {
        Activity home = AppDriver.home("rep1");

        // The background refresh counts the two leaves waiting for approval; the to-do row opens
        // the leave list.
        String shown = AppDriver.waitForText(root(home), "Approve New To do leave");
        assertTrue(shown, shown.contains("\"Approve New To do leave\"\nMaterialTextView \"2\""));
        AppDriver.clickText(root(home), "Approve New To do leave");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof leave.LeaveListFragment, Duration.ofSeconds(10));
    }

    @Test
    public void quickAddSheetOpensTheDoctorList() {
        Activity home = AppDriver.home("rep1");

        home.findViewById(R.id.fab_add).performClick();
        AppDriver.idle(Duration.ofMillis(500));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.clickText(sheet.getWindow().getDecorView(), "Doctor menu doctor visit create");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment,
                Duration.ofSeconds(10));
        assertEquals(7, AppDriver.currentFragment(home).requireArguments().getInt("TYPE"));
    }

    @Test
    public void dashboardTileOpensTheDoctorList() {
        Activity home = AppDriver.home("rep1");

        AppDriver.clickText(root(home), "Menu doctor");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment, Duration.ofSeconds(10));
    }

    @Test
    public void chemistDetailsMenuOpensTheChemistsVisits() {
        Activity home = AppDriver.home("rep1");

        // A chemist row of the customer list (W14) opens the details as ChemistListAdapter does.
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", 31L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_chemist_details, args);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistDetailsFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "12 Lake Road");
        AppDriver.clickText(root(home), "Visit list");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof VisitListFragment, Duration.ofSeconds(10));
        assertEquals(31L, AppDriver.currentFragment(home).requireArguments().getLong("CHEMIST_ID"));
    }

    @Test
    public void attendancePromptOpensTheAttendanceForm() throws Exception {
        useSeed("home-attendance.json");
        Activity home = AppDriver.home("rep1");

        // No attendance given today: the dashboard asks for it and opens the attendance form.
        answerDialog("You have not given today's attendance yet.", "OK");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof AttendanceAddFragment, Duration.ofSeconds(10));
    }

    @Test
    public void leaveBalanceChartShowsTheStoredLeaveAccounts() {
        Activity home = AppDriver.home("rep1");

        // Allocated and consumed days per leave type, drawn by the chart stand-in.
        BarChart chart = home.findViewById(R.id.bar_chart);
        AppDriver.idleUntil(() -> chart.getData() != null, Duration.ofSeconds(30));
        List<IBarDataSet> sets = chart.getData().getDataSets();
        assertEquals(2, sets.size());
        assertEquals(10f, ((BarDataSet) sets.get(0)).getEntryForIndex(0).getY(), 0f);
        assertEquals(14f, ((BarDataSet) sets.get(0)).getEntryForIndex(1).getY(), 0f);
        assertEquals(3f, ((BarDataSet) sets.get(1)).getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, ((BarDataSet) sets.get(1)).getEntryForIndex(1).getY(), 0f);
        assertTrue(requested("leaveAccount/list"));
    }

    @Test
    public void noticeUpdateOpensTheNoticeBoardAndItsDetails() {
        Activity home = AppDriver.home("rep1");

        answerDialog("A new notice is available", "Yes");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeListFragment, Duration.ofSeconds(10));
        AppDriver.clickText(root(home), "Cycle meeting");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeDetailsFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "All reps meet on Sunday");
        assertTrue(requested("noticeBoard/hasUpdate"));
        assertTrue(requested("noticeBoard/1"));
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
    public void notificationListShowsTheStoredNotifications() {
        Activity home = AppDriver.home("rep1");
        Notification received = new Notification();
        received.setTitle("Stock arrived");
        received.setBody("Depot stock for December is in");
        received.setReceivedAt("2026-12-16");
        AppDatabase database = DalveNoApplication.getInstance().getDatabase();
        Executors.newSingleThreadExecutor().submit(() -> TaskRepository.getInstance(database).saveTask(received));

        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_notification_list);

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NotificationListFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "Depot stock for December is in");
        AppDriver.waitForText(root(home), "Stock arrived");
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
        // token never comes and the user stays signed in.
        Toolbar toolbar = home.findViewById(R.id.custom_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);
        answerDialog("Do you want to sign out?", "Yes");
        AppDriver.idle(Duration.ofSeconds(3));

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
        answerDialog("Do you want to sign out?", "Yes");

        Intent next = AppDriver.waitForNextActivity(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("userFirebaseInfo/deleteToken")
                && r.getBody().contains("fcm-token-1")));
        assertTrue(requested("user/logout"));
        assertNull(TokenStore.getAccessToken(home));
        assertNull(TokenStore.getRefreshToken(home));
        assertTrue(home.isFinishing());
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
    private static Object keepFirebaseToken(Activity home, String token) throws Exception {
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

        answerDialog(home.getString(R.string.app_update_message_normal), home.getString(R.string.app_update_install));

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.download_progress_bar));
        DownloadManager downloads = home.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id = LongStream.range(0, 5).filter(i -> shadowOf(downloads).getRequest(i) != null).findFirst().getAsLong();
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals("http://127.0.0.1:9/files/dalveno.apk", request.getUri().toString());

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
        answerDialog("OrganizationAppInfoTask: Details is missing", "OK");
        assertNull(UserPrefs.getOrganization(home));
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

    @Test
    public void moreTabMenuEntriesOpenTheirScreens() {
        Activity home = AppDriver.home("rep1");

        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.clickText(root(home), "Notice");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeListFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "Cycle meeting");

        // Back to the menu: the lists tab (MenuBuilder) and the reports tab (ReportMenuHelper).
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.clickText(root(home), "Lists");
        AppDriver.clickText(root(home), "Doctor order menu list");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof IxteBexListFragment, Duration.ofSeconds(10));

        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.clickText(root(home), "Reports");
        AppDriver.clickText(root(home), "Doctor visit");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitSummaryTabsFragment,
                Duration.ofSeconds(10));
    }
}
