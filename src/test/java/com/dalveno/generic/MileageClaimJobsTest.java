package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Mileage claims (SyveZa, B27 to B29) from the start, against claims stored in the stand-in before
 * the run.
 */
@RunWith(RobolectricTestRunner.class)
public class MileageClaimJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/expense.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View root() {
        return home.getWindow().getDecorView();
    }

    private long listRequests() {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith("syveZa/list")).count();
    }

    /**
     * B28, B29: the team list shows a subordinate's claim; its details reject it, and back on the
     * list the claims are loaded again with the claim stored as rejected.
     */
    @Test
    public void teamMileageClaimIsRejectedFromItsDetails() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Team mileage claim list");
        AppDriver.waitForText(root(), "42.0");
        AppDriver.clickText(root(), "Depot run");

        AppDriver.clickText(root(), "Reject");
        ClaimSteps.waitForDialogText("Reject successful");
        long before = listRequests();
        ClaimSteps.clickDialogText("OK");

        AppDriver.idleUntil(() -> listRequests() > before, Duration.ofSeconds(30));
        AppDriver.waitForText(root(), "Depot run");
        JsonObject claim = server.getObject("syveZa", 1);
        assertEquals("REJECTED", claim.get("status").getAsString());
        assertFalse(claim.get("isApproved").getAsBoolean());
    }
}
