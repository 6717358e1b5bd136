package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;
import java.util.stream.Collectors;
import stubs.server.StandInServer;

/**
 * TA/DA claims from the start, against claims stored in the stand-in before the run.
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

    /** The team list shows a subordinate's claim, and approving it is stored. */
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

    /**
     * The daily claim screen shows the day's claim; Forward, Approve and Reject each send that claim, with its
     * day, user and amounts, flagged as the outcome the button names.
     */
    @Test
    public void dailyTaDaClaimIsForwardedApprovedAndRejected() throws Exception {
        openDailyClaim();

        AppDriver.waitForText(root(), "180.0");
        AppDriver.clickText(root(), "Forward");
        ClaimSteps.waitForDialogText("Ta da approve success: Status forwarded");
        AppDriver.clickText(root(), "Approve");
        ClaimSteps.waitForDialogText("Ta da approve success: Status approved");
        AppDriver.clickText(root(), "Reject");
        ClaimSteps.waitForDialogText("Ta da approve success: Status rejected");

        List<JsonObject> sent = server.getRequests().stream().filter(r -> r.getPath().endsWith("dailyPelreRa/manage"))
                .map(r -> JsonParser.parseString(r.getBody()).getAsJsonObject()).collect(Collectors.toList());
        assertEquals(14, sent.get(0).get("Id").getAsLong());
        assertEquals(31, sent.get(0).get("UserId").getAsLong());
        assertEquals("2026-11-20", sent.get(0).get("ClaimDate").getAsString());
        assertEquals(95.0, sent.get(0).get("Da").getAsDouble(), 0);
        assertTrue(sent.get(0).get("Forwarded").getAsBoolean());
        assertTrue(sent.get(1).get("IsApproved").getAsBoolean());
        assertFalse(sent.get(2).get("Forwarded").getAsBoolean() || sent.get(2).get("IsApproved").getAsBoolean());
        assertEquals(1, server.getObjects("dailyPelreRa").size());
    }

    /** The monthly summary also shows the TA/DA total and the month's total (TaDaSummary) of the stored totals. */
    @Test
    public void monthlySummaryShowsComputedTotals() throws Exception {
        signInToOwnRecords();
        ClaimSteps.openMenuTab(home, "Reports");
        AppDriver.clickText(root(), "Expense claim summary");

        String shown = AppDriver.waitForText(root(), "200.0");
        assertTrue(shown, shown.contains("\"300.0\""));
    }

    /** The daily claim screen lists today's tour plans; the one tapped is claimed by tour plan. */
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
