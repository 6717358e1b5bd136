package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.ui.doctorVisit.DoctorVisitCreateFragment;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import leave.LeaveListFragment;
import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * The home screen's task entries from the start: today's doctor visit plans and
 * today's tour plan from their dashboard cards, and the pending approvals from the Menu tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTaskJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/home-tasks.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep23");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View root() {
        return home.getWindow().getDecorView();
    }

    /**
     * Today's task lists today's plans with their brands; a plan row opens the visit form for that
     * plan, with its doctor's one market chosen.
     */
    @Test
    public void todaysTaskPlanOpensTheVisitForm() {
        home.findViewById(R.id.todays_task_card).performClick();
        AppDriver.waitForText(root(), "\"Seclo\"");
        AppDriver.clickText(root(), "Dr. Nasrin Haque");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitCreateFragment, Duration.ofSeconds(10));
        Bundle args = AppDriver.currentFragment(home).requireArguments();
        assertEquals(2, args.getInt("TYPE"));
        assertEquals(Long.valueOf(41), ((DoctorVisitPlanDTO) args.getSerializable("DOCTOR_VISIT_PLAN")).getId());
        Spinner markets = home.findViewById(R.id.market_spinner);
        AppDriver.idleUntil(() -> "Kalabagan".equals(markets.getSelectedItem()), Duration.ofSeconds(30));
    }

    /** The tour plan card lists today's entries; a row opens the tour plan of today. */
    @Test
    public void todaysTourPlanOpensTheDay() {
        home.findViewById(R.id.zalta_ro_card).performClick();
        String shown = AppDriver.waitForText(root(), "Dhanmondi");
        assertTrue(shown, shown.contains("\"Office work\"") && shown.contains("\"Evening\""));
        AppDriver.clickText(root(), "Dhanmondi");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoFragment, Duration.ofSeconds(10));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("zaltaRo/listV2")),
                Duration.ofSeconds(20));
        ReceivedRequest day = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("zaltaRo/listV2")).findFirst().get();
        assertTrue(day.getBody(), day.getBody().contains("\"FromDate\":\"" + today) && day.getBody().contains("\"ToDate\":\"" + today));
    }

    /** Pending shows the to-do rows with the stored counts; a row opens its list. */
    @Test
    public void pendingShowsToDoRows() {
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Pending");

        AppDriver.waitForText(root(), "Approve New To do leave");
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(root()).contains("\"Approve New To do leave\"\nMaterialTextView \"3\""),
                Duration.ofSeconds(30));
        AppDriver.clickText(root(), "Approve New To do leave");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof LeaveListFragment, Duration.ofSeconds(10));
    }
}
