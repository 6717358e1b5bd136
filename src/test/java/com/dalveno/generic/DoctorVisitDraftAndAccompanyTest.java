package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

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
 * From the start: a doctor visit saved as a draft on the device, reopened from the dashboard's
 * saved info and submitted; and the accompanying user picked by role.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitDraftAndAccompanyTest {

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

    /** Rule: a saved draft reopens from Saved info with its brand, and is gone once submitted. */
    @Test
    public void savedDraftReopensWithItsBrandAndIsGoneAfterSubmit() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitCreateFragment form = saveDraftAndReopen(home, "Napa");
        String shown = AppDriver.waitForText(root, "Napa");
        assertTrue(shown, shown.contains("\"Dr Amina Rahman\"") && shown.contains("\"Regular\"")
                && shown.contains("\"Evening\""));

        DoctorVisitFormTest.giveLocationFix(form);
        form.requireView().findViewById(R.id.submit_button).performClick();
        TourPlanJobsTest.confirmDialog("Doctor visit submit successful");
        String body = DoctorVisitFormTest.lastBody(server, "doctorVisit/add");
        assertTrue(body, body.contains("\"Brand\":{\"Id\":42}") && body.contains("\"Shift\":{\"Id\":2}"));
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof SavedDoctorVisitListFragment, Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Amina Rahman ·"), Duration.ofSeconds(10));
    }

    /** A reopened draft discarded is gone from the saved list, and nothing is sent. */
    @Test
    public void discardedDraftIsGone() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitCreateFragment form = saveDraftAndReopen(home, "Seclo");
        AppDriver.waitForText(root, "Seclo");
        form.requireView().findViewById(R.id.discard_button).performClick();
        TourPlanJobsTest.confirmDialog("Discard successful");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof SavedDoctorVisitListFragment, Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Amina Rahman ·"), Duration.ofSeconds(10));
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("doctorVisit/add")));
    }

    /** Saves a visit with this brand as a draft, then reopens it from the dashboard's Saved info. */
    private static DoctorVisitCreateFragment saveDraftAndReopen(Activity home, String brand) throws Exception {
        View root = home.getWindow().getDecorView();
        DoctorVisitCreateFragment form = DoctorVisitFormTest.openForm(home);
        DoctorVisitFormTest.chooseTypeShiftAndBrand(form, brand);
        DoctorVisitFormTest.giveLocationFix(form);
        form.requireView().findViewById(R.id.save_draft_button).performClick();
        TourPlanJobsTest.confirmDialog("Save successful");

        // Back to the dashboard, whose Saved info tile lists the drafts.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).popBackStack(R.id.dest_dashboard, false);
        DoctorVisitJobsTest.click(root, "Saved info");
        DoctorVisitJobsTest.click(root, "Doctor visit list");
        DoctorVisitJobsTest.click(root, "Dr Amina Rahman · " + java.time.LocalDate.now());
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitCreateFragment, Duration.ofSeconds(10));
        return (DoctorVisitCreateFragment) AppDriver.currentFragment(home);
    }

    /** The accompany section picks a role, then a user of that role, who goes with the visit. */
    @Test
    public void accompanyingUserGoesWithTheVisit() throws Exception {
        Activity home = AppDriver.home("rep1");
        DoctorVisitCreateFragment form = DoctorVisitFormTest.openForm(home);
        DoctorVisitFormTest.chooseTypeShiftAndBrand(form, "Seclo");
        DoctorVisitFormTest.giveLocationFix(form);
        form.requireView().findViewById(R.id.add_accompany_button).performClick();
        View roles = shownDialog(form, "accompany_with_user_role");
        clickRow(roles, "AM");
        View users = shownDialog(form, "accompany_with");
        clickRow(users, "Area Manager");
        users.findViewById(R.id.ok_button).performClick();
        AppDriver.waitForText(form.requireView().findViewById(R.id.accompany_container), "Area Manager");
        form.requireView().findViewById(R.id.submit_button).performClick();
        String body = DoctorVisitFormTest.lastBody(server, "doctorVisit/add");
        assertTrue(body, body.contains("\"AccompanyWithList\":[{\"User\":{\"Id\":8}}]"));
    }

    /** Taps the list row showing this text (the row, not its check box, which takes only touches). */
    private static void clickRow(View dialog, String text) {
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> rows.getChildCount() > 0, Duration.ofSeconds(10));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.visibleTexts(rows.getChildAt(i)).contains("\"" + text + "\"")) {
                rows.getChildAt(i).performClick();
                AppDriver.idle(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError(text + " not in " + AppDriver.visibleTexts(rows));
    }

    /** The window of the child dialog fragment of this tag once it shows. */
    private static View shownDialog(DoctorVisitCreateFragment form, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        AppDriver.idleUntil(() -> (found[0] = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing(), Duration.ofSeconds(10));
        return found[0].requireDialog().getWindow().getDecorView();
    }
}
