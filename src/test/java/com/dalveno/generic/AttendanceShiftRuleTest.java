package com.dalveno.generic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The check-in/out shift rule of AttendanceViewModel from the start: the stand-in holds
 * the user's approved check-in for the synced shift, so the attendance screen offers check-out only.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceShiftRuleTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/attendance-shift.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void approvedCheckInOffersCheckOutForItsShift() {
        Activity home = AppDriver.home("rep1");
        // The sign-in sync stores the shift in the background; the screen is opened once it is stored.
        AppDriver.idleUntil(() -> {
            try (Cursor shifts = ((DalveNoApplication) home.getApplication()).getDatabase()
                    .query("SELECT id FROM daily_shifts", null)) {
                return shifts.getCount() > 0;
            }
        }, Duration.ofSeconds(20));
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_attendance_add);
        AppDriver.idleUntil(() -> home.findViewById(R.id.btn_check_out) != null
                && home.findViewById(R.id.btn_check_out).getVisibility() == View.VISIBLE, Duration.ofSeconds(20));
        assertEquals(View.GONE, home.findViewById(R.id.btn_check_in).getVisibility());

        AppDriver.clickText(home.getWindow().getDecorView(), "Check out");

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("attendance/add")
                && r.getBody().contains("\"AttendanceType\":\"OUT\"")
                && r.getBody().contains("\"Shift\":{\"Id\":11")), Duration.ofSeconds(20));
    }
}
