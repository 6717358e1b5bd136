package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Path;
import java.time.Duration;

import app.prescription.PrescriptionSummaryByProductFragment;
import app.prescription.PrescriptionSummaryByTypeFragment;
import stubs.server.StandInServer;

/**
 * Prescription summary from the start: the "Reports" tab's prescription entry, its
 * market, product and Rx type tabs and its status filter, against the stand-in holding the
 * seed's prescriptions and report rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionSummaryJobsTest {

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
    public void summaryByMarketShowsApprovedPrescriptionsMarketsAndChamberCounts() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Prescription");

        // The summary asks for approved prescriptions only: the approved one's market is listed,
        // with the chamber Rx count the stand-in gives for it.
        String shown = AppDriver.waitForText(root, "Dhaka North");
        assertTrue(shown, !shown.contains("Khulna"));
        AppDriver.waitForText(root, "#tv_market_chamber_rx_count \"5\"");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("prescription/marketRxCalendar")
                && r.getBody().contains("\"ApproveFilter\":\"APPROVED\"")));
    }

    @Test
    public void summaryProductAndTypeTabsShowTheirRows() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Prescription");
        Fragment summary = AppDriver.currentFragment(home);

        // The product tab lists the stand-in's product counts (4 and 6) under their total.
        AppDriver.clickText(root, "Product");
        String products = waitForTab(summary, PrescriptionSummaryByProductFragment.class, "Total");
        assertTrue(products, products.contains("4") && products.contains("6") && products.contains("10"));

        // The type tab lists each market's Rx sources and its total.
        AppDriver.clickText(root, "Prescription summary type");
        String types = waitForTab(summary, PrescriptionSummaryByTypeFragment.class, "Dhaka North");
        assertTrue(types, types.contains("Prescription rx summary total") && types.contains("3"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("prescription/productRxCalendar")
                && r.getBody().contains("\"ApproveFilter\":\"APPROVED\"")));
    }

    /** The filter, opened by a user whose role has no market level, reloads the summary for its status. */
    @Test
    public void filterStatusReloadsTheSummary() throws Exception {
        server.stop();
        server = new StandInServer().start(AppDriver.seedWithoutMarketLevel("src/test/resources/seed/prescription.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Prescription");
        AppDriver.waitForText(root, "Dhaka North");
        Fragment summary = AppDriver.currentFragment(home);
        summary.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(300));

        DialogFragment filter = (DialogFragment) summary.getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_layout).findViewById(R.id.spinner);
        status.setSelection(1); // "Pending"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.apply_button).performClick();

        // The pending prescription's market replaces the approved one's.
        AppDriver.waitForText(root, "Khulna");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("prescription/marketRxCalendar")
                && r.getBody().contains("\"ApproveFilter\":\"PENDING\"")));
    }

    /** Waits until the summary's tab of this class shows the text, and returns its texts. */
    private static String waitForTab(Fragment summary, Class<? extends Fragment> tab, String text) {
        String[] shown = {""};
        AppDriver.idleUntil(() -> summary.getChildFragmentManager().getFragments().stream()
                .filter(tab::isInstance).filter(Fragment::isResumed).anyMatch(f -> f.getView() != null
                        && (shown[0] = AppDriver.visibleTexts(f.getView())).contains(text)), Duration.ofSeconds(20));
        return shown[0];
    }
}
