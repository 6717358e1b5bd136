/*
 * Runs the attendance screens from a real sign-in against a test server seeded from
 * attendance.json, with one fresh server per test. Each test signs in as rep1 and jumps straight
 * to a destination through the navigation controller with a TYPE argument. It then waits for
 * seeded text to appear, or for the server to have recorded a request with a given path and body
 * fragment. Waiting on the screen before acting keeps clicks and selections from landing on views
 * whose data has not loaded yet.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import com.dalveno.seliconPlus.dblPharma.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import stubs.server.StandInServer;

/**
 * From the start: weekend requests (list, details, approval), the leave list, the monthly
 * attendance report, the attendance summary by market, the attendance check-in and the
 * dashboard's leave balance chart.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    private StandInServer server;

    /**
     * Runs before each test, so every sign-in starts from an empty app database and a server
     * holding only the seed.
     */
    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/attendance.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void weekendRequestApprovedFromTheToDoList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        // The dashboard's to-do row for pending weekend requests navigates here.
        navigate(home, R.id.dest_weekend_request_list, 2);
        // Opens the seeded request by its requester's name; the details screen must show Pending
        // before approval is tried.
        AppDriver.clickText(root, "Rep Two");
        AppDriver.waitForText(root, "Pending");

        root.findViewById(R.id.btn_approve).performClick();

        AppDriver.waitForText(root, "Approved");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("weekend/approveRequest")));
    }

    @Test
    public void leaveListShowsTheRequests() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        navigate(home, R.id.dest_leave_list, 5);
        // The date belongs to one of the seeded leave requests, so seeing it shows the list was
        // fetched and bound.
        AppDriver.waitForText(root, "2026-12-22");
    }

    @Test
    public void monthlyReportShowsTheUsersOfTheMonth() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        // The dashboard's to-do row for attendance navigates here.
        navigate(home, R.id.dest_attendance_monthly_report, 4);
        AppDriver.waitForText(root, "Rep Two");
    }

    @Test
    public void summaryByMarketShowsTheTotalRow() {
        Activity home = AppDriver.home("rep1");
        navigate(home, R.id.dest_attendance_summary, 0);

        // The Total row is waited for first, so the request check that follows needs no wait of
        // its own.
        AppDriver.waitForText(home.getWindow().getDecorView(), "Total");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("attendance/summaryByMarket")));
    }

    @Test
    public void checkInSendsAnInRecord() {
        Activity home = AppDriver.home("rep1");
        navigate(home, R.id.dest_attendance_add, 0);

        AppDriver.clickText(home.getWindow().getDecorView(), "Check in");

        // Matches the JSON field names as the request body writes them, so a rename in
        // serialization breaks this check.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("attendance/add")
                && r.getBody().contains("\"AttendanceType\":\"IN\"")), Duration.ofSeconds(20));
    }

    /** The user picks the second synced shift; the check-in carries that shift. */
    @Test
    public void checkInSendsThePickedShift() {
        Activity home = AppDriver.home("rep1");
        navigate(home, R.id.dest_attendance_add, 0);
        View root = home.getWindow().getDecorView();
        // Waiting for the first shift's name ensures the spinner has its entries before index 1,
        // the second shift, is selected.
        AppDriver.waitForText(root, "Morning");

        ((Spinner) home.findViewById(R.id.shift_spinner)).setSelection(1);
        // The second shift's name showing confirms the selection took effect before check-in.
        AppDriver.waitForText(root, "Evening round");
        AppDriver.clickText(root, "Check in");

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("attendance/add")
                && r.getBody().contains("\"Shift\":{\"Id\":16}")), Duration.ofSeconds(20));
    }

    @Test
    public void dashboardBannerChartsTheLeaveBalance() {
        Activity home = AppDriver.home("rep1");
        BarChart[] chart = new BarChart[1];
        // Both conditions are needed, because the chart can be in the layout before its data is
        // set.
        AppDriver.idleUntil(() -> (chart[0] = findChart(home.getWindow().getDecorView())) != null
                && chart[0].getData() != null, Duration.ofSeconds(20));

        BarDataSet allocated = (BarDataSet) chart[0].getData().getDataSets().get(0);
        BarDataSet consumed = (BarDataSet) chart[0].getData().getDataSets().get(1);
        // Dataset 0 is the allocated series and dataset 1 the consumed one; the first entry's
        // values come from the seed's leave balance.
        assertEquals(10f, allocated.getEntryForIndex(0).getY(), 0f);
        assertEquals(3f, consumed.getEntryForIndex(0).getY(), 0f);
    }

    /**
     * A depth-first search that returns the first BarChart found, visible or not, unlike
     * AppDriver.findText.
     */
    private static BarChart findChart(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarChart found = findChart(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reaches the screen directly rather than through the dashboard rows, passing the given TYPE
     * in the navigation arguments.
     */
    private static void navigate(Activity home, int destination, int type) {
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(destination, args);
    }
}
