package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;

import com.dalveno.generic.ui.map.MapFragment;
import com.dalveno.generic.ui.training.TrainingDetailsFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import stubs.server.StandInServer;

/**
 * From the start: the map of a doctor's chamber (dest_map) and the trainings of the Menu
 * tab (dest_training_list, its details and comment form), against seed/map_training.json.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAndTrainingJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/map_training.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A chamber's map button opens the map screen, which shows the chamber's position. */
    @Test
    public void chamberMapShowsItsPosition() {
        Activity home = AppDriver.home("nadia");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, home.getString(R.string.dashboard_menu_doctor));
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.waitForText(root, "Lalbagh Heart Care");

        home.findViewById(R.id.map_button).performClick();
        AppDriver.waitForText(root, "Latitude 23.7189, longitude 90.3882");
        assertTrue(AppDriver.currentFragment(home) instanceof MapFragment);
    }

    /**
     * The Menu tab's Training entry lists the stored trainings; a row shows the training and its
     * comments; an empty comment is refused, a typed one is sent to training/comment and shown in the
     * reloaded details.
     */
    @Test
    public void trainingListDetailsAndComment() {
        Activity home = AppDriver.home("nadia");
        View root = home.getWindow().getDecorView();
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_training));
        AppDriver.waitForText(root, "Detailing skills workshop");
        AppDriver.clickText(root, "Cold chain handling");
        AppDriver.waitForText(root, "Keep vials at 2-8 C");
        AppDriver.waitForText(root, "Bring the thermometer log");
        assertTrue(AppDriver.currentFragment(home) instanceof TrainingDetailsFragment);

        AppDriver.clickText(root, home.getString(R.string.training_comment_send));
        assertEquals(home.getString(R.string.training_comment_required), ShadowToast.getTextOfLatestToast());
        assertFalse(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("training/comment")));

        ((EditText) home.findViewById(R.id.et_comment)).setText("Fridge logs checked on Monday");
        AppDriver.clickText(root, home.getString(R.string.training_comment_send));
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("training/comment")
                && r.getBody().contains("\"TrainingId\":62")
                && r.getBody().contains("\"Comment\":\"Fridge logs checked on Monday\"")), Duration.ofSeconds(20));
        AppDriver.waitForText(home.findViewById(R.id.recycler_view), "Fridge logs checked on Monday");
    }
}
