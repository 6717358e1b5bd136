package com.dalveno.generic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import app.daldeno.ZaltaRoViewModel;
import com.dalveno.generic.ui.zaltaRo.v3.ZaltaRoCalendarFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * Dialogs from the start: the calendar's month filter, and for a day of that month its routes
 * (markets per shift), accompanying user and starting and end points, each saved into the day and
 * sent with the month's submit; and the calendar's approve.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPlanCalendarTest {

    private static final Path SEED = Path.of("src/test/resources/seed/tour-plan-calendar-dialogs.json");

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(SEED);
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The filter's month is asked for; a route of a ticked market is added to its 5th day. */
    @Test
    public void filteredMonthDayGetsARoute() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DialogFragment manage = addGulshanRoute(home);
        DoctorVisitJobsTest.click(manage.requireDialog().getWindow().getDecorView(), "Save");
        AppDriver.waitForText(root.findViewById(R.id.ll_route_list), "Gulshan");
        String body = submit(root);
        assertTrue(body, body.contains("-05\",\"Shift\":{\"Name\":\"Morning\",\"Id\":1},\"Market\":{\"Name\":\"Gulshan\""));
    }

    /** Without daily shifts stored: saving a ticked market adds no route (and does not crash). */
    @Test
    public void routeNeedsAShift() throws Exception {
        server.stop();
        Path seed = Files.createTempFile("no-shifts", ".json");
        seed.toFile().deleteOnExit();
        Files.writeString(seed, Files.readString(SEED).replace("ixvoTix", "noShifts"));
        server = new StandInServer().start(seed);
        AppDriver.useServer(server);
        DialogFragment manage = addGulshanRoute(AppDriver.home("rep1"));
        String shown = AppDriver.visibleTexts(manage.requireDialog().getWindow().getDecorView());
        assertFalse(shown, shown.contains("Gulshan"));
    }

    /** Next month's 5th, its Route Manage, and there Add Route with "Gulshan" ticked and saved. */
    private DialogFragment addGulshanRoute(Activity home) {
        ZaltaRoCalendarFragment calendar = openNextMonthDay(home);
        home.findViewById(R.id.btn_add_route).performClick();
        DialogFragment manage = dialog(calendar, "Route Manage");
        View addView = dialog(manage, "Add Route").requireDialog().getWindow().getDecorView();
        AppDriver.clickText(addView, "Gulshan");
        AppDriver.clickText(addView, "Save");
        return manage;
    }

    /** A stored route deleted in Route Manage, which is then closed without Save, is not sent as deleted. */
    @Test
    public void routeDeletedWithoutSaveIsKept() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        ZaltaRoCalendarFragment calendar = openNextMonthDay(home);
        RecyclerView days = home.findViewById(R.id.rv_days);
        days.scrollToPosition(2);
        DoctorVisitJobsTest.click(days, "3");
        AppDriver.waitForText(root.findViewById(R.id.ll_route_list), "Mirpur");
        root.findViewById(R.id.ll_route_list).findViewById(R.id.layout_route).performClick();
        DialogFragment manage = dialog(calendar, "Route Manage");
        manage.requireDialog().findViewById(R.id.layout_route).performLongClick();
        TourPlanJobsTest.confirmDialog("Do you want to delete Mirpur?");
        manage.dismiss();
        String body = submit(root);
        assertTrue(body, body.contains("\"Name\":\"Mirpur\"") && !body.contains("\"Deleted\":true"));
    }

    /** The accompany dialog's row picks a user from the user picker and a shift. */
    @Test
    public void dayGetsAnAccompanyingUser() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        ZaltaRoCalendarFragment calendar = openNextMonthDay(home);
        home.findViewById(R.id.btn_add_accompany_with).performClick();
        DialogFragment accompany = dialog(calendar, "Accompany With");
        View accompanyView = accompany.requireDialog().getWindow().getDecorView();
        DoctorVisitJobsTest.click(accompanyView, "Tour plan select accompany");
        DialogFragment users = dialog(accompany, "User With Role Add");
        DoctorVisitJobsTest.click(users.requireDialog().getWindow().getDecorView(), "Area Manager");
        TourPlanFormTest.choose(accompanyView, "Morning");
        DoctorVisitJobsTest.click(accompanyView, "Save");
        AppDriver.waitForText(root.findViewById(R.id.ll_accompany_with_list), "Area Manager");
        String body = submit(root);
        assertTrue(body, body.contains("-05\",\"AccompanyWith\":{\"Name\":\"Area Manager\"")
                && body.contains("\"Shift\":{\"Name\":\"Morning\",\"Id\":1},\"User\""));
    }

    /** The end point from the doctor picker, shown in its slot only, and the starting point from the chemist picker. */
    @Test
    public void dayGetsStartingAndEndPoints() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        ZaltaRoCalendarFragment calendar = openNextMonthDay(home);
        pickPoint(home, calendar, R.id.btn_add_end_point, R.id.btn_doctor, "Doctor List", "Dr Amina Rahman (D11)");
        AppDriver.waitForText(root.findViewById(R.id.ll_end_point), "Dr Amina Rahman");
        String start = AppDriver.visibleTexts(root.findViewById(R.id.ll_start_point));
        assertFalse(start, start.contains("Dr Amina Rahman"));

        pickPoint(home, calendar, R.id.btn_add_start_point, R.id.btn_chemist, "Chemist List", "City Pharmacy (C21)");
        AppDriver.waitForText(root.findViewById(R.id.ll_start_point), "City Pharmacy");
        String body = submit(root);
        assertTrue(body, body.contains("{\"TourDate\":\"" + nextMonthDay5() + "\",\"EndDoctor\":{\"Name\":\"Dr Amina Rahman\""));
        assertTrue(body, body.contains("\"StartChemist\":{\"Name\":\"City Pharmacy\""));
    }

    /** The calendar's approve sends the shown month for approval; the stand-in's plan is approved. */
    @Test
    public void calendarMonthApproved() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Tour plan");
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("zaltaRo/listV2")),
                Duration.ofSeconds(20));
        home.findViewById(R.id.layout_approve_reject).findViewById(R.id.btn_approve).performClick();
        TourPlanJobsTest.confirmDialog("Approve successful");
        Calendar month = Calendar.getInstance();
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("zaltaRo/approve")).findFirst().get().getBody();
        assertTrue(body, body.contains("\"Month\":" + (month.get(Calendar.MONTH) + 1)) && body.contains("\"Approved\":true"));
        assertTrue(server.getObject("zaltaRo", 1).toString(), server.getObject("zaltaRo", 1).get("approved").getAsBoolean());
    }

    /**
     * The tour plan tile opens the calendar (VIEW_TOUR_PLAN_V_3); its filter picks next month, whose
     * days lie ahead and can be planned, and once its plans are shown the 5th is chosen in the day strip.
     */
    private ZaltaRoCalendarFragment openNextMonthDay(Activity home) {
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Tour plan");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ZaltaRoCalendarFragment, Duration.ofSeconds(10));
        ZaltaRoCalendarFragment calendar = (ZaltaRoCalendarFragment) AppDriver.currentFragment(home);
        DoctorVisitJobsTest.click(root, "Filter");
        View sheet = dialog(calendar, "filter").requireDialog().getWindow().getDecorView();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        ((Spinner) sheet.findViewById(R.id.layout_month).findViewById(R.id.spinner)).setSelection(next.get(Calendar.MONTH));
        ((Spinner) sheet.findViewById(R.id.layout_year).findViewById(R.id.spinner))
                .setSelection(next.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) + 1);
        DoctorVisitJobsTest.click(sheet, "Apply");
        // The month's reply is applied (its 3rd has Mirpur) before the 5th is chosen: applying it selects today's day.
        ZaltaRoViewModel model = new ViewModelProvider((FragmentActivity) home).get(ZaltaRoViewModel.class);
        AppDriver.idleUntil(() -> model.getDays().getValue() != null && model.getDays().getValue().size() > 2
                && model.getDays().getValue().get(2).getDate().get(Calendar.MONTH) == next.get(Calendar.MONTH)
                && !model.getDays().getValue().get(2).getTourPlans().isEmpty(), Duration.ofSeconds(20));
        RecyclerView days = home.findViewById(R.id.rv_days);
        days.scrollToPosition(4);
        DoctorVisitJobsTest.click(days, "5");
        return calendar;
    }

    /** The 5th of next month as the tour plan sends it. */
    private static String nextMonthDay5() {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        return String.format(java.util.Locale.US, "%d-%02d-05", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
    }

    /** The shown dialog fragment of this tag among the host's children, waiting for it. */
    /** Adds a day's start or end point: the point dialog's picker, its row, then Save. */
    private static void pickPoint(Activity home, Fragment calendar, int addButton, int pickerButton,
            String pickerTag, String row) {
        home.findViewById(addButton).performClick();
        DialogFragment point = dialog(calendar, "Start Point");
        View pointView = point.requireDialog().getWindow().getDecorView();
        pointView.findViewById(pickerButton).performClick();
        DialogFragment picker = dialog(point, pickerTag);
        DoctorVisitJobsTest.click(picker.requireDialog().getWindow().getDecorView(), row);
        DoctorVisitJobsTest.click(pointView, "Save");
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        DialogFragment[] found = new DialogFragment[1];
        AppDriver.idleUntil(() -> {
            found[0] = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        }, Duration.ofSeconds(10));
        return found[0];
    }

    /** Submits the month and returns what zaltaRo/submit received. */
    private String submit(View root) {
        DoctorVisitJobsTest.click(root, "Submit");
        TourPlanJobsTest.confirmDialog("Submit successful");
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("zaltaRo/submit")).findFirst().get().getBody();
        return body;
    }
}
