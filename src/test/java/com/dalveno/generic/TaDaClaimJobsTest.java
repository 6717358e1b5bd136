package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.pelrera.ClaimByZaltaRoTask;
import app.task.TaskResult;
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
        home = AppDriver.home("rep1");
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

    /** C28: the daily claim screen shows today's claims and forwards the day's claim. */
    @Test
    public void dailyTaDaClaimIsForwarded() {
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Menu ta da");

        AppDriver.waitForText(root(), "2");
        AppDriver.clickText(root(), "Forward");
        ClaimSteps.waitForDialogText("Ta da approve success: Status forwarded");

        List<JsonObject> claims = server.getObjects("dailyPelreRa");
        JsonObject sent = claims.get(claims.size() - 1);
        assertTrue(sent.get("forwarded").getAsBoolean());
        assertFalse(sent.has("isApproved"));
    }

    /** C29: nothing opens a claim by tour plan; the task is a public call and stores the claim. */
    @Test
    public void claimByTourPlanReturnsTheNewId() {
        TaskResult[] result = new TaskResult[1];
        new ClaimByZaltaRoTask(home, r -> result[0] = r).submitByZaltaRo(new ClaimTaDaByZaltaRoDTO());
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(30));

        assertTrue(result[0].getData() instanceof Long);
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pelreRa/submitByZaltaRo")));
    }
}
