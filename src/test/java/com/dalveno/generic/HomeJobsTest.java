/*
 * Robolectric tests that each start a StandInServer from a seed file, point AppDriver at it and
 * open the home activity signed in as "rep1". They then drive the screens by clicking shown texts,
 * pressing views or navigating to destinations. They check the current fragment, the texts on
 * screen or the requests the server recorded. The server is the one state the helpers share:
 * useSeed replaces it, and requested only sees requests made to the current one.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.chemist.ChemistDetailsFragment;
import com.dalveno.generic.ui.doctor.DoctorListFragment;
import com.dalveno.generic.ui.doctorVisit.DoctorVisitSummaryTabsFragment;
import com.dalveno.generic.ui.visit.VisitListFragment;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.notification.NotificationListFragment;
import com.dalveno.generic.ui.notice.NoticeDetailsFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dalveno.generic.ui.notice.NoticeListFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import app.data.entity.Notification;
import attendance.AttendanceAddFragment;
import app.ixtebex.IxteBexListFragment;
import app.repository.TaskRepository;
import stubs.server.StandInServer;

/**
 * Home jobs from the start: the home shell's screens (bottom navigation,
 * quick-add), the dashboard (background counts), the quick-add sheet, the notice board,
 * the notifications list and the menu builders' screens. Profile, settings, sign-out and
 * the home shell's background work are in HomeShellJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Reassigned by useSeed, so stopServer always stops whichever server is current at the end of
     * a test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The seed path is relative to the working directory the tests run in, so moving the
        // resources folder breaks every test here.
        server = new StandInServer().start(Path.of("src/test/resources/seed/home.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stops the running server before starting the new one, then hands the new one to AppDriver so
     * later app calls reach it. Callers use it before AppDriver.home so the first screens load
     * from the chosen seed.
     */
    private void useSeed(String seed) throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/" + seed));
        AppDriver.useServer(server);
    }

    /**
     * Matches on the path's end only, so the host and any prefix are ignored. It is true if any
     * request recorded so far matches, and false before the screen has made the call.
     */
    private boolean requested(String pathEnd) {
        return server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(pathEnd));
    }

    private static View root(Activity home) {
        return home.getWindow().getDecorView();
    }

    @Test
    public void teamCountsFollowTheTeamPermission() {
        Activity home = AppDriver.home("rep1");

        // Team permissions only: the cards show the team counts of the stored visits, Rx and orders.
        AppDriver.idleUntil(() -> requested("dcr/mobile/dashboard/team/dcrCount")
                && requested("rx/mobile/dashboard/team/rxAndPrescriberCount")
                && requested("order/mobile/dashboard/team/countAndAmount"), Duration.ofSeconds(30));
        // The string waitForText returns holds view ids and quoted texts, so the quotes pin the
        // whole value "2.5K" rather than a part of a longer text.
        AppDriver.waitForText(root(home), "\"2.5K\"");
        String shown = AppDriver.waitForText(root(home), "\"3\"");
        // The order card's own text view must show "1", which separates it from the other cards'
        // "3".
        assertTrue(shown, shown.contains("#order_count_text \"1\""));
        // With team permissions only, the self count endpoint must never be called.
        assertFalse(requested("dcr/mobile/dashboard/self/dcrCount"));
    }

    @Test
    public void pendingLeavesAppearInTheToDoList() {
        Activity home = AppDriver.home("rep1");

        // The background refresh counts the two leaves waiting for approval; the to-do row opens
        // the leave list.
        String shown = AppDriver.waitForText(root(home), "Approve New To do leave");
        // The newline in the expected text requires the count "2" in the view right after the
        // leave row's label.
        assertTrue(shown, shown.contains("\"Approve New To do leave\"\nMaterialTextView \"2\""));
        AppDriver.clickText(root(home), "Approve New To do leave");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof leave.LeaveListFragment, Duration.ofSeconds(10));
    }

    @Test
    public void quickAddSheetOpensTheDoctorList() {
        Activity home = AppDriver.home("rep1");

        home.findViewById(R.id.fab_add).performClick();
        // The pause lets the bottom sheet show before ShadowDialog.getLatestDialog is read;
        // reading it earlier could return no dialog or an older one.
        AppDriver.idle(Duration.ofMillis(500));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppDriver.clickText(sheet.getWindow().getDecorView(), "Doctor menu doctor visit create");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment,
                Duration.ofSeconds(10));
        // The sheet entry passes the TYPE argument the doctor list receives, and the test pins its
        // value at 7.
        assertEquals(7, AppDriver.currentFragment(home).requireArguments().getInt("TYPE"));
    }

    @Test
    public void dashboardTileOpensTheDoctorList() {
        Activity home = AppDriver.home("rep1");

        AppDriver.clickText(root(home), "Menu doctor");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment, Duration.ofSeconds(10));
    }

    @Test
    public void chemistDetailsMenuOpensTheChemistsVisits() {
        Activity home = AppDriver.home("rep1");

        // A chemist row of the customer list opens the details as ChemistListAdapter does.
        Bundle args = new Bundle();
        // Chemist 31 must exist in home.json, because the details screen shows its stored address.
        // The same id must reach the visit list's arguments.
        args.putLong("CHEMIST_ID", 31L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_chemist_details, args);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistDetailsFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "12 Lake Road");
        AppDriver.clickText(root(home), "Visit list");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof VisitListFragment, Duration.ofSeconds(10));
        assertEquals(31L, AppDriver.currentFragment(home).requireArguments().getLong("CHEMIST_ID"));
    }

    @Test
    public void attendancePromptOpensTheAttendanceForm() throws Exception {
        // The attendance seed replaces home.json before the home screen opens, so the dashboard
        // sees no attendance for today.
        useSeed("home-attendance.json");
        Activity home = AppDriver.home("rep1");

        // No attendance given today: the dashboard asks for it and opens the attendance form.
        AppDriver.answerDialog("You have not given today's attendance yet.", "OK");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof AttendanceAddFragment, Duration.ofSeconds(10));
    }

    @Test
    public void leaveBalanceChartShowsTheStoredLeaveAccounts() {
        Activity home = AppDriver.home("rep1");

        // Allocated and consumed days per leave type, drawn by the chart stand-in.
        BarChart chart = home.findViewById(R.id.bar_chart);
        // The chart fills only after the leave accounts load, so its data is null until then.
        AppDriver.idleUntil(() -> chart.getData() != null, Duration.ofSeconds(30));
        List<IBarDataSet> sets = chart.getData().getDataSets();
        assertEquals(2, sets.size());
        // Set 0 holds the allocated days and set 1 the consumed days, with one entry per leave
        // type. The first type is 10 allocated and 3 consumed; the second is 14 and 1.
        assertEquals(10f, ((BarDataSet) sets.get(0)).getEntryForIndex(0).getY(), 0f);
        assertEquals(14f, ((BarDataSet) sets.get(0)).getEntryForIndex(1).getY(), 0f);
        assertEquals(3f, ((BarDataSet) sets.get(1)).getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, ((BarDataSet) sets.get(1)).getEntryForIndex(1).getY(), 0f);
        assertTrue(requested("leaveAccount/list"));
    }

    @Test
    public void noticeUpdateOpensTheNoticeBoardAndItsDetails() {
        Activity home = AppDriver.home("rep1");

        // The dialog appears only when noticeBoard/hasUpdate reports an update, and answering
        // "Yes" is what opens the notice list.
        AppDriver.answerDialog("A new notice is available", "Yes");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeListFragment, Duration.ofSeconds(10));
        AppDriver.clickText(root(home), "Cycle meeting");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeDetailsFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "All reps meet on Sunday");
        assertTrue(requested("noticeBoard/hasUpdate"));
        assertTrue(requested("noticeBoard/1"));
    }

    @Test
    public void notificationListShowsTheStoredNotifications() {
        Activity home = AppDriver.home("rep1");
        AppDatabase database = DalveNoApplication.getInstance().getDatabase();
        // Room refuses database work on the main thread by default, so the saves run on another
        // thread. Nothing waits for them, so the waitForText calls below poll until the rows
        // appear.
        Executors.newSingleThreadExecutor().submit(() -> {
            TaskRepository.getInstance(database).saveTask(notification("Stock arrived", "Depot stock for December is in"));
            TaskRepository.getInstance(database).saveTask(notification("Cycle meeting", "All reps meet on Sunday"));
        });

        // Nothing in the tree navigates to the list: it is opened by its destination.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_notification_list);

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NotificationListFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "Depot stock for December is in");
        AppDriver.waitForText(root(home), "Cycle meeting");

        // The search box narrows the list to the notifications whose title or body match.
        ((SearchView) home.findViewById(R.id.search_view)).setQuery("stock", false);
        // The query "stock" drops "Cycle meeting" and keeps "Stock arrived", whose body "Depot
        // stock ..." contains the lowercase word.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root(home)).contains("Cycle meeting"), Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "Stock arrived");
    }

    /**
     * Builds an unsaved notification with only a title, a body and a received-at text set.
     */
    private static Notification notification(String title, String body) {
        Notification notification = new Notification();
        notification.setTitle(title);
        notification.setBody(body);
        notification.setReceivedAt("2026-12-16");
        return notification;
    }

    @Test
    public void moreTabMenuEntriesOpenTheirScreens() {
        Activity home = AppDriver.home("rep1");

        // The dashboard menu tab is pressed by its view id rather than by its label.
        home.findViewById(R.id.dest_dashboard_menu).performClick();
        AppDriver.clickText(root(home), "Notice");

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof NoticeListFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root(home), "Cycle meeting");

        // Back to the menu: the lists tab (MenuBuilder) and the reports tab (ReportMenuHelper).
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        // The lists tab's "Doctor order menu list" entry must lead to IxteBexListFragment.
        AppDriver.clickText(root(home), "Lists");
        AppDriver.clickText(root(home), "Doctor order menu list");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof IxteBexListFragment, Duration.ofSeconds(10));

        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        // After a second back press the reports tab is chosen, and its "Doctor visit" entry opens
        // the summary tabs.
        AppDriver.clickText(root(home), "Reports");
        AppDriver.clickText(root(home), "Doctor visit");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitSummaryTabsFragment,
                Duration.ofSeconds(10));
    }
}
