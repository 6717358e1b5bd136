/*
 * Drives the mileage claim screens under Robolectric against a StandInServer seeded from
 * expense.json, then checks the claims the server stored and the requests it recorded. Before each
 * test, startServer points AppDriver at a fresh server and opens the home activity for rep1;
 * stopServer shuts that server down afterwards. One test rejects a team member's claim from its
 * details and waits for the list to be fetched again. The other test first loads transports and
 * markets into the local database, then takes the add form past its photo and market checks to a
 * successful submit.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.seliconPlus.dblPharma.R;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.market.MarketListLoader;
import app.repository.MarketRepository;
import app.repository.TransportCache;
import transport.TransportLoader;

import stubs.server.StandInServer;

/**
 * Mileage claims (SyveZa) from the start, against claims stored in the stand-in before
 * the run.
 */
@RunWith(RobolectricTestRunner.class)
public class MileageClaimJobsTest {

    /**
     * Each test gets a new server, so the stored objects and recorded requests that the assertions
     * read come only from that test.
     */
    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/expense.json"));
        // This is registered before the home activity is opened, so the screens opened afterwards
        // send their requests to this server.
        AppDriver.useServer(server);
        home = AppDriver.home("rep1");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private View root() {
        return home.getWindow().getDecorView();
    }

    /**
     * Counts the recorded requests whose path ends in syveZa/list, so a later count above an
     * earlier snapshot shows that the list was fetched again.
     */
    private long listRequests() {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith("syveZa/list")).count();
    }

    /**
     * The team list shows a subordinate's claim; its details reject it, and back on the
     * list the claims are loaded again with the claim stored as rejected.
     */
    @Test
    public void teamMileageClaimIsRejectedFromItsDetails() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Team mileage claim list");
        AppDriver.waitForText(root(), "42.0");
        AppDriver.clickText(root(), "Depot run");

        AppDriver.clickText(root(), "Reject");
        ClaimSteps.waitForDialogText("Reject successful");
        // The snapshot is taken before OK is clicked, so the earlier list fetch that showed the
        // claim cannot satisfy the wait below; only a fetch after OK raises the count above it.
        long before = listRequests();
        ClaimSteps.clickDialogText("OK");

        AppDriver.idleUntil(() -> listRequests() > before, Duration.ofSeconds(30));
        AppDriver.waitForText(root(), "Depot run");
        // Reads back the seeded claim with id 1 from the server's store, which is where the
        // rejection must have been written.
        JsonObject claim = server.getObject("syveZa", 1);
        assertEquals("REJECTED", claim.get("status").getAsString());
        assertFalse(claim.get("isApproved").getAsBoolean());
    }

    /**
     * The add form opens from the menu with the synced transport and markets;
     * it asks for the meter photo, then for the market, and then sends the claim with the mileage
     * and meter reading as typed (the form computes no mileage of its own) and the uploaded photo.
     */
    @Test
    public void mileageClaimIsAddedWithTransportReadingAndPhoto() throws Exception {
        AppDatabase database = ((DalveNoApplication) home.getApplication()).getDatabase();
        // Holds one flag per loader, and each callback sets only its own. The two loads can finish
        // in either order, so the wait below needs both flags.
        boolean[] synced = new boolean[2];
        new TransportLoader(home, result -> {
            // getData is cast to a raw List so the loaded items can be handed to the cache.
            TransportCache.getInstance(database).saveTransports((List) result.getData());
            synced[0] = true;
        }).execute();
        new MarketListLoader(home, result -> {
            MarketRepository.getInstance(database).saveMarkets((List) result.getData());
            synced[1] = true;
        }).execute();
        // The form must not be opened until both lists have been saved to the database.
        AppDriver.idleUntil(() -> synced[0] && synced[1], Duration.ofSeconds(30));

        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Menu mileage claim");
        AppDriver.idleUntil(() -> home.findViewById(R.id.et_mileage) != null, Duration.ofSeconds(30));
        Spinner transports = home.findViewById(R.id.layout_transport).findViewById(R.id.spinner);
        // Typing waits until the transport spinner holds two entries.
        AppDriver.idleUntil(() -> transports.getCount() == 2, Duration.ofSeconds(30));
        ((EditText) home.findViewById(R.id.et_mileage)).setText("42");
        ((EditText) home.findViewById(R.id.et_meter_reading)).setText("10542");
        AppDriver.clickText(root(), "Submit");
        // With no meter photo attached yet, submit stops at this toast, and no market check runs.
        assertEquals("Validation meter image", ShadowToast.getTextOfLatestToast());

        // A real 20 by 20 PNG is written to a temp file, so the gallery result points at a
        // readable image.
        File photo = File.createTempFile("meter", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(R.id.btn_gallery).performClick();
        // Robolectric records the gallery intent instead of launching it. receiveResult then
        // returns RESULT_OK with the temp file's URI, as if a user had picked it.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle(Duration.ofMillis(500));
        AppDriver.clickText(root(), "Submit");
        // Now that the photo is attached, the next check fails on the market that is still
        // unselected.
        assertEquals("Market select warning", ShadowToast.getTextOfLatestToast());

        Spinner markets = home.findViewById(R.id.spinner_market);
        AppDriver.idleUntil(() -> markets.getCount() == 2, Duration.ofSeconds(30));
        // Selects position 1, which the final assertion expects to carry market id 40.
        markets.setSelection(1);
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Submit successful");

        List<JsonObject> claims = server.getObjects("syveZa");
        // The new claim is the last object stored under syveZa.
        JsonObject claim = claims.get(claims.size() - 1);
        // The typed "42" must come back as 42.0 unchanged; 0.001 is the tolerance for comparing
        // doubles.
        assertEquals(42.0, claim.get("mileage").getAsDouble(), 0.001);
        assertEquals(10542.0, claim.get("meterReading").getAsDouble(), 0.001);
        // No transport was picked, so Motorbike comes from the spinner's initial selection.
        assertEquals("Motorbike", claim.getAsJsonObject("transport").get("name").getAsString());
        assertEquals(40, claim.getAsJsonObject("market").get("id").getAsLong());
        // Only the presence of the uploaded image is checked, not its content.
        assertTrue(claim.has("meterImage"));
    }
}
