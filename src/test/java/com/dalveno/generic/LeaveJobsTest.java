/*
 * Robolectric tests of the leave screens against a StandInServer seeded from attendance.json,
 * which starts before and stops after each test. openList navigates to the leave list and waits
 * for a known row. openForm continues from there to the add form, and pickDate sets a December
 * 2026 date through the picker. Tests check visible texts and toasts on the screens and the
 * requests the server recorded. The last test calls UserLeaveUpdater directly and reads the stored
 * leave back from the server.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;

import app.task.TaskResult;
import leave.LeaveRequestFragment;
import stubs.server.StandInServer;
import userleave.UserLeaveUpdater;

/**
 * Leave from the leave list: its status filter, the request form of its add entry (the duration it computes
 * from its dates, the request it sends, its refusal of a request without dates or type) and a
 * row's details with their duration and approval; the leave update as a public call.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Every test here uses the same seed, so the server starts in @Before.
        server = new StandInServer().start(Path.of("src/test/resources/seed/attendance.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void requestShowsItsDurationAndReachesTheStandIn() {
        Activity home = AppDriver.home("rep1");
        View form = openForm(home);
        // From 20 to 23 December, both ends counted: 20, 21, 22, 23 gives 4 day(s).
        pickDate(form, R.id.tv_from_date, 20);
        pickDate(form, R.id.tv_to_date, 23);
        AppDriver.waitForText(form, "4 day(s)");

        Spinner types = form.findViewById(R.id.spinner_leave_type);
        // The type spinner fills asynchronously. Selecting index 2 before its three entries arrive
        // would be out of range.
        AppDriver.idleUntil(() -> types.getAdapter().getCount() == 3, Duration.ofSeconds(20));
        types.setSelection(2); // "Sick"
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(form, "Submit");

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("userLeave/add")),
                Duration.ofSeconds(20));
        // Takes the first add request; the body keys are capitalised and the dates are ISO
        // strings.
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("userLeave/add"))
                .findFirst().get().getBody();
        // The selected type goes out as a nested LeaveType object whose Id is expected to be 2.
        assertTrue(body, body.contains("\"FromDate\":\"2026-12-20\"") && body.contains("\"ToDate\":\"2026-12-23\"")
                && body.contains("\"LeaveType\":{\"Id\":2"));
    }

    @Test
    public void requestWithoutDateOrTypeIsRefused() {
        Activity home = AppDriver.home("rep1");
        View form = openForm(home);
        // Submit with no dates is refused with the date toast. After that, a single day (20 to 20,
        // counted inclusively as 1 day) still lacks a type, so the type toast follows.
        AppDriver.clickText(form, "Submit");
        waitForToast("Select the leave dates");

        pickDate(form, R.id.tv_from_date, 20);
        pickDate(form, R.id.tv_to_date, 20);
        AppDriver.waitForText(form, "1 day(s)");
        AppDriver.clickText(form, "Submit");
        waitForToast("Select a leave type");
        // Both refusals must stop before any add request is sent.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("userLeave/add")));
    }

    @Test
    public void detailsShowTheDurationAndApprovalChangesTheStatus() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openList(home);
        // The row is found by its date text. Its details show the stored duration and the PENDING
        // status.
        AppDriver.clickText(root, "2026-12-22");
        AppDriver.waitForText(root, "3 day(s)");
        AppDriver.waitForText(root, "PENDING");

        AppDriver.clickText(root, "Approve");

        // The status text changes once the approve request, carrying leave Id 101, has been
        // answered.
        AppDriver.waitForText(root, "APPROVED");
        assertTrue(server.getRequests().stream().filter(r -> r.getPath().endsWith("userLeave/approve"))
                .findFirst().get().getBody().contains("\"Id\":101"));
    }

    @Test
    public void filterStatusNarrowsTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openList(home);
        // Waiting for the older row ensures the list has loaded before the filter opens.
        AppDriver.waitForText(root, "2026-11-03");
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(300));

        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        // The status spinner sits inside the layout_status include, so it takes two lookups; the
        // apply button likewise sits inside layout_buttons.
        Spinner status = sheet.findViewById(R.id.layout_status).findViewById(R.id.spinner);
        status.setSelection(1); // "Approved"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.layout_buttons).findViewById(R.id.btn_apply).performClick();

        // The list has narrowed once the 2026-12-22 row is gone; the 2026-11-03 row must remain.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("2026-12-22"), Duration.ofSeconds(20));
        AppDriver.waitForText(root, "2026-11-03");
    }

    @Test
    public void updaterStoresTheChangedLeave() {
        Activity home = AppDriver.home("rep1");
        // Only the id and the new end date are set on the DTO sent to the updater.
        UserLeaveDTO leave = new UserLeaveDTO();
        leave.setId(101L);
        leave.setToDate("2026-12-23");
        TaskResult[] result = new TaskResult[1];
        new UserLeaveUpdater(home, r -> result[0] = r).update(leave);

        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
        // The listener's result data is the updated leave's id.
        assertEquals(101L, result[0].getData());
        // Reads the server's stored leave 101 to confirm the end date was written.
        assertEquals("2026-12-23", server.getObject("userLeave", 101).get("toDate").getAsString());
    }

    /** Opens the leave list as the dashboard's leave entry does. */
    private static void openList(Activity home) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_leave_list, args);
        // Waits for a known row, so callers start from a loaded list.
        AppDriver.waitForText(home.getWindow().getDecorView(), "2026-12-22");
    }

    /** Opens the leave list, then its add entry. */
    private static View openForm(Activity home) {
        openList(home);
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        // The form counts as open only once LeaveRequestFragment is current and its view exists,
        // which requireView needs.
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof LeaveRequestFragment
                && AppDriver.currentFragment(home).getView() != null, Duration.ofSeconds(20));
        return AppDriver.currentFragment(home).requireView();
    }

    /** Taps the date field and sets the picker to this day of December 2026. */
    private static void pickDate(View form, int field, int day) {
        form.findViewById(field).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        // The picker is read as the newest dialog, shown by the field click just before.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is December in zero-based DatePicker months, so day 20 becomes 2026-12-20.
        picker.updateDate(2026, 11, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    private static void waitForToast(String text) {
        // equals on the expected text keeps waiting while no toast exists yet or an earlier one is
        // still the latest.
        AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
    }
}
