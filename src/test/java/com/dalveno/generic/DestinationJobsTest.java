/*
 * Opens the "Seen rx" screen from the menu against a server loaded from rx.json, types a count,
 * saves, then waits for the synoRio/add request and checks its body.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Screens of destinations that the code navigated to without a screen: add a seen Rx from
 * the "Menu" tab's "Seen rx" tile.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/rx.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void seenRxAddPostsTheRxCount() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Seen rx");
        // The field exists only once navigation has finished, so the cast below waits for it.
        AppDriver.idleUntil(() -> home.findViewById(R.id.et_rx_count) != null, Duration.ofSeconds(20));
        ((EditText) home.findViewById(R.id.et_rx_count)).setText("5");
        AppDriver.clickText(root, "Save");
        // Saving posts asynchronously, so the test polls the recorded requests for up to 20
        // seconds.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("synoRio/add")), Duration.ofSeconds(20));
        // Matches the exact text "\"RxCount\":5", so the count must be sent as a number with no
        // space after the colon.
        assertTrue(server.getRequests().stream().filter(r -> r.getPath().endsWith("synoRio/add"))
                .findFirst().get().getBody().contains("\"RxCount\":5"));
    }
}
