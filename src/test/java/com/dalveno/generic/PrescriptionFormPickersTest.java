package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.JalleZaDTO;
import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.ui.prescription.PrescriptionManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.repository.CompetitorProductRepository;
import app.repository.JalleZaRepository;
import app.repository.PrescriptionTypeCache;
import app.repository.SpecialityRepository;
import stubs.server.StandInServer;

/**
 * The prescription form's pickers from the start: its Rx type and competitor products reach
 * the new prescription, its speciality and designation pickers send the doctor's speciality and
 * JalleZa updates, and a photo picked from the gallery is uploaded with the prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionFormPickersTest {

    /**
     * Replaced before each test, so no recorded request or stored object carries over from one
     * test to the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The seed file supplies the records the app loads after sign-in; useServer points the
        // app's calls at this instance.
        server = new StandInServer().start(Path.of("src/test/resources/seed/prescription.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void rxTypeAndCompetitorProductReachTheStandIn() {
        Activity home = AppDriver.home("rep1");
        DalveNoApplication app = (DalveNoApplication) home.getApplication();
        Gson gson = new Gson();
        // Written before the form opens, so the spinner and the competitor picker already have
        // these records when the form loads.
        PrescriptionTypeCache.getInstance(app.getDatabase()).savePrescriptionTypes(Arrays.asList(
                gson.fromJson("{\"id\": 1, \"name\": \"Fresh\"}", PrescriptionTypeDTO.class),
                gson.fromJson("{\"id\": 2, \"name\": \"Repeat\"}", PrescriptionTypeDTO.class)));
        CompetitorProductRepository.getInstance(app.getDatabase()).saveCompetitorProducts(Collections.singletonList(
                gson.fromJson("{\"id\": 61, \"name\": \"Ace 500\", \"code\": \"C61\"}", CompetitorProductDTO.class)));
        PrescriptionManageFragment form = PrescriptionJobsTest.openForm(home);
        Spinner types = form.requireView().findViewById(R.id.type_spinner);
        // Three entries for two cached types means the spinner holds one entry beyond the cache;
        // waiting for that count keeps setSelection from landing on a list that is still being
        // filled.
        AppDriver.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3, Duration.ofSeconds(10));
        types.setSelection(2); // "Repeat"
        // Lets the selection listener run on the main looper before the next dialog opens.
        AppDriver.idle(Duration.ofMillis(300));
        PrescriptionJobsTest.pickFromDialog(form, R.id.product_button, "product", "Napa 500");
        PrescriptionJobsTest.pickFromDialog(form, R.id.competitor_button, "competitor_product", "Ace 500");
        // Sets coordinates on the form's view model, since no real location fix ever arrives in
        // this test.
        PrescriptionJobsTest.giveLocationFix(form);
        AppDriver.clickText(home.getWindow().getDecorView(), "Submit");

        // Submission is asynchronous, so the test waits up to 20 seconds for the add request
        // before reading its body.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/add")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("prescription/add"))
                .findFirst().get().getBody();
        // The type id 2 and competitor id 61 are the ones written into the caches above, so a
        // match shows both picks reached the request.
        assertTrue(body, body.contains("\"PrescriptionType\":{\"Id\":2") && body.contains("\"CompetitorProduct\":{\"Id\":61}"));
    }

    @Test
    public void specialityAndDesignationPicksUpdateTheDoctor() {
        Activity home = AppDriver.home("rep1");
        DalveNoApplication app = (DalveNoApplication) home.getApplication();
        Gson gson = new Gson();
        // replaceAll leaves Cardiology (41) as the only speciality, making it the picker's first
        // option; the designation picker's first option is expected to be Professor (51), as the
        // checks below require.
        SpecialityRepository.getInstance(app.getDatabase()).replaceAll(Collections.singletonList(
                gson.fromJson("{\"id\": 41, \"name\": \"Cardiology\"}", SpecialityDTO.class)));
        JalleZaRepository.getInstance(app.getDatabase()).saveAll(Collections.singletonList(
                gson.fromJson("{\"id\": 51, \"name\": \"Professor\"}", JalleZaDTO.class)));
        PrescriptionManageFragment form = PrescriptionJobsTest.openForm(home);

        // No submit follows these picks, so the update requests awaited below come from the picks
        // themselves.
        pickFirst(form, R.id.speciality_layout, "speciality");
        pickFirst(form, R.id.designation_layout, "doctor_designation");

        // DoctorId 11 is the doctor the form was opened for; each wait throws an AssertionError if
        // no matching request arrives within 20 seconds.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctor/updateDoctorSpeciality")
                && r.getBody().contains("\"DoctorId\":11") && r.getBody().contains("\"SpecialityId\":41")), Duration.ofSeconds(20));
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctor/updateJalleZa")
                && r.getBody().contains("\"DoctorId\":11") && r.getBody().contains("\"DesignationId\":51")), Duration.ofSeconds(20));
    }

    /** Opens the picker of this button row, ticks its first option and confirms. */
    private static void pickFirst(PrescriptionManageFragment form, int row, String tag) {
        // Every row reuses the same inner button id, so the lookup goes through the row layout
        // first to reach the right button.
        form.requireView().findViewById(row).findViewById(R.id.button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        // The picker is a child dialog fragment of the form, found by the tag it was shown with.
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(tag);
        View dialog = picker.getDialog().getWindow().getDecorView();
        RecyclerView options = dialog.findViewById(R.id.recycler_view);
        // The RecyclerView lays out its rows after the dialog shows, so this wait makes
        // getChildAt(0) return a row.
        AppDriver.idleUntil(() -> options.getChildCount() > 0, Duration.ofSeconds(10));
        options.getChildAt(0).findViewById(R.id.select_button).performClick();
        dialog.findViewById(R.id.ok_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    @Test
    public void pickedPhotoIsUploadedWithThePrescription() throws Exception {
        Activity home = AppDriver.home("rep1");
        // The storage and the all-files access the picker asks for on Android 11+, granted as the
        // settings screen would.
        ShadowEnvironment.addExternalDir("external");
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // A real 40 by 30 PNG in a temp file gives the form a decodable image to upload;
        // deleteOnExit removes it when the JVM ends.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrescriptionManageFragment form = PrescriptionJobsTest.openForm(home);
        PrescriptionJobsTest.pickFromDialog(form, R.id.product_button, "product", "Napa 500");

        // The gallery (another app) answers the picker's request with the photo.
        form.requireView().findViewById(R.id.pick_image_button).performClick();
        // The result goes to the fragment directly rather than through the activity, so only the
        // form's own result handling runs.
        form.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle(Duration.ofMillis(300));
        PrescriptionJobsTest.giveLocationFix(form);
        AppDriver.clickText(home.getWindow().getDecorView(), "Submit");

        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/add")), Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("utility/upload/rx")));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("prescription/add"))
                .findFirst().get().getBody();
        // The add body must carry the image field with the value "1" for the photo to count as
        // sent with the prescription.
        assertTrue(body, body.contains("\"Image\":\"1\""));
    }
}
