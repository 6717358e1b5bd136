package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;

import com.dalveno.seliconPlus.dblPharma.R;

import stubs.server.StandInServer;

/**
 * Issue 9 from the start: the doctor list, its filter and pickers, the doctor form, chambers and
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

    /** B1: the doctor tile opens the list; a reload pages the stored doctors into it. */
    @Test
    public void doctorListShowsStoredDoctorsAfterReload() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        String shown = AppDriver.waitForText(root, "Dr Amina Rahman");
        assertTrue(shown.contains("City Clinic"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("doctor/list")));
    }

    /** B4 rule: a doctor submitted without a name is refused with the form's warning. */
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
