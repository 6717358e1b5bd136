package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.doctorVisitPlan.DoctorVisitPlanFragment;
import com.dalveno.generic.ui.doctorVisitPlan.DoctorVisitPlanManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * The doctor details' menu (DoctorMenu) of a listed doctor and the screens it leads to:
 * the visit plans, the visit form with its doctor picker and the other destinations it
 * names, against the stand-in holding the doctors of seed/doctors.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorMenuJobsTest {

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
     * A listed doctor's menu leads to the doctor's visit plans, loaded from the stand-in; a plan
     * opens in the plan form, and the saved plan goes to the server on Submit.
     */
    @Test
    public void visitPlanOpensFromDoctorMenu() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        clickMenuEntry(home, "Doctor visit plan");
        AppDriver.waitForText(root, "Dr Amina Rahman");
        assertTrue(AppDriver.currentFragment(home) instanceof DoctorVisitPlanFragment);
        String criteria = lastRequest("doctorVisitPlan/list").getBody();
        assertTrue(criteria, criteria.contains("\"UserId\":7") && criteria.contains("\"DoctorId\":11"));
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitPlanManageFragment,
                Duration.ofSeconds(10));

        // The form saves into the screen's cache; Submit sends the plan, kept across the way back.
        home.findViewById(R.id.btn_save).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitPlanFragment, Duration.ofSeconds(10));
        AppDriver.clickText(root, home.getString(R.string.common_submit));
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctorVisitPlan/manage")
                && r.getBody().contains("\"Id\":1}") && r.getBody().contains("\"VisitPlanBrandList\":[]")), Duration.ofSeconds(30));
        AppDriver.answerDialog(home.getString(R.string.submit_successful), home.getString(R.string.action_dialog_ok));
    }

    /** A listed doctor's menu leads to each destination it names, handing on the doctor's id. */
    @Test
    public void doctorMenuLeadsToEachDestination() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.waitForText(root, "Dr Amina Rahman");
        NavController nav = Navigation.findNavController(home, R.id.my_nav_host_fragment);
        int list = nav.getCurrentDestination().getId();
        int[][] entries = {
                {R.string.doctor_visit_list, R.id.dest_doctor_visit_list},
                {R.string.doctor_order_list, R.id.dest_doctor_order_list},
                {R.string.prescription_menu_list, R.id.dest_prescription_list},
                {R.string.menu_seen_rx_add, R.id.dest_seen_rx_add},
                {R.string.menu_seen_rx_list, R.id.dest_seen_rx_list},
                {R.string.menu_survey_add, R.id.dest_survey_list},
                {R.string.menu_survey_list, R.id.dest_survey_answer_list}};
        for (int[] entry : entries) {
            AppDriver.clickText(root, "Dr Amina Rahman");
            clickMenuEntry(home, home.getString(entry[0]));
            AppDriver.idleUntil(() -> nav.getCurrentDestination().getId() == entry[1], Duration.ofSeconds(10));
            assertEquals(11L, nav.getCurrentBackStackEntry().getArguments().getLong("DOCTOR_ID"));
            nav.popBackStack(list, false);
            AppDriver.idle(Duration.ofMillis(300));
        }
    }

    /**
     * Clicks an entry of the doctor details' menu, scrolling its list to the entry first: a list
     * lays out only the rows its window shows.
     */
    static void clickMenuEntry(Activity home, String text) {
        View root = home.getWindow().getDecorView();
        RecyclerView menu = home.findViewById(R.id.menu_fragment_container).findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0, Duration.ofSeconds(10));
        for (int i = 0; i < menu.getAdapter().getItemCount() && !AppDriver.visibleTexts(root).contains(text); i++) {
            menu.scrollToPosition(i);
            AppDriver.idle(Duration.ofMillis(100));
        }
        AppDriver.clickText(root, text);
    }

    /** The visit form's doctor button opens the picker, whose list hands back the doctor. */
    @Test
    public void doctorPickedInVisitForm() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Doctor menu doctor visit create");
        AppDriver.idleUntil(() -> home.findViewById(R.id.doctor_button) != null, Duration.ofSeconds(10));
        home.findViewById(R.id.doctor_button).performClick();
        AppDriver.idle(Duration.ofMillis(500));
        DialogFragment picker = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("doctor");
        View pickerRoot = picker.requireDialog().getWindow().getDecorView();
        AppDriver.clickText(pickerRoot, "Dr Amina Rahman");
        AppDriver.idleUntil(() -> !picker.isAdded(), Duration.ofSeconds(10));
    }

    private ReceivedRequest lastRequest(String path) {
        List<ReceivedRequest> found = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith(path)).collect(Collectors.toList());
        assertTrue("no request to " + path, !found.isEmpty());
        return found.get(found.size() - 1);
    }
}
