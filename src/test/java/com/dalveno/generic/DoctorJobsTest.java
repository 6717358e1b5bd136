package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.DoctorFetchTask;
import api.DoctorUpdateTask;
import app.site.SiteLocationViewModel;
import app.task.TaskResult;
import com.dalveno.generic.dto.DoctorDTO;
import stubs.server.ReceivedRequest;

import com.dalveno.generic.ui.chamber.ChamberListFragment;
import com.dalveno.generic.ui.doctor.DoctorListFragment;
import com.dalveno.generic.ui.doctor.DoctorManageFragment;
import com.dalveno.generic.ui.institute.UpdateLocationAndImageFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveno.seliconPlus.dblPharma.R;

import stubs.server.StandInServer;

/**
 * From the start: the doctor list, its filter and pickers, the doctor form, chambers and
 * the doctor visit plan, against the stand-in holding the doctors of seed/doctors.json.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {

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

    /** The doctor tile opens the list; a reload pages the stored doctors into it. */
    @Test
    public void doctorListShowsStoredDoctorsAfterReload() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        // The sign-in sync has asked for the doctors once already.
        int synced = requests("doctor/list").size();
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.idleUntil(() -> requests("doctor/list").size() > synced, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Dr Amina Rahman");
        AppDriver.waitForText(root, "City Clinic");
    }

    /**
     * Rule: the list starts on the approved doctors; the filter's status "Pending" shows only the
     * doctor not yet decided on.
     */
    @Test
    public void filterStatusNarrowsList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.waitForText(root, "Dr Amina Rahman");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2, Duration.ofSeconds(10));

        clickMenu(home, R.id.action_filter);
        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.requireView();
        Spinner status = sheet.findViewById(R.id.layout_status).findViewById(R.id.spinner);
        int pending = indexOf(status, "Pending");
        status.setSelection(pending);
        // The sheet's window is not laid out here, so the spinner's own notice is given by hand.
        status.getOnItemSelectedListener().onItemSelected(status, null, pending, pending);
        sheet.findViewById(R.id.btn_apply).performClick();
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Dr Chandra Sen");
    }

    /** Rule: a market picked in the filter narrows the list to that market's doctors. */
    @Test
    public void filterMarketNarrowsList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.waitForText(root, "Dr Amina Rahman");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2, Duration.ofSeconds(10));

        clickMenu(home, R.id.action_filter);
        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        CustomerSteps.selectText(filter.requireView().findViewById(R.id.spinner_market), "Uttara");
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Dr Belal Karim");
    }

    private static int indexOf(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) return i;
        }
        throw new AssertionError(text + " not offered");
    }

    /**
     * Text typed into the list's search box narrows the doctors that the sign-in sync stored
     * to those whose names hold it.
     */
    @Test
    public void searchNarrowsList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        AppDriver.waitForText(root, "Dr Amina Rahman");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 2, Duration.ofSeconds(10));
        SearchView search = (SearchView) org.robolectric.Shadows.shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("Belal", false);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 1, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Dr Belal Karim");
    }

    /** Rule: a doctor submitted without a name is refused with the form's warning. */
    @Test
    public void doctorWithoutNameIsRefused() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        clickMenu(home, R.id.action_add);
        AppDriver.clickText(root, "Submit");
        assertEquals("Doctor name select warning", latestDialogMessage());
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("doctor/add")));
    }

    /**
     * A doctor named and coded in the add form, with a market picked in the
     * market-with-category sheet, reaches doctor/add and is stored with that market.
     */
    @Test
    public void doctorAddedInFormReachesServer() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        fillNewDoctor(home, "Dr Dilara Huq", "D14");
        AppDriver.clickText(root, "Submit");

        AppDriver.idleUntil(() -> server.getObjects("doctor").size() == 4, Duration.ofSeconds(20));
        com.google.gson.JsonObject stored = server.getObjects("doctor").get(3);
        assertEquals("Dr Dilara Huq", stored.get("name").getAsString());
        assertEquals(3, stored.getAsJsonArray("doctorMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("market").get("id").getAsLong());
    }

    /**
     * An average Rx count too large for a number is refused on the market sheet, which stays
     * open; a market chosen there shows as its row; a tap on the row asks to remove it, and the
     * row goes.
     */
    @Test
    public void marketChosenOnFormShowsAsRowAndIsRemoved() {
        Activity home = AppDriver.home("rep1");
        AppDriver.clickText(home.getWindow().getDecorView(), "Menu doctor");
        DialogFragment sheet = openMarketSheet(home, "Dr Farhana Kabir", "D41");
        EditText count = ((TextInputLayout) sheet.requireView().findViewById(R.id.et_average_rx_count)).getEditText();
        count.setText("99999999999");
        sheet.requireView().findViewById(R.id.btn_done).performClick();
        assertEquals("Max average rx count warning: 0", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());
        count.setText("");
        closeSheet(sheet);
        ViewGroup rows = marketRows(home);
        AppDriver.clickText(rows, "Mirpur");
        AppDriver.answerDialog("Do you want to delete", "Yes");
        AppDriver.idleUntil(() -> rows.getChildCount() == 0, Duration.ofSeconds(10));
    }

    /**
     * Drafts: a doctor saved from the form is listed under Saved info's doctor list, reopens
     * there filled, with its market's row, and its submit reaches doctor/add; the draft is then
     * gone from the list.
     */
    @Test
    public void doctorDraftReopensFromSavedInfoAndSubmits() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        fillNewDoctor(home, "Dr Shirin Akter", "D27");
        AppDriver.clickText(root, "Save");
        TourPlanJobsTest.confirmDialog("Save successful");
        CustomerSteps.leave(home);
        AppDriver.clickText(root, "Saved info");
        // Two kinds of survey answer may be created, so each survey list names its kind.
        AppDriver.waitForText(root, "\"Survey list for site\"");
        AppDriver.clickText(root, "Doctor list");
        AppDriver.waitForText(root, "Dr Shirin Akter");
        // The new doctor's draft has no server id: its visit and prescription buttons do nothing.
        home.findViewById(R.id.visit_button).performClick();
        home.findViewById(R.id.prescription_button).performClick();
        AppDriver.clickText(root, "Dr Shirin Akter");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorManageFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "D27");
        AppDriver.waitForText(marketRows(home), "Mirpur");
        AppDriver.clickText(root, "Submit");
        TourPlanJobsTest.confirmDialog("Doctor submit successful");

        JsonObject sent = JsonParser.parseString(lastRequest("doctor/add").getBody()).getAsJsonObject();
        assertEquals("Dr Shirin Akter", sent.get("Name").getAsString());
        assertEquals(3, sent.getAsJsonArray("DoctorMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("Market").get("Id").getAsLong());
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorListFragment
                && !AppDriver.visibleTexts(root).contains("Dr Shirin Akter"), Duration.ofSeconds(10));
    }

    /** A listed doctor's chamber button opens the chamber form, which adds the chamber to him. */
    @Test
    public void chamberAddedToListedDoctorReachesServer() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.waitForText(root, "Dr Amina Rahman");
        home.findViewById(R.id.chamber_button).performClick();
        AppDriver.idleUntil(() -> home.findViewById(R.id.name_edit) != null, Duration.ofSeconds(10));
        ((EditText) home.findViewById(R.id.name_edit)).setText("Lake View Chamber");
        AppDriver.clickText(root, "Submit");
        AppDriver.idleUntil(() -> server.getObjects("doctor").stream()
                .anyMatch(o -> o.toString().contains("Lake View Chamber")), Duration.ofSeconds(10));
        ReceivedRequest sent = lastRequest("doctor/addChamber");
        assertTrue(sent.getBody(), sent.getBody().contains("\"Id\":11"));
    }

    /**
     * A chamber added from the doctor form joins the form's chambers, and the form's chamber
     * list (dest_chamber_list) shows it; a photo picked for the form's image slot is still there
     * when the form is back.
     */
    @Test
    public void chamberAddedInDoctorFormIsListed() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        clickMenu(home, R.id.action_add);
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery (another app) answers the image slot's pick with the photo.
        AppDriver.idleUntil(() -> home.findViewById(R.id.gallery_button) != null, Duration.ofSeconds(10));
        home.findViewById(R.id.gallery_button).performClick();
        AppDriver.currentFragment(home).onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        home.findViewById(R.id.chamber_create_button).performClick();
        AppDriver.idleUntil(() -> home.findViewById(R.id.name_edit) != null, Duration.ofSeconds(10));
        ((EditText) home.findViewById(R.id.name_edit)).setText("Lake View Chamber");
        AppDriver.clickText(root, "Submit");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorManageFragment, Duration.ofSeconds(10));
        AppDriver.idleUntil(() -> ((ImageView) home.findViewById(R.id.image_view)).getDrawable() instanceof BitmapDrawable,
                Duration.ofSeconds(10));
        home.findViewById(R.id.chamber_list_button).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChamberListFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Lake View Chamber");
    }

    /** Paging rule: a full first page (100 doctors) makes the list ask for the next page. */
    @Test
    public void doctorListLoadsNextPageAfterFullPage() throws Exception {
        server.stop();
        StringBuilder doctors = new StringBuilder();
        for (int i = 1; i <= 101; i++) {
            doctors.append(i > 1 ? "," : "").append("{\"id\":").append(i)
                    .append(",\"name\":\"Dr ").append(i).append("\",\"isApproved\":true}");
        }
        String seed = new String(Files.readAllBytes(Path.of("src/test/resources/seed/doctors.json")));
        seed = seed.replaceFirst("\"doctor\": \\[", "\"doctor\": [" + doctors + ",");
        Path file = Files.createTempFile("doctors", ".json");
        Files.writeString(file, seed);
        server = new StandInServer().start(file);
        AppDriver.useServer(server);

        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        // The sign-in sync has paged the doctors once already.
        int synced = requests("doctor/list").size();
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.idleUntil(() -> requests("doctor/list").size() >= synced + 2, Duration.ofSeconds(20));
        assertTrue(requests("doctor/list").get(synced).getBody().contains("\"PageNumber\":0"));
        assertTrue(requests("doctor/list").get(synced + 1).getBody().contains("\"PageNumber\":1"));
    }

    /**
     * For a user with a team who may approve doctors, the dashboard's to-do row counts the
     * doctors awaiting approval and opens the list on that status, which shows only them.
     */
    @Test
    public void pendingDoctorsOpenFromToDoRow() throws Exception {
        server.stop();
        StringBuilder waiting = new StringBuilder();
        for (int i = 100; i < 200; i++) {
            waiting.append(", {\"id\": ").append(i).append(", \"status\": \"WAITING_FOR_APPROVAL\"}");
        }
        String seed = Files.readString(Path.of("src/test/resources/seed/doctors.json"))
                .replace("\"name\": \"MIO\",", "\"name\": \"MIO\", \"hasSubordinates\": true,")
                .replace("{\"name\": \"CREATE_DOCTOR\", \"subscribed\": true},",
                        "{\"name\": \"CREATE_DOCTOR\", \"subscribed\": true}, {\"name\": \"APPROVE_DOCTOR\", \"subscribed\": true},")
                // The status the server's approval filter reads.
                .replace("\"isApproved\": true,", "\"isApproved\": true, \"status\": \"APPROVED\",")
                .replace("\"code\": \"D13\",", "\"code\": \"D13\", \"status\": \"WAITING_FOR_APPROVAL\",")
                // With 100 more, the waiting doctors fill a page of 100 and start a second one.
                .replace("],\n  \"market\"", waiting + "],\n  \"market\"");
        Path file = Files.createTempFile("doctors", ".json");
        Files.writeString(file, seed);
        server = new StandInServer().start(file);
        AppDriver.useServer(server);

        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        String row = AppDriver.waitForText(root, "Approve New Menu doctor");
        assertTrue(row, row.contains("\"Approve New Menu doctor\"\nMaterialTextView \"101\""));
        AppDriver.clickText(root, "Approve New Menu doctor");
        AppDriver.waitForText(root, "Dr Chandra Sen");
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppDriver.idleUntil(() -> list.getAdapter().getItemCount() == 101, Duration.ofSeconds(10));
    }

    /**
     * Rule: an edit keeps the doctor's id, so the stored doctor is changed and none added. The
     * form's edit mode (which nothing in the app opens, so its tasks are public calls) loads and
     * sends through these tasks.
     */
    @Test
    public void editKeepsDoctorId() {
        Activity home = AppDriver.home("rep1");
        List<TaskResult<?>> results = new ArrayList<>();
        DoctorDTO doctor = new DoctorDTO();
        doctor.setId(12L);
        doctor.setName("Dr Belal Karim Khan");
        new DoctorUpdateTask(home, results::add).execute(doctor);
        AppDriver.idleUntil(() -> !results.isEmpty(), Duration.ofSeconds(10));
        assertEquals(12L, results.get(0).getData());
        assertEquals(3, server.getObjects("doctor").size());

        // The form's edit mode loads the doctor with DoctorFetchTask, which reads the change back.
        new DoctorFetchTask(home, results::add).execute(12L);
        AppDriver.idleUntil(() -> results.size() == 2, Duration.ofSeconds(10));
        assertEquals("Dr Belal Karim Khan", ((DoctorDTO) results.get(1).getData()).getName());
    }

    /** Starts the stand-in again with the records of seed/customer-items.json (users rep9, and lead9 with a team). */
    private void useItemsSeed() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customer-items.json"));
        AppDriver.useServer(server);
    }

    /**
     * A doctor awaiting approval, opened from the to-do row's list, shows his name and code
     * (DoctorViewModel) with the approve button, which sends doctor/approve for him.
     */
    @Test
    public void pendingDoctorApprovedFromDetails() throws Exception {
        useItemsSeed();
        Activity home = AppDriver.home("lead9");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Approve New Menu doctor");
        AppDriver.waitForText(root, "Dr Rafiq Ullah");
        AppDriver.clickText(root, "Dr Rafiq Ullah");
        AppDriver.waitForText(root, "Dr Rafiq Ullah - D52");
        AppDriver.clickText(root, home.getString(R.string.common_approve));

        String approved = home.getString(R.string.customers_doctor_approved);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(approved), Duration.ofSeconds(20));
        String sent = lastRequest("doctor/approve").getBody();
        assertTrue(sent, sent.contains("\"Id\":52") && sent.contains("\"IsApproved\":true"));
    }

    /**
     * A listed doctor's chamber location button opens the location screen (TYPE 5), whose
     * submit sends the position to doctor/updateChamber for that chamber and doctor. (Play
     * services has no host here, so the position is handed to the screen's view model.)
     */
    @Test
    public void chamberLocationSentFromDoctorList() throws Exception {
        useItemsSeed();
        Activity home = AppDriver.home("rep9");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        AppDriver.waitForText(root, "Harbour Clinic");
        home.findViewById(R.id.location_button).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof UpdateLocationAndImageFragment,
                Duration.ofSeconds(10));
        SiteLocationViewModel location = new ViewModelProvider(AppDriver.currentFragment(home)).get(SiteLocationViewModel.class);
        location.setLatitude(22.36);
        location.setLongitude(91.78);
        home.findViewById(R.id.submit_button).performClick();

        String updated = home.getString(R.string.customers_location_updated);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(updated), Duration.ofSeconds(20));
        JsonObject sent = JsonParser.parseString(lastRequest("doctor/updateChamber").getBody()).getAsJsonObject();
        assertEquals(61, sent.get("Id").getAsLong());
        assertEquals(22.36, sent.get("Latitude").getAsDouble(), 0.0);
        assertEquals(51, sent.getAsJsonObject("Doctor").get("Id").getAsLong());
    }

    private List<ReceivedRequest> requests(String path) {
        List<ReceivedRequest> found = new ArrayList<>();
        for (ReceivedRequest r : server.getRequests()) {
            if (r.getPath().endsWith(path)) found.add(r);
        }
        return found;
    }

    private ReceivedRequest lastRequest(String path) {
        List<ReceivedRequest> found = requests(path);
        assertTrue("no request to " + path, !found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** Opens the list's add form and fills a new doctor's name, code and market (Mirpur). */
    private static void fillNewDoctor(Activity home, String name, String code) {
        closeSheet(openMarketSheet(home, name, code));
    }

    /** Opens the list's add form, fills a new doctor's name and code, and picks Mirpur in the open market sheet. */
    private static DialogFragment openMarketSheet(Activity home, String name, String code) {
        clickMenu(home, R.id.action_add);
        Fragment form = AppDriver.currentFragment(home);
        ((EditText) home.findViewById(R.id.name_edit_text)).setText(name);
        ((EditText) home.findViewById(R.id.code_edit_text)).setText(code);
        Fragment markets = form.getChildFragmentManager().findFragmentById(R.id.market_fragment_container);
        markets.requireView().findViewById(R.id.add_market_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment sheet = (DialogFragment) markets.getChildFragmentManager().findFragmentByTag("market_dialog");
        CustomerSteps.selectText(sheet.requireView().findViewById(R.id.spinner_market), "Mirpur");
        return sheet;
    }

    private static void closeSheet(DialogFragment sheet) {
        sheet.requireView().findViewById(R.id.btn_done).performClick();
        AppDriver.idleUntil(() -> !sheet.isAdded(), Duration.ofSeconds(10));
    }

    /** The doctor form's market rows. */
    private static ViewGroup marketRows(Activity home) {
        Fragment markets = AppDriver.currentFragment(home).getChildFragmentManager()
                .findFragmentById(R.id.market_fragment_container);
        return markets.requireView().findViewById(R.id.market_list);
    }

    /** Picks an item of the options menu (the toolbar's overflow), as the user would. */
    private static void clickMenu(Activity activity, int itemId) {
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(itemId);
        AppDriver.idle(java.time.Duration.ofMillis(300));
    }

    private static String latestDialogMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
