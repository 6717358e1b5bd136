package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Expense claims (C30 to C33) from the start: sign in, open the menu's lists or reports tab and
 * work the claim screens against claims stored in the stand-in before the run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimJobsTest {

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

    /** Opens the home screen's "More" tab and the given tab of its menu. */
    private void openMenuTab(String tab) {
        // The bottom bar shows only the selected item's label: its "More" item is clicked by id.
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.clickText(root(), tab);
    }

    /** Waits until the dialog shown last holds the text. */
    private void waitForDialogText(String text) {
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null, Duration.ofSeconds(30));
        AppDriver.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** C30: the own expense claim list shows the stored claim of the signed-in user. */
    @Test
    public void expenseClaimListShowsStoredClaims() {
        openMenuTab("Lists");
        AppDriver.clickText(root(), "Expense claim list");

        AppDriver.waitForText(root(), "Hotel");
        AppDriver.waitForText(root(), "1200.0");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("expenseClaim/list")));
    }

    /** C31: a claim opened from the list shows its fields; reject sends the decision. */
    @Test
    public void expenseClaimDetailsRejectIsStored() {
        openMenuTab("Lists");
        AppDriver.clickText(root(), "Expense claim list");
        AppDriver.clickText(root(), "Hotel");

        AppDriver.waitForText(root(), "Nights: 2");
        AppDriver.clickText(root(), "Reject");
        waitForDialogText("Reject successful");

        JsonObject claim = server.getObject("expenseClaim", 1);
        assertEquals("REJECTED", claim.get("status").getAsString());
        assertEquals(false, claim.get("isApproved").getAsBoolean());
    }
}
