package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.prescription.PrescriptionManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import app.prescription.PrescriptionFormViewModel;
import app.repository.DoctorCache;
import app.repository.ProductRepository;

import stubs.server.StandInServer;

/**
 * Prescription form jobs from the start: a new prescription, its refusal, and a
 * draft saved offline and reopened from the saved list, against the stand-in holding the seed's
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/prescription.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newPrescriptionReachesTheStandIn() {
        Activity home = AppDriver.home("rep1");
        PrescriptionManageFragment form = openForm(home);
        View root = home.getWindow().getDecorView();
        // Only the product is picked here; the doctor comes from the DOCTOR_ID the form was opened
        // with.
        pickProduct(home, form, "Napa 500");
        giveLocationFix(form);
        AppDriver.clickText(root, "Submit");

        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/add")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("prescription/add"))
                .findFirst().get().getBody();
        // Ids 11 and 31 are the doctor and product that cacheDoctorAndProduct stored, so a match
        // shows both reached the request.
        assertTrue(body, body.contains("\"Doctor\":{\"Id\":11}") && body.contains("\"Product\":{\"Id\":31}"));
    }

    @Test
    public void prescriptionWithoutDoctorOrProductIsRefused() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        // The organisation's settings (stored in the stand-in) require a doctor and a product.
        MoreMenuSteps.open(home, "Menu", "Menu settings");
        AppDriver.clickText(root, "Fetch settings");
        AppDriver.waitForText(root, "PRODUCT_IS_REQUIRED_FOR_PRESCRIPTION_SUBMISSION: true");

        PrescriptionManageFragment form = openForm(home);
        giveLocationFix(form);
        AppDriver.clickText(root, "Submit");
        // First refusal: no product has been picked yet, and the setting requires one.
        waitForToast("Product validation");

        pickProduct(home, form, "Napa 500");
        // Second refusal: a product is picked now, and the doctor is cleared, so only the doctor
        // check can fail.
        form.requireView().findViewById(R.id.clear_doctor_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(root, "Submit");
        waitForToast("Prescription doctor select warning");
        // Neither refusal may have sent an add request.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("prescription/add")));
    }

    @Test
    public void savedDraftReopensWithItsProducts() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        PrescriptionManageFragment form = openForm(home);
        pickProduct(home, form, "Napa 500");
        AppDriver.clickText(root, "Save");
        // Confirms the save dialog; the form then closes, which the wait below observes.
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        AppDriver.idleUntil(() -> !(AppDriver.currentFragment(home) instanceof PrescriptionManageFragment),
                Duration.ofSeconds(20));

        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu saved list");
        // A one-element array lets the lambda store the RecyclerView it finds while the variable
        // stays effectively final, so the list can be clicked after the wait.
        RecyclerView[] tiles = new RecyclerView[1];
        AppDriver.idleUntil(() -> {
            tiles[0] = AppDriver.currentFragment(home).requireView().findViewById(R.id.recycler_view);
            // Exactly one tile is expected, the draft just saved.
            return tiles[0] != null && tiles[0].getChildCount() == 1;
        }, Duration.ofSeconds(20));
        tiles[0].getChildAt(0).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PrescriptionManageFragment,
                Duration.ofSeconds(20));
        // Gives the reopened form a second to load the draft before the fix is set and it is
        // submitted.
        AppDriver.idle(Duration.ofSeconds(1));

        // The reopened draft is submitted with the doctor and product saved in it.
        giveLocationFix((PrescriptionManageFragment) AppDriver.currentFragment(home));
        AppDriver.clickText(root, "Submit");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/add")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("prescription/add"))
                .findFirst().get().getBody();
        assertTrue(body, body.contains("\"Product\":{\"Id\":31}") && body.contains("\"Doctor\":{\"Id\":11}"));
    }

    /** Starts the stand-in again with the records of seed/customer-items.json (user rep9). */
    private void useItemsSeed() throws Exception {
        // Stops the server the @Before method started before replacing it, so the earlier seed's
        // server does not keep running.
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customer-items.json"));
        AppDriver.useServer(server);
    }

    /** A listed prescription's details list its product and its competitor product. */
    @Test
    public void detailsListTheProducts() throws Exception {
        // The user rep9 and Dr Farida Yasmin used below are among this seed's records.
        useItemsSeed();
        Activity home = AppDriver.home("rep9");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.waitForText(root, "Dr Farida Yasmin");
        AppDriver.clickText(root, "Dr Farida Yasmin");
        AppDriver.waitForText(root, "Cefuro 250");
        AppDriver.waitForText(root, "Zimax 500");
    }

    /**
     * A draft saved from the prescription form opened from a doctor's menu shows that doctor
     * on its tile in the saved prescriptions.
     */
    @Test
    public void savedDraftTileShowsItsDoctor() throws Exception {
        useItemsSeed();
        Activity home = AppDriver.home("rep9");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        AppDriver.waitForText(root, "Dr Farida Yasmin");
        AppDriver.clickText(root, "Dr Farida Yasmin");
        // The form is opened from the doctor's own menu, so it carries that doctor without
        // openForm's caching or navigation.
        DoctorMenuJobsTest.clickMenuEntry(home, "Doctor menu prescription create");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PrescriptionManageFragment,
                Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofSeconds(1));
        // Saved with no product picked; the tile check needs only the doctor.
        AppDriver.clickText(root, "Save");
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        AppDriver.idleUntil(() -> !(AppDriver.currentFragment(home) instanceof PrescriptionManageFragment),
                Duration.ofSeconds(20));

        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu saved list");
        AppDriver.waitForText(root, "Dr Farida Yasmin");
    }

    /** Stores the doctor and product the reference sync would have cached. */
    static void cacheDoctorAndProduct(Activity home) {
        DalveNoApplication app = (DalveNoApplication) home.getApplication();
        Gson gson = new Gson();
        // Doctor 11 matches the DOCTOR_ID that openForm passes.
        DoctorCache.getInstance(app.getDatabase()).saveDoctor(
                gson.fromJson("{\"id\": 11, \"name\": \"Dr Amin\", \"code\": \"D11\"}", DoctorDTO.class));
        // replaceAll leaves Napa 500 as the only cached product, which the product dialog then
        // lists by that name for pickFromDialog.
        ProductRepository.getInstance(app.getDatabase()).replaceAll(Collections.singletonList(
                gson.fromJson("{\"id\": 31, \"name\": \"Napa 500\", \"code\": \"P31\", \"commercial\": true}", ProductDTO.class)));
        // Idles half a second so any work these writes queued runs before the form opens.
        AppDriver.idle(Duration.ofMillis(500));
    }

    /** Caches them and opens the form as the doctor list's prescription button does (TYPE 1, the doctor's id). */
    static PrescriptionManageFragment openForm(Activity home) {
        cacheDoctorAndProduct(home);
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("DOCTOR_ID", 11L);
        // Navigates by destination id with the bundle, skipping the doctor list screen.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_prescription_manage, args);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PrescriptionManageFragment,
                Duration.ofSeconds(20));
        // The extra second after the fragment appears lets its queued start-up work run before
        // callers act on it.
        AppDriver.idle(Duration.ofSeconds(1));
        // Read after both waits, so the fragment returned is the form just navigated to.
        return (PrescriptionManageFragment) AppDriver.currentFragment(home);
    }

    private void pickProduct(Activity home, PrescriptionManageFragment form, String name) {
        pickFromDialog(form, R.id.product_button, "product", name);
    }

    /** Opens the quantity dialog of this button, ticks the named item and confirms. */
    static void pickFromDialog(PrescriptionManageFragment form, int button, String tag, String name) {
        // The click shows the dialog fragment; idling lets that transaction commit before the
        // lookup by tag.
        form.requireView().findViewById(button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(tag);
        View dialog = picker.getDialog().getWindow().getDecorView();
        // The item is chosen by its visible text inside the dialog, then btn_confirm closes the
        // dialog with that choice.
        AppDriver.clickText(dialog, name);
        dialog.findViewById(R.id.btn_confirm).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    private static void waitForToast(String text) {
        try {
            // idleUntil reports a timeout by throwing AssertionError; it is caught and rethrown
            // with the latest toast's text and the toast count, so a failure shows what appeared
            // instead.
            AppDriver.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + ShadowToast.getTextOfLatestToast() + "\" of "
                    + ShadowToast.shownToastCount() + ", not \"" + text + "\"");
        }
    }

    /** The fix that Play services' location client would report; its host never answers here. */
    static void giveLocationFix(PrescriptionManageFragment form) {
        // With the fragment as owner, the provider returns the PrescriptionFormViewModel held in
        // the fragment's own store, or creates one there.
        PrescriptionFormViewModel viewModel = new ViewModelProvider(form).get(PrescriptionFormViewModel.class);
        viewModel.setLatitude(23.78);
        viewModel.setLongitude(90.41);
    }
}
