package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.navigation.Navigation;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import com.dalveno.generic.ui.visit.VisitManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * From the start: a chemist's menu opens the visit form, whose visit types and their fields
 * come from the sign-in sync; the visit reaches visit/add, a stored visit's edit reaches
 * visit/edit, and the form's checks refuse what it lacks.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitFormTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/visit-form.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Add: fix, start, visit type and its field; submit sends them for the chemist. */
    @Test
    public void chemistVisitFromChemistMenuReachesStandIn() throws Exception {
        Activity home = AppDriver.home("rep1");
        VisitManageFragment form = openForm(home);
        chooseVisitType(form, "Stock check");
        first(form.requireView().findViewById(R.id.ll_field), EditText.class).setText("Shelf refilled");
        AppDriver.clickText(form.requireView(), "Submit");
        TourPlanJobsTest.confirmDialog("Submit successful");
        String body = lastBody("visit/add");
        assertTrue(body, body.contains("\"Id\":21}") && body.contains("\"VisitType\":{\"Name\":\"Stock check\",\"Id\":3}")
                && body.contains("\"Value\":\"Shelf refilled\"") && body.contains("\"CheckInLatitude\":23.78"));
    }

    /** Rules: no visit type, then a required field left or made empty, are refused; nothing is sent. */
    @Test
    public void visitWithoutTypeOrRequiredFieldIsRefused() throws Exception {
        Activity home = AppDriver.home("rep1");
        VisitManageFragment form = openForm(home);
        AppDriver.clickText(form.requireView(), "Submit");
        assertEquals("Validation visit type", ShadowToast.getTextOfLatestToast());
        chooseVisitType(form, "Stock check");
        AppDriver.clickText(form.requireView(), "Submit");
        assertEquals("Validation please set: Shelf note", ShadowToast.getTextOfLatestToast());
        // Typed into and cleared, the field is still refused.
        EditText note = first(form.requireView().findViewById(R.id.ll_field), EditText.class);
        note.setText("x");
        note.setText("");
        ShadowToast.reset();
        AppDriver.clickText(form.requireView(), "Submit");
        assertEquals("Validation please set: Shelf note", ShadowToast.getTextOfLatestToast());
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("visit/add")));
    }

    /**
     * File field: the picked file is uploaded first, and the visit carries the upload's id (the
     * stand-in's first, 1) and the description typed for it.
     */
    @Test
    public void pickedFileIsUploadedBeforeTheVisit() throws Exception {
        Activity home = AppDriver.home("rep1");
        VisitManageFragment form = openForm(home);
        Spinner types = first(form.requireView(), Spinner.class);
        for (int i = 0; i < types.getCount(); i++) {
            if ("Invoice check".equals(types.getItemAtPosition(i))) types.setSelection(i);
        }
        AppDriver.idleUntil(() -> form.requireView().findViewById(R.id.attach_button) != null, Duration.ofSeconds(10));
        form.requireView().findViewById(R.id.attach_button).performClick();
        // The document picker the form starts hands back a file of the device's content.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/invoice.pdf");
        shadowOf(home.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("invoice bytes".getBytes(StandardCharsets.UTF_8)));
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) form.requireView().findViewById(R.id.input_layout).findViewById(R.id.edit_text)).setText("Signed copy");
        AppDriver.clickText(form.requireView(), "Submit");
        String body = lastBody("visit/add");
        String upload = server.getRequests().stream().filter(r -> r.getPath().endsWith("utility/upload")).findFirst().get().getBody();
        assertTrue(upload, upload.contains("invoice bytes"));
        assertTrue(body, body.contains("\"Field\":{\"Name\":\"Invoice\",\"Type\":\"FILE\"")
                && body.contains("\"Value\":\"1\"") && body.contains("\"FieldDescription\":\"Signed copy\""));
    }

    /** Edit: a listed visit's details open the form with its field; submit sends visit/edit. */
    @Test
    public void storedVisitEditedFromItsDetails() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        DoctorVisitJobsTest.openMenu(home);
        DoctorVisitJobsTest.click(root, "Visit list");
        DoctorVisitJobsTest.click(root, "City Pharmacy");
        AppDriver.waitForText(root, "Shelf refilled");
        DoctorVisitJobsTest.click(root, "Edit");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof VisitManageFragment, Duration.ofSeconds(10));
        VisitManageFragment form = (VisitManageFragment) AppDriver.currentFragment(home);
        EditText[] field = new EditText[1];
        AppDriver.idleUntil(() -> (field[0] = first(form.requireView().findViewById(R.id.ll_field), EditText.class)) != null
                && "Two shelves".contentEquals(field[0].getText()), Duration.ofSeconds(10));
        field[0].setText("Three shelves");
        AppDriver.clickText(form.requireView(), "Submit");
        TourPlanJobsTest.confirmDialog("Edit successful");
        String body = lastBody("visit/edit");
        assertTrue(body, body.contains("\"Id\":1,") || body.endsWith("\"Id\":1}"));
        assertTrue(body, body.contains("\"Value\":\"Three shelves\"") && body.contains("\"CheckInLatitude\":23.7,"));
    }

    /** Site visit: a listed site's menu entry opens the form for that site; submit sends it to visit/add. */
    @Test
    public void siteVisitFromSiteMenuReachesStandIn() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        CustomerSteps.openMenuEntry(home, home.getString(R.string.dashboard_menu_site));
        AppDriver.waitForText(root, "River Clinic");
        AppDriver.clickText(root, "River Clinic");
        AppDriver.waitForText(root, "Visit add");
        VisitManageFragment form = startForm(home);
        chooseVisitType(form, "Stock check");
        first(form.requireView().findViewById(R.id.ll_field), EditText.class).setText("Beds counted");
        AppDriver.clickText(form.requireView(), "Submit");
        TourPlanJobsTest.confirmDialog("Submit successful");
        String body = lastBody("visit/add");
        assertTrue(body, body.contains("\"Site\":{") && body.contains("\"Id\":31") && body.contains("\"Value\":\"Beds counted\""));
    }

    /**
     * Opens the chemist's details as a customer-list row does, then its Visit add entry; Play
     * services connects and its fused client reports a fix (the form's own callbacks, called as
     * the client would: its host never answers here), and Start takes the check-in.
     */
    private static VisitManageFragment openForm(Activity home) throws ReflectiveOperationException {
        View root = home.getWindow().getDecorView();
        Bundle args = new Bundle();
        args.putLong("CHEMIST_ID", 21L);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_chemist_details, args);
        AppDriver.waitForText(root, "City Pharmacy");
        return startForm(home);
    }

    /** Clicks the shown menu's Visit add entry and starts the form with a fix, as openForm tells. */
    private static VisitManageFragment startForm(Activity home) throws ReflectiveOperationException {
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Visit add");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof VisitManageFragment, Duration.ofSeconds(10));
        VisitManageFragment form = (VisitManageFragment) AppDriver.currentFragment(home);
        form.onConnected(null);
        Field callback = VisitManageFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.78);
        here.setLongitude(90.41);
        ((LocationCallback) callback.get(form)).onLocationResult(LocationResult.create(Collections.singletonList(here)));
        form.requireView().findViewById(R.id.iv_start).performClick();
        AppDriver.waitForText(root, "Please select");
        return form;
    }

    private static void chooseVisitType(VisitManageFragment form, String name) {
        Spinner types = first(form.requireView(), Spinner.class);
        for (int i = 0; i < types.getCount(); i++) {
            if (name.equals(types.getItemAtPosition(i))) types.setSelection(i);
        }
        AppDriver.idleUntil(() -> first(form.requireView().findViewById(R.id.ll_field), EditText.class) != null,
                Duration.ofSeconds(10));
    }

    private String lastBody(String path) {
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(path)), Duration.ofSeconds(20));
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).reduce((a, b) -> b).get().getBody();
    }

    /** The first view of this type at or below view, depth first. */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
