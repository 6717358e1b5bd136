package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorListFragment;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import stubs.server.StandInServer;

/**
 * From the start: sign-in opens the reference-data sync, which downloads each list the user's
 * role may view into Room, marks each row done and opens the home screen; a later screen reads a
 * synced list from Room; a list that fails keeps its row failed and the sync screen open; the sync
 * of a sign-in after a sign-out replaces the lists, not adds to them. Each row ends with its outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/sync.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void syncDownloadsEveryListThenOpensHome() {
        Activity sync = signInToSync();

        Activity home = AppDriver.launch(AppDriver.waitForNextActivity(sync));

        assertTrue(home instanceof HomeActivity);
        assertEquals(0, rowsWith(sync, R.id.failed_icon));
        assertEquals(rowCount(sync), rowsWith(sync, R.id.success_icon) + rowsWith(sync, R.id.progress_view));
        AppDriver.waitForText(sync.findViewById(R.id.ll_status), ": Sync download completed");
        for (String list : new String[] {"market/list", "transport/list", "product/list", "doctor/list",
                "chemist/list", "userRole/list", "user/allUserList", "organizationSettings/list"}) {
            assertTrue(list, server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(list)));
        }
    }

    @Test
    public void productListReadsTheSyncedProductsFromRoom() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();

        // The dashboard's product tile (DashboardMenu) navigates here.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_product_list);

        AppDriver.waitForText(root, "Napa 500");
    }

    @Test
    public void failedListKeepsItsRowFailedAndHomeClosed() throws Exception {
        // A transport whose name is not a text: the reply cannot be read, the list fails.
        Path seed = Path.of("src/test/resources/seed/sync.json");
        JsonObject records = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        records.getAsJsonArray("transport").get(0).getAsJsonObject().add("name", new JsonObject());
        Path changed = Files.createTempFile("sync", ".json");
        Files.writeString(changed, records.toString());
        server.stop();
        server = new StandInServer().start(changed);
        AppDriver.useServer(server);
        Activity sync = signInToSync();

        AppDriver.idleUntil(() -> rowsWith(sync, R.id.failed_icon) == 1, Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofSeconds(2));

        assertEquals(1, rowsWith(sync, R.id.failed_icon));
        AppDriver.waitForText(sync.findViewById(R.id.ll_status), ": Sync download failed");
        assertNull(shadowOf(sync).getNextStartedActivity());
    }

    /**
     * After a sign-out: the sync of a second sign-in replaces the lists that the first one saved, so the
     * institute list and the site list show each record once.
     */
    @Test
    public void secondSignInListsEachInstituteAndSiteOnce() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        AppDriver.useServer(server);
        Activity home = signInTwice();

        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_institute_list));
        assertEquals(1, timesShown(home, "Green Hospital"));
        CustomerSteps.leave(home);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.dashboard_menu_site));
        assertEquals(1, timesShown(home, "River Clinic"));
    }

    /** The doctor filter's categories after a second sign-in: "All" and the one synced category. */
    @Test
    public void secondSignInListsEachDoctorCategoryOnce() throws Exception {
        Activity home = signInTwice();
        // The dashboard's doctor tile (DashboardMenu) navigates here.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_doctor_list);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment, Duration.ofSeconds(10));
        shadowOf(home).clickMenuItem(R.id.action_filter);
        Fragment[] filter = new Fragment[1];
        AppDriver.idleUntil(() -> (filter[0] = AppDriver.currentFragment(home).getChildFragmentManager()
                .findFragmentByTag("filter")) != null && filter[0].getView() != null, Duration.ofSeconds(10));
        Spinner categories = filter[0].requireView().findViewById(R.id.layout_category).findViewById(R.id.spinner);

        AppDriver.idleUntil(() -> categories.getCount() > 1, Duration.ofSeconds(10));
        assertEquals(2, categories.getCount());
        assertEquals("Class A", categories.getItemAtPosition(1));
    }

    /** Signs in, out and in again, waiting for the second sync to settle, and returns home. */
    private static Activity signInTwice() throws Exception {
        Activity first = AppDriver.home("rep1");
        Object firebaseStore = HomeShellJobsTest.keepFirebaseToken(first, "fcm-token-2");
        ((Toolbar) first.findViewById(R.id.custom_toolbar)).getMenu().performIdentifierAction(R.id.logout, 0);
        AppDriver.answerDialog("Do you want to sign out?", "Yes");
        Activity home = AppDriver.signIn(AppDriver.launch(AppDriver.waitForNextActivity(first)), "rep1", "secret");
        AppDriver.idle(Duration.ofSeconds(2));
        Method deleteAll = firebaseStore.getClass().getDeclaredMethod("deleteAll");
        deleteAll.setAccessible(true);
        deleteAll.invoke(firebaseStore);
        return home;
    }

    private Activity signInToSync() {
        Activity login = AppDriver.start();
        AppDriver.enterCredentials(login, "rep1", "secret");
        Activity sync = AppDriver.launch(AppDriver.waitForNextActivity(login));
        assertTrue(sync instanceof SyncActivity);
        return sync;
    }

    /** Waits for the text to show, then counts the views showing exactly it. */
    private static int timesShown(Activity home, String text) {
        return AppDriver.waitForText(home.getWindow().getDecorView(), text).split("\"" + text + "\"", -1).length - 1;
    }

    private static int rowCount(Activity sync) {
        return ((ViewGroup) sync.findViewById(R.id.ll_status)).getChildCount();
    }

    /** The number of sync rows whose view with this id is visible. */
    private static int rowsWith(Activity sync, int viewId) {
        ViewGroup rows = sync.findViewById(R.id.ll_status);
        int count = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(viewId).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }
}
