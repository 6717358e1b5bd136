package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.doctorvisit2.DoctorVisitTypeListLoader;
import app.task.TaskResult;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * Doctor visits from the start: sign in, open the screen the menu wires to,
 * and check what it shows or what the stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctor-visits.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The Lists menu's doctor visit list shows the stored visits of the user. */
    @Test
    public void doctorVisitListShowsStoredVisits() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openMenu(home);
        click(root, "Doctor visit list");
        String shown = AppDriver.waitForText(root, "Dr Salma");
        assertTrue(shown.contains("Dr Karim"));
    }

    /** A visit without an approval decision, tapped, is approved once the user agrees. */
    @Test
    public void undecidedDoctorVisitIsApprovedFromTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openMenu(home);
        click(root, "Doctor visit list");
        AppDriver.waitForText(root, "Dr Nadia");
        ViewGroup rows = home.findViewById(R.id.ll_visits);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().contains("Dr Nadia")) rows.getChildAt(i).performClick();
        }
        AppDriver.answerDialog(home.getString(R.string.doctor_visit_approve_confirm), home.getString(R.string.action_dialog_yes));

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctorVisit/approve")
                && r.getBody().contains("\"Id\":3") && r.getBody().contains("\"IsApproved\":true")), Duration.ofSeconds(30));
        AppDriver.waitForText(root, "Dr Nadia");
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(root).lines()
                .anyMatch(line -> line.contains("Dr Nadia") && line.contains(home.getString(R.string.common_approved))), Duration.ofSeconds(30));
    }

    /** The visit types that the sync screen stores: the loader hands the stored types as a list. */
    @Test
    public void doctorVisitTypeLoaderListsStoredTypes() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TaskResult<?>[] result = new TaskResult<?>[1];
        new DoctorVisitTypeListLoader(activity, r -> result[0] = r).execute();
        AppDriver.idleUntil(() -> result[0] != null, Duration.ofSeconds(20));
        assertEquals(DoctorVisitTypeListLoader.resultId, result[0].getTag());
        assertEquals(2, ((List<?>) result[0].getData()).size());
        assertTrue(server.getRequests().get(0).getPath().endsWith("doctorVisitType/list"));
    }

    /** Rule: the filter's approval status goes with the search, and the list shows what matched. */
    @Test
    public void doctorVisitListFilterNarrowsByStatus() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openMenu(home);
        click(root, "Doctor visit list");
        AppDriver.waitForText(root, "Dr Karim");
        click(root, "Filter");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_layout).findViewById(R.id.spinner);
        status.setSelection(2);
        AppDriver.idle(Duration.ofMillis(300));
        click(sheet, "Apply");
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Karim"), Duration.ofSeconds(20));
        assertTrue(AppDriver.visibleTexts(root).contains("Dr Salma"));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("doctorVisit/list"))
                .reduce((a, b) -> b).get().getBody();
        assertTrue(body, body.contains("\"ApproveFilter\":\"APPROVED\""));
    }

    /** The Reports menu's doctor visit summary shows the rows the stand-in returned per tab. */
    @Test
    public void doctorVisitSummaryShowsReportRows() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctor-visit-summary.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openMenu(home);
        click(root, "Reports");
        click(root, "Doctor visit");
        // Brand tab: each row, and the total of their counts.
        String shown = AppDriver.waitForText(root, "Seclo");
        assertTrue(shown.contains("Napa") && shown.contains("\"7\""));
        click(root, "Doctor");
        AppDriver.waitForText(root, "Dr Karim");
        click(root, "Product");
        AppDriver.waitForText(root, "Napa 500");
    }

    /** Rule: the summary filter's dates and market go with each summary request when applied. */
    @Test
    public void doctorVisitSummarySendsFilterDates() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctor-visit-summary.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        openMenu(home);
        click(root, "Reports");
        click(root, "Doctor visit");
        AppDriver.waitForText(root, "Seclo");
        click(root, "Filter");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.findViewById(R.id.start_date_field).performClick();
        pickDate(2026, 10, 1);
        sheet.findViewById(R.id.end_date_field).performClick();
        pickDate(2026, 10, 30);
        TourPlanFormTest.choose(sheet.findViewById(R.id.market_fragment_container), "North");
        click(sheet, "Apply");
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("summaryByDoctor")
                && r.getBody().contains("2026-11-30")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("summaryByProduct"))
                .reduce((a, b) -> b).get().getBody();
        assertTrue(body, body.contains("\"FromDate\":\"2026-11-01") && body.contains("\"ToDate\":\"2026-11-30")
                && body.contains("\"MarketIdList\":[3]"));
    }

    /** Sets the shown date picker to the date (month from 0) and presses its OK button. */
    static void pickDate(int year, int month, int day) {
        AppDriver.idle(Duration.ofMillis(200));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(200));
    }

    /** Opens the bottom navigation's menu tab ("More"; the bar shows the selected tab's label only). */
    static void openMenu(Activity home) {
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    /** Clicks the view showing text; on a time-out tells what was shown instead. */
    static void click(View root, String text) {
        try {
            AppDriver.clickText(root, text);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + AppDriver.visibleTexts(root), e);
        }
    }
}
