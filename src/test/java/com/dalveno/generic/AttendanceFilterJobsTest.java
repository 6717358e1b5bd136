/*
 * Checks end to end that a start date picked in a report's filter sheet is sent in the next report
 * request. Each test signs in as rep1 against a test server seeded from attendance.json, opens the
 * report and waits for its first load. It then opens the filter, sets the date through the
 * platform date picker, and polls the server's recorded requests for the matching path and
 * FromDate.
 */
package com.dalveno.generic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The filters of the attendance reports: the start date chosen in the monthly report's
 * and the summary's filter reaches the report request.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceFilterJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server, and useServer also clears the app's static database and
        // repositories, so no records carry over between tests.
        server = new StandInServer().start(Path.of("src/test/resources/seed/attendance.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void monthlyReportFilterDateReachesTheRequest() {
        Activity home = AppDriver.home("rep1");
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_attendance_monthly_report, args);
        AppDriver.waitForText(home.getWindow().getDecorView(), "Rep Two");
        Fragment report = AppDriver.currentFragment(home);
        // The filter menu item is fed straight to the fragment, since no toolbar is clicked here.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));

        applyStartDate(report, "filter");

        waitForRequest("attendance/userList");
    }

    @Test
    public void summaryFilterDateReachesTheRequest() {
        Activity home = AppDriver.home("rep1");
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_attendance_summary);
        AppDriver.waitForText(home.getWindow().getDecorView(), "Total");
        home.findViewById(R.id.btn_filter).performClick();

        applyStartDate(AppDriver.currentFragment(home), "attendance_summary_filter");

        waitForRequest("attendance/summaryByMarket");
    }

    /** Sets the shown filter's start date to 5 December 2026 and applies it. */
    private static void applyStartDate(Fragment screen, String tag) {
        // Gives the filter dialog fragment time to commit and show before it is looked up by tag,
        // since fragment transactions run later on the main looper.
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
        View sheet = filter.getDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.start_date).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 11 is December and the request must carry 2026-12-05.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.btn_apply).performClick();
    }

    private void waitForRequest(String path) {
        // idleUntil raises the 20 s to its 30 s floor. Matching the body string ties the request
        // to the chosen date rather than to any reload of the report.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(path)
                && r.getBody().contains("\"FromDate\":\"2026-12-05\"")), Duration.ofSeconds(20));
    }
}
