/*
 * Robolectric tests that drive the doctor-order screens from the home activity, through the More
 * menu, against a StandInServer seeded from a JSON file. Each test first calls startServer with
 * its seed and hands the server to AppDriver before any screen opens, and stopServer shuts it down
 * afterwards. Assertions check both what the screens show (row counts, visible texts) and the
 * requests the server recorded, matched by path suffix and JSON body text. The filter tests share
 * applyStartDate, which goes from the filter action through the date picker to the apply button.
 * The details test calls IxteBexDetailsTask directly, and a listener stores its result.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;

import app.ixnetia.IxteBexDetailsTask;
import app.ixtebex.IxteBexSummaryProductFragment;
import app.task.TaskResult;
import stubs.server.StandInServer;

/**
 * IxteBex (doctor order) jobs from the start: the "Lists" tab's order list with its
 * date filter and the "Reports" tab's summary by doctor and by product with its date filter, one
 * row per stored order; the details task as a public call.
 */
@RunWith(RobolectricTestRunner.class)
public class IxteBexJobsTest {

    private StandInServer server;

    /** Starts the stand-in with the orders of rx.json (two orders) or doctor-orders.json (with lines). */
    private void startServer(String seed) throws Exception {
        // The seed name is resolved under src/test/resources/seed. The server must be registered
        // with AppDriver before AppDriver.home creates the activity that will talk to it.
        server = new StandInServer().start(Path.of("src/test/resources/seed").resolve(seed));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        // Guards against a test that threw before startServer assigned the field.
        if (server != null) server.stop();
    }

    @Test
    public void listShowsARowPerStoredOrder() throws Exception {
        // rx.json holds two orders, so the list is expected to settle at two adapter items.
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Lists", "Doctor order menu list");
        AppDriver.idleUntil(() -> {
            // The view, and the adapter on it, may not exist yet while the fragment is still
            // loading, hence the null checks before reading the item count.
            RecyclerView list = AppDriver.currentFragment(home).requireView().findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }, Duration.ofSeconds(20));
        // Ties the shown rows to a request whose path ends with ixteBex/list.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/list")));
    }

