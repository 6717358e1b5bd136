package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import com.dalveno.generic.ui.zaltaRo.ZaltaRoDetailsFragment;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoFragment;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * From the start: a day's new tour-plan entry, with the tour types, purposes, shifts and
 * markets the sign-in sync stored, is saved into the day and refused without a tour type; and the
 * send back and reset of the month.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPlanFormTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/tour-plan-edit.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Tour type, purpose, shift and market; Save puts the entry into the day's plans. */
    @Test
    public void newEntrySavedIntoTheDay() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        ZaltaRoManageFragment form = openNewEntry(home);
        choose(form.requireView().findViewById(R.id.tour_type_field), "Meeting");
        choose(form.requireView().findViewById(R.id.purpose_field), "Promotion");
        choose(form.requireView().findViewById(R.id.shift_field), "Evening");
        choose(form.requireView().findViewById(R.id.fragment_container), "Gulshan");
        DoctorVisitJobsTest.click(root, "Save");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoDetailsFragment, Duration.ofSeconds(10));
        String shown = AppDriver.waitForText(root, "Gulshan");
        assertTrue(shown, shown.contains("Mirpur"));
        // The day saved back into the month goes with its entries when the month is submitted.
        DoctorVisitJobsTest.click(root, "Save");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoFragment, Duration.ofSeconds(10));
        DoctorVisitJobsTest.click(root, "Submit");
        TourPlanJobsTest.confirmDialog("Submit successful");
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("zaltaRo/submit")).findFirst().get().getBody();
        assertTrue(body, body.contains("\"Shift\":{\"Name\":\"Evening\",\"Id\":2},\"Market\":{\"Name\":\"Gulshan\""));
        assertTrue(body, body.contains("\"TourType\":{\"Name\":\"Meeting\",\"Id\":2}"));
        assertTrue(body, body.contains("\"TourPurpose\":{\"Purpose\":\"Promotion\",\"Id\":1}"));
    }

    /** Rule: with a market but no tour type (two are stored) the entry is refused. */
    @Test
    public void entryWithoutTourTypeIsRefused() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        ZaltaRoManageFragment form = openNewEntry(home);
        choose(form.requireView().findViewById(R.id.fragment_container), "Gulshan");
        DoctorVisitJobsTest.click(root, "Save");
        assertEquals("Validation tour plan type", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.currentFragment(home) instanceof ZaltaRoManageFragment);
    }

    /** Send back and reset: reject reaches zaltaRo/approve, reset reaches zaltaRo/updateApprove for the month. */
    @Test
    public void planSentBackThenReset() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Tour plan");
        AppDriver.waitForText(root, "Mirpur");
        DoctorVisitJobsTest.click(root, "Reject");
        TourPlanJobsTest.confirmDialog("Reject successful");
        assertTrue(server.getObject("zaltaRo", 1).toString(), !server.getObject("zaltaRo", 1).get("approved").getAsBoolean());

        DoctorVisitJobsTest.click(root, "Tour plan");
        AppDriver.waitForText(root, "Mirpur");
        home.findViewById(R.id.reset_button).performClick();
        TourPlanJobsTest.confirmDialog("Reset successful");
        Calendar month = Calendar.getInstance();
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("zaltaRo/updateApprove")).findFirst().get().getBody();
        assertTrue(body, body.contains("\"Month\":" + (month.get(Calendar.MONTH) + 1)) && body.contains("\"User\":{\"Id\":7}"));
    }

    /** The tour plan from the menu, the day's row, then its details' add button. */
    private static ZaltaRoManageFragment openNewEntry(Activity home) {
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Tour plan");
        DoctorVisitJobsTest.click(root, "Mirpur");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoDetailsFragment, Duration.ofSeconds(10));
        home.findViewById(R.id.manage_button).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoManageFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Market select");
        return (ZaltaRoManageFragment) AppDriver.currentFragment(home);
    }

    /** Selects the option showing this text in the first spinner below view, waiting for it. */
    static void choose(View view, String text) {
        Spinner spinner = VisitFormTest.first(view, Spinner.class);
        AppDriver.idleUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (text.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
            return false;
        }, Duration.ofSeconds(10));
        AppDriver.idle(Duration.ofMillis(200));
    }
}
