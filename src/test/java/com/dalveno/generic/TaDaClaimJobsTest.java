package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import stubs.server.StandInServer;

/**
 * TA/DA claims (C27 to C29) from the start, against claims stored in the stand-in before the run.
 */
@RunWith(RobolectricTestRunner.class)
public class TaDaClaimJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/expense.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private View root() {
        return home.getWindow().getDecorView();
    }

    /** C27: the team list shows a subordinate's claim, and approving it is stored. */
    @Test
    public void teamTaDaClaimIsApprovedFromTheList() {
        home = AppDriver.home("rep1");
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Team ta da claim list");

        AppDriver.waitForText(root(), "Market day");
        AppDriver.waitForText(root(), "250.0");
        AppDriver.clickText(root(), "Approve");

        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("pelreRa/approve")), Duration.ofSeconds(30));
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("pelreRa/list")).count() >= 2, Duration.ofSeconds(30));
        JsonObject claim = server.getObject("pelreRa", 1);
        assertEquals("APPROVED", claim.get("status").getAsString());
        assertTrue(claim.get("isApproved").getAsBoolean());
    }

    /** Signs in as the user of the records in tada-daily.json, in place of the shared seed. */
    private void signInToOwnRecords() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/tada-daily.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep31");
    }

    private void openDailyClaim() throws Exception {
        signInToOwnRecords();
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Menu ta da");
    }

    /** C28: the daily claim screen shows the day's claim and forwards that claim, with its day, user and amounts. */
    @Test
    public void dailyTaDaClaimIsForwarded() throws Exception {
        openDailyClaim();

        AppDriver.waitForText(root(), "180.0");
        AppDriver.clickText(root(), "Forward");
        ClaimSteps.waitForDialogText("Ta da approve success: Status forwarded");

        JsonObject sent = JsonParser.parseString(server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("dailyPelreRa/manage")).findFirst().get().getBody()).getAsJsonObject();
        assertEquals(14, sent.get("Id").getAsLong());
        assertEquals(31, sent.get("UserId").getAsLong());
        assertEquals("2026-11-20", sent.get("ClaimDate").getAsString());
        assertEquals(95.0, sent.get("Da").getAsDouble(), 0);
        assertTrue(sent.get("Forwarded").getAsBoolean());
        assertEquals(1, server.getObjects("dailyPelreRa").size());
    }

    /** C33: the monthly summary also shows the TA/DA total and the month's total (TaDaSummary) of the stored totals. */
    @Test
    public void monthlySummaryShowsComputedTotals() throws Exception {
        signInToOwnRecords();
        ClaimSteps.openMenuTab(home, "Reports");
        AppDriver.clickText(root(), "Expense claim summary");

        String shown = AppDriver.waitForText(root(), "200.0");
        assertTrue(shown, shown.contains("\"300.0\""));
    }

    /** C29: the daily claim screen lists today's tour plans; the one tapped is claimed by tour plan. */
    @Test
    public void claimByTourPlanSendsTheTappedPlan() throws Exception {
        openDailyClaim();

        AppDriver.clickText(root(), "Gulshan");
        AppDriver.clickText(root(), "Claim by tour plan");
        ClaimSteps.waitForDialogText("Submit successful");

        String body = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("pelreRa/submitByZaltaRo")).findFirst().get().getBody();
        assertEquals(52, JsonParser.parseString(body).getAsJsonObject().get("ZaltaRoId").getAsLong());
    }
}
