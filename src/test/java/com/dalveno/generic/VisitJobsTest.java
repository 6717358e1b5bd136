package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import app.task.TaskResult;
import app.visitsummary.VisitSummaryPresenter;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.ui.login.LoginActivity;

import stubs.server.StandInServer;

/**
 * Chemist and site visits from the start: sign in, open the screen the menu
 * wires to, and check what it shows or what the stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest {

    /**
     * Reassigned in siteVisitListShowsNoChemistVisit, so stopServer stops whichever server is
     * current.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so a change one test makes, such as an approval, is not seen by
        // the next.
        server = new StandInServer().start(Path.of("src/test/resources/seed/visits.json"));
        // Set before AppDriver.home so the sign-in and later screens talk to this server.
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Lists menu's visit list shows the stored visits; a row's details approve it. */
    @Test
    public void visitListDetailsAndApproval() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Visit list");
        AppDriver.waitForText(root, "Lake Drugs");
        DoctorVisitJobsTest.click(root, "City Pharmacy");
        AppDriver.waitForText(root, "Shelf refilled");
        DoctorVisitJobsTest.click(root, "Approve");
        AppDriver.idleUntil(() -> server.getObject("visit", 1).has("isApproved"), Duration.ofSeconds(20));
        JsonObject visit = server.getObject("visit", 1);
        assertTrue(visit.get("isApproved").getAsBoolean());
        assertEquals("APPROVED", visit.get("status").getAsString());
    }

    /**
     * The site visit list (siteRequired) shows the site visits, each row with its site's name,
     * and no chemist visit.
     */
    @Test
    public void siteVisitListShowsNoChemistVisit() throws Exception {
        // The default server is stopped first, then the site seed is started and handed to
        // AppDriver, all before signing in as siteRep.
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/site_visits.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("siteRep");
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Visit list");
        // The site visit's timestamp showing is taken as the sign that the list has loaded.
        AppDriver.waitForText(root, "2026-11-14 09:30:00");
        // The list request itself must ask for site visits only.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("visit/list")
                && r.getBody().contains("\"SiteRequired\":true")));
        String shown = AppDriver.visibleTexts(root);
        assertTrue(shown, shown.contains("Riverside Clinic Site"));
        // Neither the excluded visit's name nor its timestamp may appear among the visible texts.
        assertFalse(shown, shown.contains("Harbour Chemist") || shown.contains("2026-11-15 11:45:00"));
    }

    /** The day's visit counts that the TA/DA screen asks for: one day's range for the user. */
    @Test
    public void visitSummaryPresenterAsksForOneDayOfTheUser() {
        // The fully set-up activity serves only as the presenter's context; nothing here signs in.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A one-element array lets the callback lambda hand its result back.
        TaskResult<?>[] result = new TaskResult<?>[1];
        VisitSummaryPresenter presenter = new VisitSummaryPresenter(activity, r -> result[0] = r);
        Calendar day = Calendar.getInstance();
        // Calendar months start at 0, so DECEMBER is 11; the date must come out as 2026-12-03 in
        // both FromDate and ToDate.
        day.set(2026, Calendar.DECEMBER, 3);
        presenter.setDate(day);
        presenter.setUserId(7L);
        presenter.execute();
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
        assertTrue(String.valueOf(result[0].getData()), result[0].getData() instanceof VisitPrescriptionAndOrderCountDTO);
        // Index 0 holds only because no sign-in or other screen sent a request first.
        String body = server.getRequests().get(0).getBody();
        assertTrue(body, body.contains("\"UserId\":7") && body.contains("\"FromDate\":\"2026-12-03\"")
                && body.contains("\"ToDate\":\"2026-12-03\""));
    }
}
