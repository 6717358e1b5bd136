package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.institute.InstituteDetailsFragment;
import com.dalveno.generic.ui.institute.UpdateLocationAndImageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.institute2.InstituteListLoader;
import app.repository.InstituteContactRepository;
import app.repository.InstituteDepartmentRepository;
import app.site.SiteLocationViewModel;
import stubs.server.StandInServer;

/** Institute jobs from the start, against the stand-in holding seeded institutes. */
@RunWith(RobolectricTestRunner.class)
public class InstituteJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in, loads institutes into Room as the sync does and opens the menu's institute list. */
    private Activity openInstituteList() {
        Activity home = AppDriver.home("rep1");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        CustomerSteps.load(home, l -> new InstituteListLoader(home, l), InstituteContactRepository.getInstance(db)::replaceAll);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_institute_list));
        AppDriver.waitForText(CustomerSteps.root(home), "Central Medical College");
        return home;
    }

    /** The menu's institute entry lists the institutes synced from institute/list. */
    @Test
    public void instituteListShowsSyncedInstitutes() {
        Activity home = openInstituteList();
        assertTrue(AppDriver.visibleTexts(CustomerSteps.root(home)).contains("Green Hospital"));
    }

    /** Part of a name typed into the list's search box keeps only the institutes holding it. */
    @Test
    public void instituteSearchNarrowsList() {
        Activity home = AppDriver.home("rep1");
        View root = CustomerSteps.root(home);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_institute_list));
        AppDriver.waitForText(root, "Green Hospital");
        SearchView search = (SearchView) Shadows.shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("kidney", false);
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Green Hospital"), Duration.ofSeconds(10));
        assertTrue(AppDriver.visibleTexts(root).contains("Lakeview Kidney Institute"));
    }

    /**
     * A row opens the details; its menu opens the location and image screen for that
     * institute, whose submit sends the new position to institute/updateImageAndLocation; back on
     * the details, the institute is read again (InstituteDetailsLoader). (Play services has no
     * host here, so the position is handed to the screen's view model.)
     */
    @Test
    public void instituteLocationUpdatedFromDetailsMenu() {
        Activity home = openInstituteList();
        View root = CustomerSteps.root(home);
        AppDriver.clickText(root, "Central Medical College");
        assertTrue(AppDriver.currentFragment(home) instanceof InstituteDetailsFragment);
        AppDriver.clickText(root, home.getString(R.string.update_location_and_image));
        assertTrue(AppDriver.currentFragment(home) instanceof UpdateLocationAndImageFragment);
        SiteLocationViewModel location = new ViewModelProvider(AppDriver.currentFragment(home)).get(SiteLocationViewModel.class);
        location.setLatitude(22.25);
        location.setLongitude(91.5);
        home.findViewById(R.id.submit_button).performClick();

        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("OK"), Duration.ofSeconds(20));
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("institute/41")),
                Duration.ofSeconds(20));
        assertTrue(AppDriver.currentFragment(home) instanceof InstituteDetailsFragment);
        JsonObject stored = server.getObjects("institute").stream()
                .filter(s -> s.get("id").getAsLong() == 41).findFirst().orElseThrow();
        assertEquals(22.25, stored.get("latitude").getAsDouble(), 0.0);
        assertEquals("Central Medical College", stored.get("name").getAsString());
    }

    /** A listed institute's details show its name and address. */
    @Test
    public void instituteDetailsShowNameAndAddress() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customer-items.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep9");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        CustomerSteps.load(home, l -> new InstituteListLoader(home, l), InstituteContactRepository.getInstance(db)::replaceAll);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_institute_list));
        View root = CustomerSteps.root(home);
        AppDriver.waitForText(root, "Northern Eye Institute");
        AppDriver.clickText(root, "Northern Eye Institute");
        assertTrue(AppDriver.currentFragment(home) instanceof InstituteDetailsFragment);
        String shown = AppDriver.waitForText(root, "9 Lake Avenue");
        assertTrue(shown, shown.contains("Northern Eye Institute"));
    }

    /** The department loader's list reaches Room through its repository: the sign-in sync saves it. */
    @Test
    public void instituteDepartmentsReachRoom() {
        Activity home = AppDriver.home("rep1");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        InstituteDepartmentRepository repository = InstituteDepartmentRepository.getInstance(db);
        List<?>[] rows = new List<?>[1];
        repository.getAll().observeForever(list -> rows[0] = list);
        AppDriver.idleUntil(() -> rows[0] != null && rows[0].size() == 2, Duration.ofSeconds(10));
    }
}
