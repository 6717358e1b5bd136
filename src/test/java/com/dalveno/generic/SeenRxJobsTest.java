/*
 * Exercises Seen Rx screens end to end against a StandInServer seeded from rx.json. It covers the
 * list opened through MoreMenuSteps, a row's details with Approve, the add form reached from the
 * menu and from a doctor's menu, and the list's status filter. Each test drives the UI with
 * AppDriver clicks and waits, then checks the JSON body the server recorded under a synoRio path
 * or which rows remain visible. One test swaps in a server with a different seed and user before
 * any screen opens.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Seen Rx (SynoRio) jobs from the start: the "Lists" tab's seen Rx list with the
 * stored records, its status filter, a row's details and approval; the "Menu" tab's seen Rx
 * entry adding one.
 */
@RunWith(RobolectricTestRunner.class)
public class SeenRxJobsTest {

    /**
     * Reassigned inside the doctor-menu test, so the after hook stops whichever server is current.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/rx.json"));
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
        MoreMenuSteps.open(home, "Lists", "Seen rx list");
        // The row is picked by its date text, which comes from the seeded record.
        AppDriver.clickText(root, "2026-12-01");
        AppDriver.waitForText(root, "4");
        AppDriver.clickText(root, "Approve");
        // Waits up to 20 seconds for a request whose path ends in synoRio/approve; its body must
        // carry the record's Id 1 as a number.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("synoRio/approve")), Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().filter(r -> r.getPath().endsWith("synoRio/approve"))
                .findFirst().get().getBody().contains("\"Id\":1"));
    }

    @Test
    public void addFromTheMenuSendsTheRxCount() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Seen rx");
        // The form may open after the menu step returns, so the looper idles until the count field
        // exists before it is filled.
        AppDriver.idleUntil(() -> home.findViewById(R.id.et_rx_count) != null, Duration.ofSeconds(20));
        ((EditText) home.findViewById(R.id.et_rx_count)).setText("5");
        AppDriver.clickText(root, "Save");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("synoRio/add")), Duration.ofSeconds(20));
        // RxCount must appear as the bare number 5, not as the quoted text typed into the field.
        assertTrue(server.getRequests().stream().filter(r -> r.getPath().endsWith("synoRio/add"))
                .findFirst().get().getBody().contains("\"RxCount\":5"));
    }

    /** The seen Rx form opened from a doctor's menu shows that doctor and sends him with the Rx count. */
    @Test
    public void addFromDoctorMenuSendsTheDoctor() throws Exception {
        // The default server is stopped and replaced with one seeded from customer-items.json.
        // useServer is called before home so that home's requests reach the new server.
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customer-items.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep9");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        AppDriver.waitForText(root, "Dr Farida Yasmin");
        AppDriver.clickText(root, "Dr Farida Yasmin");
        DoctorMenuJobsTest.clickMenuEntry(home, "Seen rx add");
        AppDriver.waitForText(root, "Dr Farida Yasmin");
        ((EditText) home.findViewById(R.id.et_rx_count)).setText("3");
        AppDriver.clickText(root, "Save");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("synoRio/add")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("synoRio/add"))
                .findFirst().get().getBody();
        // The doctor picked in the list is sent as a nested object with Id 51, beside RxCount 3.
        assertTrue(body, body.contains("\"RxCount\":3") && body.contains("\"Doctor\":{\"Id\":51}"));
    }

    @Test
    public void filterStatusNarrowsTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Seen rx list");
        AppDriver.waitForText(root, "2026-11-15");
        // The filter is opened by calling the fragment's onOptionsItemSelected with a
        // RoboMenuItem, without clicking a toolbar item.
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        // The pause lets the dialog fragment's transaction commit, so the tag lookup below finds
        // it.
        AppDriver.idle(Duration.ofMillis(300));

        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_spinner);
        status.setSelection(1); // "Pending"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.apply_button).performClick();

        // The row missing from the pending results must vanish before the pending row is checked,
        // so the check sees the filtered list.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("2026-11-15"), Duration.ofSeconds(20));
        AppDriver.waitForText(root, "2026-12-01");
    }
}