    @Test
    public void filterDateReachesTheListRequest() throws Exception {
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Lists", "Doctor order menu list");
        // Waits for the screen's first list load before using the filter, so the filter acts on a
        // loaded screen.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/list")),
                Duration.ofSeconds(20));
        // Day 1 goes through updateDate(2026, 11, 1). DatePicker months count from 0, so 11 is
        // December and the body should carry "FromDate":"2026-12-01".
        applyStartDate(AppDriver.currentFragment(home), 1);
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/list")
                && r.getBody().contains("\"FromDate\":\"2026-12-01\"")), Duration.ofSeconds(20));
    }

    @Test
    public void summaryFilterDateReachesTheSummaryRequest() throws Exception {
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Reports", "Doctor order");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("ixteBex/summaryReport")), Duration.ofSeconds(20));
        // Same path on the summary screen: day 2 becomes "2026-12-02" in the summaryReport body.
        applyStartDate(AppDriver.currentFragment(home), 2);
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/summaryReport")
                && r.getBody().contains("\"FromDate\":\"2026-12-02\"")), Duration.ofSeconds(20));
    }

    @Test
    public void summaryByDoctorShowsARowPerStoredOrder() throws Exception {
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Reports", "Doctor order");
        AppDriver.idleUntil(() -> {
            // Looked up from the activity, this finds the by-doctor tab's row container; one child
            // per stored order gives 2.
            ViewGroup rows = home.findViewById(R.id.ll_data);
            return rows != null && rows.getChildCount() == 2;
        }, Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/summaryReport")));
    }

    @Test
    public void summaryByProductShowsARowPerStoredOrder() throws Exception {
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Reports", "Doctor order");
        // Captured before switching tabs, so the product tab can be found among this screen's
        // child fragments.
        Fragment summary = AppDriver.currentFragment(home);
        AppDriver.clickText(home.getWindow().getDecorView(), "Product");
        // The by-doctor tab also has an ll_data container, so only the product fragment with a
        // created view is checked for two rows.
        AppDriver.idleUntil(() -> summary.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IxteBexSummaryProductFragment && f.getView() != null)
                .anyMatch(f -> ((ViewGroup) f.getView().findViewById(R.id.ll_data)).getChildCount() == 2),
                Duration.ofSeconds(20));
        // The "no data" text is hidden while rows are shown.
        AppDriver.idle(Duration.ofMillis(300));
        // get() relies on the wait above having seen the product fragment.
        String shown = AppDriver.visibleTexts(summary.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IxteBexSummaryProductFragment).findFirst().get().requireView());
        // Passing the shown text as the message prints it if the assertion fails.
        assertFalse(shown, shown.contains("No data found"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/productSummary")));
    }

    @Test
    public void detailsTaskReturnsTheStoredOrder() throws Exception {
        startServer("rx.json");
        Activity home = AppDriver.home("rep1");
        // A one-element array lets the lambda store the result, since a local it captures must be
        // effectively final.
        TaskResult[] result = new TaskResult[1];
        // Order id 2 should produce a request whose path ends with ixteBex/2.
        new IxteBexDetailsTask(home, r -> result[0] = r).loadDetails(2L);
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
        assertTrue(result[0].getData() instanceof IxteBexDTO);
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/2")));
    }

    /** A row shows the order's doctor, date and amount, and opens its details with its product lines. */
    @Test
    public void listRowOpensTheOrderDetails() throws Exception {
        startServer("doctor-orders.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Doctor order menu list");
        String shown = AppDriver.waitForText(root, "Dr Imran Siddiq");
        assertTrue(shown, shown.contains("2026-12-08") && shown.contains("345.5") && shown.contains("90"));
        // Opens the second doctor's order. Its details must show its product lines and no longer
        // show the first doctor's row; order 41's request is checked below.
        AppDriver.clickText(root, "Dr Farzana Haque");
        shown = AppDriver.waitForText(root, "Glucora XR");
        assertTrue(shown, shown.contains("Cardiostat 10mg") && shown.contains("6") && !shown.contains("Dr Imran Siddiq"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("ixteBex/41")));

        // Back on the list, its reload (done once its progress dialog closes) shows each order once.
        Dialog before = ShadowDialog.getLatestDialog();
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        // Keeping the dialog seen before Back lets the wait spot the new progress dialog of the
        // list reload and wait until it has closed.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && !ShadowDialog.getLatestDialog().isShowing(), Duration.ofSeconds(20));
        // Gives the adapter time to take the reloaded orders.
        AppDriver.idle(Duration.ofMillis(300));
        RecyclerView list = AppDriver.currentFragment(home).requireView().findViewById(R.id.recycler_view);
        // Two items, not four, means the reload did not add the orders again to the ones already
        // listed.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The summary rows show the doctor, or on the product tab the product, with count and amount. */
    @Test
    public void summaryRowsShowDoctorProductAndAmount() throws Exception {
        startServer("doctor-orders.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Doctor order");
        String shown = AppDriver.waitForText(root, "Dr Farzana Haque");
        // From doctor-orders.json, the by-doctor row for this doctor is expected to show amount
        // 1045.5 and count 3.
        assertTrue(shown, shown.contains("1045.5") && shown.contains("3"));
        AppDriver.clickText(root, "Product");
        shown = AppDriver.waitForText(root, "Glucora XR");
        // The product row for Glucora XR is expected to show 612.25 and 4.
        assertTrue(shown, shown.contains("612.25") && shown.contains("4"));
    }

    /** Opens the screen's filter, sets its start date to this day of December 2026 and applies it. */
    private static void applyStartDate(Fragment screen, int day) {
        // Calling onOptionsItemSelected with a RoboMenuItem triggers the filter action without a
        // toolbar tap.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(300));
        // The filter sheet is a DialogFragment in the screen's child fragment manager under the
        // tag "filter"; its view is reached through its dialog's window.
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.start_date).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        // getLatestDialog works only because the start-date click has just shown the picker as the
        // newest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December in DatePicker's zero-based months, so day 1 sets 2026-12-01.
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        // Apply sends the new start date with the screen's next request.
        sheet.findViewById(R.id.btn_apply).performClick();
    }
}
