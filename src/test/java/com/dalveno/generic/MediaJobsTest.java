/*
 * Robolectric tests for the bank account list, the image viewer, the camera screen and file
 * uploads, against a StandInServer that starts from media.json before each test and stops after
 * it. Activities that no screen starts are launched directly with the extras they read, through
 * AppDriver.launch. Loaders and uploaders are called directly, and their listeners flip flags or
 * collect results that the test then waits on. One test restarts the server with expense.json and
 * fills the form's lists itself before the mileage claim form opens. addBackCamera registers a
 * back camera with Robolectric's camera service so that CameraX can bind.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.bankAccount.BankAccountListActivity;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import app.bankaccount.BankAccountLoader;
import app.connectivity.FileUploader;
import app.market.MarketListLoader;
import app.repository.MarketRepository;
import app.repository.TransportCache;
import app.menu.ImageViewerLauncher;
import model.CaptureData;
import stubs.server.StandInServer;
import transport.TransportLoader;

/**
 * After sign-in: the bank account list (organisation and distributor accounts),
 * the image viewer the details screens open, the camera screen, and a picked file's upload.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts from media.json; the mileage claim test replaces this server with one
        // seeded from expense.json.
        server = new StandInServer().start(Path.of("src/test/resources/seed/media.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bankAccountListsShowOrganisationAndDistributorAccounts() {
        // Signs in as rep1 first; the returned activity is not needed here.
        AppDriver.home("rep1");
        // Nothing in the tree starts the list: it is opened with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankAccountListActivity.class);
        // Without extras the list shows the organisation accounts, such as 0011223344.
        Activity organisation = AppDriver.launch(intent);
        AppDriver.waitForText(organisation.getWindow().getDecorView(), "0011223344");

        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        // The copied intent adds IS_PRIMARY false and a distributor with id 5, so the list shows
        // that distributor's account 5566778899.
        Activity distributorList = AppDriver.launch(new Intent(intent).putExtra("IS_PRIMARY", false)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor));
        AppDriver.waitForText(distributorList.getWindow().getDecorView(), "5566778899");

        // BankAccountLoader, which no screen starts, is a public call for the pharma accounts.
        List<Object> results = new ArrayList<>();
        // The listener collects only the result data, which holds a list of BankAccountDTO.
        new BankAccountLoader(organisation, result -> results.add(result.getData())).execute();
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(30));
        assertEquals("7788990011", ((List<BankAccountDTO>) results.get(0)).get(0).getAccountNumber());
    }

    @Test
    public void imageViewerLoadsTheImageFromTheServer() {
        Activity home = AppDriver.home("rep1");
        // The image URL is built from the server's base URL, so the viewer's fetch is recorded as
        // a request.
        ImageViewerLauncher.openImageViewer(home, server.getBaseUrl() + "pharmaws/images/visit-1.jpg");

        // Robolectric only records the started intent, so the test launches the viewer activity
        // itself from that intent.
        Activity viewer = AppDriver.launch(AppDriver.waitForNextActivity(home));
        View progress = viewer.findViewById(R.id.progress);
        // Hiding the progress view marks the end of the image load; the request is checked after
        // that.
        AppDriver.idleUntil(() -> progress.getVisibility() == View.GONE, Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("images/visit-1.jpg")));
    }

    @Test
    public void pickedFileReachesTheServerAsMultipartUpload() throws Exception {
        Activity home = AppDriver.home("rep1");
        // A temp file with a .jpg suffix and a random name; the body check below finds the upload
        // by that name.
        File picked = Files.writeString(Files.createTempFile("picked", ".jpg"), "jpeg bytes").toFile();
        // A one-element array lets the listener lambda record completion.
        boolean[] done = new boolean[1];

        new FileUploader(home, result -> done[0] = true).uploadFile(picked, false);

        AppDriver.idleUntil(() -> done[0], Duration.ofSeconds(20));
        // The upload must be multipart/form-data and carry the picked file's name in its body.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("utility/upload")
                && r.getHeader("Content-Type").startsWith("multipart/form-data")
                && r.getBody().contains(picked.getName())));
    }

    @Test
    public void cameraScreenBindsTheBackCameraAndHandsBackItsCaptures() {
        Activity home = AppDriver.home("rep1");
        // The camera must be registered before the screen is launched, so that CameraX finds it
        // when it binds.
        addBackCamera(home);
        // Nothing in the tree starts the camera screen: it is opened with the extras it reads.
        Activity camera = AppDriver.launch(new Intent(home, CameraXActivity.class)
                .putExtra("IS_BACK_CAMERA", true).putExtra("SHOULD_COPY_IMAGE", false));
        TextView count = camera.findViewById(R.id.tv_image_count);
        View capture = camera.findViewById(R.id.iv_capture);
        // A new session starts with no captures counted.
        assertEquals("0", count.getText().toString());
        // CameraX binds the preview and the capture to the back camera; then the shutter works.
        AppDriver.idleUntil(capture::hasOnClickListeners, Duration.ofSeconds(20));

        // The shutter shows the capture animation and asks for a picture. Robolectric's camera
        // gives the preview no surface, so its session never starts and no picture arrives.
        capture.performClick();
        // The capture animation shows as soon as the shutter is tapped, before any picture
        // arrives.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.animation_view).getVisibility());
        AppDriver.idle(Duration.ofMillis(500));
        // After half a second the count is still 0, because no picture is produced.
        assertEquals("0", count.getText().toString());

        // Back hands the session's captures (none) to the form that opened the screen.
        camera.onBackPressed();
        // The screen answers RESULT_OK with CaptureData under CAMERAX_DATA. With no captures its
        // image list is null, not empty, and the activity is finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        CaptureData captures = (CaptureData) shadowOf(camera).getResultIntent().getSerializableExtra("CAMERAX_DATA");
        assertNotNull(captures);
        assertNull(captures.getImages());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void photoFromTheCameraAppReachesTheServerAsMultipartUpload() throws Exception {
        // The mileage claim form needs the expense.json seed, so the server from @Before is
        // stopped and replaced. The @After method then stops the replacement.
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/expense.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        // The lists the mileage claim form offers, as the sync stores them.
        AppDatabase database = ((DalveNoApplication) home.getApplication()).getDatabase();
        // One flag per loader; the form opens only after both lists are stored in the app's
        // database.
        boolean[] synced = new boolean[2];
        new TransportLoader(home, result -> {
            TransportCache.getInstance(database).saveTransports((List) result.getData());
            synced[0] = true;
        }).execute();
        new MarketListLoader(home, result -> {
            MarketRepository.getInstance(database).saveMarkets((List) result.getData());
            synced[1] = true;
        }).execute();
        AppDriver.idleUntil(() -> synced[0] && synced[1], Duration.ofSeconds(30));
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root, "Menu mileage claim");
        Spinner transports = home.findViewById(R.id.layout_transport).findViewById(R.id.spinner);
        // The transport spinner is expected to fill with 2 entries, and the market spinner
        // likewise, before index 1 is selected.
        AppDriver.idleUntil(() -> transports.getCount() == 2, Duration.ofSeconds(30));
        ((EditText) home.findViewById(R.id.et_mileage)).setText("42");
        ((EditText) home.findViewById(R.id.et_meter_reading)).setText("10542");
        Spinner markets = home.findViewById(R.id.spinner_market);
        AppDriver.idleUntil(() -> markets.getCount() == 2, Duration.ofSeconds(30));
        markets.setSelection(1);

        // The form's camera button asks the camera app for a photo written through the app's
        // file provider; the camera app writes it there and answers OK.
        home.findViewById(R.id.btn_camera).performClick();
        // The camera button's intent is recorded rather than run, so the test plays the camera
        // app's part.
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's "pictures" path is the app's external Pictures folder (xml/file_paths).
        assertEquals("pictures", output.getPathSegments().get(0));
        // The output URI's last segment names the file inside the app's external Pictures folder,
        // where the test writes the photo.
        File written = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(written)) {
            // Writes a real 20 by 20 JPEG, at quality 90, to the file the form expects.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null because the photo is delivered through the file, not the result.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppDriver.idle(Duration.ofMillis(500));
        AppDriver.clickText(root, "Submit");

        ClaimSteps.waitForDialogText("Submit successful");
        String photo = output.getLastPathSegment();
        // The upload is found by the photo's file name in a multipart request body.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("utility/upload")
                && r.getHeader("Content-Type").startsWith("multipart/form-data")
                && r.getBody().contains(photo)));
        List<JsonObject> claims = server.getObjects("syveZa");
        // The newest stored claim must carry the meter image field.
        assertTrue(claims.get(claims.size() - 1).has("meterImage"));
    }

    /**
     * The device's back camera, which Robolectric's camera service stands in for: its lens, level
     * and the output sizes of the JPEG (HAL BLOB 33), preview (34) and YUV (35) streams.
     */
    private static void addBackCamera(Activity activity) {
        // The characteristics are filled through their Robolectric shadow, since the real object
        // has no setters.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        StreamConfigurationMapBuilder streams = StreamConfigurationMapBuilder.newBuilder();
        // Each of the three sizes is offered on all three stream formats.
        for (Size size : new Size[]{new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
            streams.addOutputSize(33, size).addOutputSize(34, size).addOutputSize(35, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build());
        // The camera is registered under id "0" with the activity's CameraManager.
        shadowOf(activity.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }
}
