package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * Prescription jobs (C11 to C14) from the start: sign in, the "More" tab's menu, the prescription
 * options, lists, details and forms, against the stand-in holding the seed's prescriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/prescription.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listOpensDetailsAndApprovalSendsTheId() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.waitForText(root, "Dr Amin");
        AppDriver.clickText(root, "Dr Amin");
        AppDriver.waitForText(root, "Doctor: Dr Amin");
        AppDriver.clickText(root, "Approve");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/approve")), Duration.ofSeconds(20));
        ReceivedRequest approve = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("prescription/approve")).findFirst().get();
        assertTrue(approve.getBody().contains("\"Id\":1"));
    }

    @Test
    public void filterStatusNarrowsTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.waitForText(root, "Dr Bose");
        AppDriver.clickText(root, "Filter");

        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_spinner);
        status.setSelection(status.getAdapter().getCount() - 2); // "Approved"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.apply_button).performClick();

        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Amin"), Duration.ofSeconds(20));
        assertTrue(AppDriver.waitForText(root, "Dr Bose").contains("Dr Bose"));
    }

    @Test
    public void summaryByMarketShowsApprovedPrescriptionsMarkets() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Prescription");

        // The summary asks for approved prescriptions only: the approved one's market is listed.
        String shown = AppDriver.waitForText(root, "Dhaka North");
        assertTrue(shown, !shown.contains("Khulna"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("prescription/marketRxCalendar")
                && r.getBody().contains("\"ApproveFilter\":\"APPROVED\"")));
    }
}
