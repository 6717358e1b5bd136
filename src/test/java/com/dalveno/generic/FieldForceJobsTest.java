package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.location.LastLocationLoader;

import com.dalveno.generic.ui.tracking.SyvaNorCurrentLocationMapActivity;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import syvanor.LastLocationViewModel;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * From the start: the field force list shows the users the sign-in sync stored, a row
 * opens the member's details, whose tracking entry opens the path map that loads the member's
 * locations; the team map loads the last locations; a manager approves a member's visit plans.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldForceJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/field_force.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fieldForceListDetailsAndTrackingMap() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        // The dashboard menu's field force entry (DashboardMenuHelper) navigates here.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_field_force_list);


        AppDriver.clickText(root, "Rep Two");
        AppDriver.waitForText(root, "R2");
        AppDriver.clickText(root, home.getString(R.string.menu_tracking));

        Activity map = AppDriver.launch(AppDriver.waitForNextActivity(home));
        assertTrue(map instanceof TrackingMapActivity);
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r ->
                r.getPath().endsWith("location/userLocationList") && r.getBody().contains("\"UserId\":8")),
                Duration.ofSeconds(20));
    }

    /** A manager opens a member's doctor visit plans from the member's details and approves the month. */
    @Test
    public void managerApprovesMembersVisitPlans() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_field_force_list);
        AppDriver.clickText(root, "Rep Two");
        AppDriver.clickText(root, home.getString(R.string.menu_doctor_visit_plan));
        AppDriver.waitForText(root, "Dr Amina Rahman");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctorVisitPlan/list")
                && r.getBody().contains("\"UserId\":8")));
        assertEquals(View.GONE, home.findViewById(R.id.submit_button).getVisibility());

        AppDriver.clickText(root, home.getString(R.string.common_approve));
        AppDriver.answerDialog(home.getString(R.string.approve_successful), home.getString(R.string.action_dialog_ok));
        ReceivedRequest approval = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("doctorVisitPlan/approve")).findFirst().orElseThrow();
        assertTrue(approval.getBody(), approval.getBody().contains("\"User\":{\"Id\":8}")
                && approval.getBody().contains("\"Approved\":true"));
    }

    /** The Menu tab's team location entry opens the team map, which holds the team's last locations. */
    @Test
    public void teamMapLoadsTheLastLocations() {
        Activity home = AppDriver.home("rep1");
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(home.getWindow().getDecorView(), home.getString(R.string.menu_team_location));
        Activity map = AppDriver.launch(AppDriver.waitForNextActivity(home));
        assertTrue(map instanceof SyvaNorCurrentLocationMapActivity);

        LastLocationViewModel held = new ViewModelProvider((SyvaNorCurrentLocationMapActivity) map)
                .get(LastLocationViewModel.class);
        AppDriver.idleUntil(() -> held.getLocations().getValue() != null, Duration.ofSeconds(20));
        assertEquals(2, held.getLocations().getValue().size());

        // LastLocationLoader, which no screen starts, is a public call for the same list.
        List<Object> results = new ArrayList<>();
        new LastLocationLoader(home, result -> results.add(result.getData())).execute();
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(30));
        assertEquals(2, ((List<?>) results.get(0)).size());
    }
}
