package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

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

import app.viewmodel.WeekendManageFragment;
import stubs.server.StandInServer;

/**
 * Weekend requests from the weekend list: its status filter, the request form of its add entry (refused
 * without a date or a day) and the edit of a stored request from its details.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekendJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Every test in this class starts from the same seed, so the rows named below must exist
        // in it.
        server = new StandInServer().start(Path.of("src/test/resources/seed/attendance.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Submit is refused twice, first for the missing date and then for the missing day, and only a
     * third submit reaches weekend/request.
     */
    @Test
    public void requestWithoutDateOrDayIsRefusedThenSent() {
        Activity home = AppDriver.home("rep1");
        openList(home);
        // The add entry is triggered by calling the list fragment's menu handler with a fake item,
        // not by tapping a toolbar.
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        View form = waitForForm(home);

        AppDriver.clickText(form, "Submit");
        // The date is checked before the days, so with neither set, only the date's toast appears.
        waitForToast("Select the effective date");
        // Day 20 of December 2026, which the body must show as EffectiveFrom 2026-12-20.
        pickDate(form, 20);
        AppDriver.clickText(form, "Submit");
        waitForToast("Select the weekend days");
        AppDriver.clickText(form, "Friday");
        AppDriver.clickText(form, "Submit");

        String body = waitForRequest("weekend/request");
        // The chosen day is sent upper case in DayList.
        assertTrue(body, body.contains("\"DayList\":[\"FRIDAY\"]") && body.contains("\"EffectiveFrom\":\"2026-12-20\""));
    }

    /**
     * Editing goes through Rep Two's details; the edit body must carry that stored request's Id
     * 201 and the newly chosen day.
     */
    @Test
    public void editFromTheDetailsSendsTheRequestsId() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openList(home);
        AppDriver.clickText(root, "Rep Two");
        // The Pending status showing marks the details as loaded before Edit is clicked.
        AppDriver.waitForText(root, "Pending");
        AppDriver.clickText(root, "Edit");
        View form = waitForForm(home);

        AppDriver.clickText(form, "Saturday");
        pickDate(form, 26);
        AppDriver.clickText(form, "Submit");

        String body = waitForRequest("weekend/editRequest");
        assertTrue(body, body.contains("\"Id\":201") && body.contains("\"DayList\":[\"SATURDAY\"]"));
    }

    @Test
    public void filterStatusNarrowsTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openList(home);
        AppDriver.waitForText(root, "Rep Three");
        // The filter is opened through the menu handler, and the short idle lets its dialog
        // fragment appear.
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(300));

        // The filter is looked up by tag among the list fragment's child fragments.
        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_spinner);
        // Relies on the spinner's item order placing Pending at index 2.
        status.setSelection(2); // "Pending"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.apply).performClick();

        // Rep Three leaving the list shows the filter applied; Rep Two must still be listed.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Rep Three"), Duration.ofSeconds(20));
        AppDriver.waitForText(root, "Rep Two");
    }

    /** Opens the weekend list as the dashboard's to-do row for pending requests does. */
    private static void openList(Activity home) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_weekend_request_list, args);
        // Rep Two's row showing is taken as the list being loaded; every test depends on it.
        AppDriver.waitForText(home.getWindow().getDecorView(), "Rep Two");
    }

    private static View waitForForm(Activity home) {
        // Waits for both the fragment and its view, since the view is created after the fragment
        // becomes current.
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof WeekendManageFragment
                && AppDriver.currentFragment(home).getView() != null, Duration.ofSeconds(20));
        return AppDriver.currentFragment(home).requireView();
    }

    /** Taps the effective-from field and sets the picker to this day of December 2026. */
    private static void pickDate(View form, int day) {
        form.findViewById(R.id.tv_effective_from).performClick();
        // Lets the date picker dialog show before it is fetched as the latest dialog.
        AppDriver.idle(Duration.ofMillis(300));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 11 is December.
        picker.updateDate(2026, 11, day);
        // The positive button hands the date to the form's field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    private String waitForRequest(String path) {
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(path)),
                Duration.ofSeconds(20));
        // Takes the first matching request's body; each test sends one such request.
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).findFirst().get().getBody();
    }

    private static void waitForToast(String text) {
        // Polls up to 10 seconds until the latest toast equals text; an earlier toast with other
        // text keeps it waiting.
        AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
    }
}
