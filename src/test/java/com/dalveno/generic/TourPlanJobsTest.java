/*
 * Robolectric tests that sign a user in through AppDriver.home and open the tour plan from the
 * dashboard menu. They drive its list, details, form or calendar screens, then check the visible
 * texts, a ViewModel, or the requests and objects StandInServer recorded. Each test starts a
 * server seeded from tour-plans.json; tests that need other data stop it, start another with their
 * own seed and call AppDriver.useServer again. Screens load and submit asynchronously, so each
 * action is followed by a bounded wait (idleUntil, waitForText or confirmDialog) before the next
 * step. confirmDialog is static so other test classes reuse it.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.task.TaskListener;
import app.task.TaskResult;
import app.tourtype.TourTypeLoader;
import app.userrole.UserRoleListTask;
import app.userrole.UserRoleVisitTask;
import app.viewmodel2.ZaltaRoListViewModel;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoDetailsFragment;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoFragment;
import com.dalveno.generic.ui.zaltaRo.ZaltaRoManageFragment;
import com.dalveno.generic.ui.zaltaRo.v3.ZaltaRoCalendarFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.ReceivedRequest;
import tourpurpose.TourPurposeLoader;
import stubs.server.StandInServer;

/**
 * Tour plans (ZaltaRo) from the start: sign in, open the tour plan the
 * dashboard menu wires to, and check what it shows or what the stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPlanJobsTest {

    /**
     * Reassigned by tests that restart with another seed, so stopServer stops whichever server is
     * current when the test ends.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/tour-plans.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the window's decor view, so text lookups reach any fragment or view the menu opens.
     */
    private View openTourPlan(Activity home) {
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Tour plan");
        return root;
    }

    /** Waits for the dialog showing this text and presses its positive button. */
    static void confirmDialog(String text) {
        // Polls up to 20 seconds for the latest dialog to be showing and to contain the text. The
        // cast below then requires it to be an appcompat AlertDialog, or it throws
        // ClassCastException.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text),
                Duration.ofSeconds(20));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle so that work triggered by the button, such as the screen reloading, runs
        // before the caller continues.
        AppDriver.idle(Duration.ofMillis(300));
    }

    /** The month's days show their markets, and submit sends the month's days. */
    @Test
    public void tourPlanListShowsDaysAndSubmitsMonth() {
        Activity home = AppDriver.home("rep1");
        View root = openTourPlan(home);
        // waitForText returns the visible texts, which are used both as the content checked and as
        // the failure message.
        String shown = AppDriver.waitForText(root, "Mirpur");
        assertTrue(shown, shown.contains("Uttara"));
        DoctorVisitJobsTest.click(root, "Submit");
        confirmDialog("Submit successful");
        // findFirst().get() takes the first submit recorded and throws NoSuchElementException if
        // the app sent none.
        ReceivedRequest submit = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("zaltaRo/submit")).findFirst().get();
        JsonArray days = JsonParser.parseString(submit.getBody()).getAsJsonObject().getAsJsonArray("ZaltaRoList");
        // The seeded month holds two days, and the first one sent is the 3rd, so its date ends in
        // -03.
        assertEquals(2, days.size());
        assertTrue(submit.getBody(), days.get(0).getAsJsonObject().get("TourDate").getAsString().endsWith("-03"));
    }

    /** Rule: an approved plan is approved in the stand-in and shows as approved after a reload. */
    @Test
    public void approvedPlanShowsApprovedAfterReload() {
        Activity home = AppDriver.home("rep1");
        View root = openTourPlan(home);
        AppDriver.waitForText(root, "Mirpur");
        DoctorVisitJobsTest.click(root, "Approve");
        confirmDialog("Approve successful");
        JsonObject plan = server.getObject("zaltaRo", 1);
        assertTrue(plan.toString(), plan.get("approved").getAsBoolean());
        // Obtained from the activity's ViewModelProvider, which returns the instance scoped to
        // this activity; the wait below reads its LiveData after the reload.
        ZaltaRoListViewModel model = new ViewModelProvider((FragmentActivity) home).get(ZaltaRoListViewModel.class);
        // Reopening the tour plan loads the month again from the server.
        openTourPlan(home);
        // Boolean.TRUE.equals treats a null approval flag as not approved, instead of failing on
        // unboxing.
        AppDriver.idleUntil(() -> model.getZaltaRoOthers().getValue() != null
                && Boolean.TRUE.equals(model.getZaltaRoOthers().getValue().getIsApproved()), Duration.ofSeconds(20));
    }

    /** Picks next month in the list's filter, so that the plan's days lie ahead and can be edited. */
    private static void showNextMonth(View root) {
        DoctorVisitJobsTest.click(root, "Filter");
        // Relies on the filter sheet being the latest dialog once Filter has been clicked.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        ((Spinner) sheet.findViewById(R.id.layout_month).findViewById(R.id.spinner)).setSelection(next.get(Calendar.MONTH));
        ((Spinner) sheet.findViewById(R.id.layout_year).findViewById(R.id.spinner))
                .setSelection(next.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 1);
        DoctorVisitJobsTest.click(sheet, "Apply");
    }

    /**
     * A day's row opens its details with its plans and start point; the point is removed and
     * saving goes back to the month, whose submit sends the point emptied.
     */
    @Test
    public void dayDetailsShowPlansAndSaveBack() {
        Activity home = AppDriver.home("rep1");
        View root = openTourPlan(home);
        // The first month must finish loading before the filter changes it; otherwise the next
        // wait could match the old list.
        AppDriver.waitForText(root, "Mirpur");
        showNextMonth(root);
        // Waits for the next month's list before tapping its Mirpur row.
        AppDriver.waitForText(root, "Mirpur");
        DoctorVisitJobsTest.click(root, "Mirpur");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoDetailsFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Mirpur");
        AppDriver.waitForText(root, "Dr Amina Rahman");
        // The delete button is looked up inside the start point container, so the start point is
        // removed and not another entry.
        home.findViewById(R.id.start_point_container).findViewById(R.id.btn_delete).performClick();
        DoctorVisitJobsTest.click(root, "Save");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Uttara");
        DoctorVisitJobsTest.click(root, "Submit");
        confirmDialog("Submit successful");
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("zaltaRo/submit")).findFirst().get().getBody();
        // The day's entry (id 31) must still be sent, while no StartDoctor key appears anywhere in
        // the body.
        assertTrue(body, body.contains("\"Id\":31") && !body.contains("StartDoctor"));
    }

    /** Rule: a new plan for a day without a market is refused with the form's warning. */
    @Test
    public void planWithoutMarketIsRefused() {
        Activity home = AppDriver.home("rep1");
        View root = openTourPlan(home);
        AppDriver.waitForText(root, "Mirpur");
        DoctorVisitJobsTest.click(root, "Mirpur");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoDetailsFragment, Duration.ofSeconds(10));
        home.findViewById(R.id.manage_button).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoManageFragment, Duration.ofSeconds(10));
        DoctorVisitJobsTest.click(root, "Save");
        // Staying on ZaltaRoManageFragment after the toast shows that Save did not navigate away.
        assertEquals("Market select warning", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.currentFragment(home) instanceof ZaltaRoManageFragment);
    }

    /** The calendar view (VIEW_TOUR_PLAN_V_3) shows the month's days and submits them. */
    @Test
    public void tourPlanCalendarShowsDaysAndSubmits() throws Exception {
        // Swaps in a server seeded for the calendar view; useServer must follow so the app talks
        // to the new instance.
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/tour-plan-calendar.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        View root = openTourPlan(home);
        // The calendar loads through zaltaRo/listV2, so the wait ends once that request has
        // reached the server.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("zaltaRo/listV2")),
                Duration.ofSeconds(20));
        // The day strip: the 3rd shows its route's market.
        RecyclerView days = home.findViewById(R.id.rv_days);
        // Position 2 holds the 3rd; scrolling binds its view so the click can find the text.
        days.scrollToPosition(2);
        DoctorVisitJobsTest.click(days, "3");
        AppDriver.waitForText(root, "Mirpur");
        DoctorVisitJobsTest.click(root, "Submit");
        confirmDialog("Submit successful");
        ReceivedRequest submit = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("zaltaRo/submit")).findFirst().get();
        JsonArray sent = JsonParser.parseString(submit.getBody()).getAsJsonObject().getAsJsonArray("ZaltaRoList");
        assertEquals(submit.getBody(), 2, sent.size());
    }

    /** A row of the home card's today's tour plan opens the calendar view (VIEW_TOUR_PLAN_V_3) on that day. */
    @Test
    public void todaysTourPlanOpensTheCalendarDay() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/tour-plan-today.json"));
        AppDriver.useServer(server);
        // Signs in as rep44, the user the tour-plan-today.json records belong to.
        Activity home = AppDriver.home("rep44");
        home.findViewById(R.id.zalta_ro_card).performClick();
        AppDriver.clickText(home.getWindow().getDecorView(), "Banani");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoCalendarFragment, Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("zaltaRo/listV2")),
                Duration.ofSeconds(20));
        // Today as yyyy-MM-dd with Locale.US. No closing quote follows it in the checks, so a time
        // written after the date still matches.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String body = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("zaltaRo/listV2")).findFirst().get().getBody();
        assertTrue(body, body.contains("\"FromDate\":\"" + today) && body.contains("\"ToDate\":\"" + today));
    }

    /** The lookups the tour plan forms read (stored by the sync screen): each hands the stored records. */
    @Test
    public void tourPlanLookupsListStoredRecords() {
        // The built LoginActivity serves only as the Context the loaders need.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The expected sizes are the counts of records stored for each lookup: two tour types, one
        // purpose, and three for each user role task.
        assertEquals(2, lookup(r -> new TourTypeLoader(activity, r).execute()).size());
        assertEquals(1, lookup(r -> new TourPurposeLoader(activity, r).execute()).size());
        assertEquals(3, lookup(r -> new UserRoleListTask(activity, r).execute()).size());
        assertEquals(3, lookup(r -> new UserRoleVisitTask(activity, r).execute()).size());
    }

    /**
     * Starts a task with a listener that fills a one-slot array and waits up to 20 seconds for it.
     * It then casts the data to List, which throws ClassCastException for any other type.
     */
    private static List<?> lookup(java.util.function.Consumer<TaskListener> start) {
        TaskResult<?>[] result = new TaskResult<?>[1];
        start.accept(r -> result[0] = r);
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
        return (List<?>) result[0].getData();
    }
}
