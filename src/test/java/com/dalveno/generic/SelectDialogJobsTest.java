package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.prescription.PrescriptionManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * The shared select dialogs in the forms that open them, fed with the lists that
 * the sign-in sync stores from seed/doctors.json, and the doctor updates they send from
 * the prescription form.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDialogJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctors.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Single select: a listed doctor's menu opens the prescription form, whose speciality
     * picker lists the specialities synced at sign-in; the picked one is sent for the doctor.
     */
    @Test
    public void specialityPickedInPrescriptionFormReachesServer() {
        Activity home = AppDriver.home("rep1");
        pickInPrescriptionForm(home, R.id.speciality_layout, "speciality", "Cardiology");
        AppDriver.idleUntil(() -> !requests("doctor/updateDoctorSpeciality").isEmpty(), Duration.ofSeconds(10));
        String body = lastRequest("doctor/updateDoctorSpeciality").getBody();
        assertTrue(body, body.contains("\"DoctorId\":11") && body.contains("\"SpecialityId\":5"));
    }

    /** The prescription form's designation picker sends the doctor's new JalleZa. */
    @Test
    public void jalleZaPickedInPrescriptionFormReachesServer() {
        Activity home = AppDriver.home("rep1");
        pickInPrescriptionForm(home, R.id.designation_layout, "doctor_designation", "Professor");
        AppDriver.idleUntil(() -> !requests("doctor/updateJalleZa").isEmpty(), Duration.ofSeconds(10));
        String body = lastRequest("doctor/updateJalleZa").getBody();
        assertTrue(body, body.contains("\"DoctorId\":11") && body.contains("\"DesignationId\":3"));
    }

    /**
     * Opens the prescription form from Dr Amina Rahman's menu in the doctor list, presses the
     * picker button of the given layout and picks the option in the single-select dialog.
     */
    private static void pickInPrescriptionForm(Activity home, int layout, String tag, String option) {
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Doctor menu prescription create");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PrescriptionManageFragment,
                Duration.ofSeconds(10));
        AppDriver.idle(Duration.ofMillis(500));
        home.findViewById(layout).findViewById(R.id.button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment picker = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag(tag);
        View pickerRoot = picker.requireDialog().getWindow().getDecorView();
        AppDriver.clickText(pickerRoot, option);
        AppDriver.clickText(pickerRoot, "OK");
        AppDriver.idleUntil(() -> !picker.isAdded(), Duration.ofSeconds(10));
    }

    /**
     * Multi select: the doctor form's degree picker lists the degrees synced at sign-in; a
     * tapped row is taken at once and shown on the form.
     */
    @Test
    public void degreePickedInDoctorFormIsShown() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_add);
        AppDriver.idle(Duration.ofMillis(300));
        View degrees = home.findViewById(R.id.degree_selector);
        degrees.findViewById(R.id.select_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment picker = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("degree");
        RecyclerView rows = picker.requireView().findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> rows.getChildCount() == 2, Duration.ofSeconds(10));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("FCPS".contentEquals(((TextView) row.findViewById(R.id.check_box)).getText())) row.performClick();
        }
        AppDriver.idleUntil(() -> !picker.isAdded(), Duration.ofSeconds(10));
        String shown = AppDriver.waitForText(degrees, "FCPS");
        assertTrue(shown, !shown.contains("MBBS"));
    }

    private List<ReceivedRequest> requests(String path) {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).collect(Collectors.toList());
    }

    private ReceivedRequest lastRequest(String path) {
        List<ReceivedRequest> found = requests(path);
        return found.get(found.size() - 1);
    }
}
