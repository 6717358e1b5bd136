package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import com.dalveno.generic.ui.doctorVisit.DoctorVisitCreateFragment;
import com.dalveno.generic.ui.doctorVisit.SavedDoctorVisitListFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * C1's drafts from the start: a doctor visit saved as a draft on the device, reopened from the
 * dashboard's saved info and submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitDraftTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctor-visit-create.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** C1 rule: a saved draft reopens from Saved info with its brand, and is gone once submitted. */
    @Test
    public void savedDraftReopensWithItsBrandAndIsGoneAfterSubmit() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitCreateFragment form = DoctorVisitFormTest.openForm(home);
        DoctorVisitFormTest.chooseTypeShiftAndBrand(form, "Napa");
        DoctorVisitFormTest.giveLocationFix(form);
        form.requireView().findViewById(R.id.save_draft_button).performClick();
        TourPlanJobsTest.confirmDialog("Save successful");

        // Back to the dashboard, whose Saved info tile lists the drafts.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).popBackStack(R.id.dest_dashboard, false);
        DoctorVisitJobsTest.click(root, "Saved info");
        DoctorVisitJobsTest.click(root, "Doctor visit list");
        DoctorVisitJobsTest.click(root, "Dr Amina Rahman · " + java.time.LocalDate.now());
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitCreateFragment, Duration.ofSeconds(10));
        String shown = AppDriver.waitForText(root, "Napa");
        assertTrue(shown, shown.contains("\"Dr Amina Rahman\"") && shown.contains("\"Regular\"")
                && shown.contains("\"Evening\""));

        form = (DoctorVisitCreateFragment) AppDriver.currentFragment(home);
        DoctorVisitFormTest.giveLocationFix(form);
        form.requireView().findViewById(R.id.submit_button).performClick();
        TourPlanJobsTest.confirmDialog("Doctor visit submit successful");
        String body = DoctorVisitFormTest.lastBody(server, "doctorVisit/add");
        assertTrue(body, body.contains("\"Brand\":{\"Id\":42}") && body.contains("\"Shift\":{\"Id\":2}"));
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof SavedDoctorVisitListFragment, Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Amina Rahman ·"), Duration.ofSeconds(10));
    }
}
