package com.dalveno.generic;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * From the start: sign in, the home screen opens on the dashboard, and the dashboard's
 * visit card shows the counts the stand-in computed from the visits stored before the run.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/dashboard.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void dashboardShowsVisitCountsFromStoredVisits() {
        Activity home = AppDriver.signIn(AppDriver.start(), "rep1", "secret");

        // Three stored visits to two doctors: the card shows 3 visits and 2 doctors (asked first,
        // as the count cache outlives an earlier test's application).
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("dcr/mobile/dashboard/self/dcrCount")), Duration.ofSeconds(60));
        String[] shown = new String[1];
        AppDriver.idleUntil(() -> {
            shown[0] = AppDriver.visibleTexts(home.getWindow().getDecorView());
            return shown[0].contains("\"3\"") && shown[0].contains("\"2\"");
        }, Duration.ofSeconds(60));
    }
}
