package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;

import com.dalveno.generic.ui.doctorVisit.DoctorVisitCreateFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import stubs.server.StandInServer;

/**
 * From the start: a listed doctor's menu opens the doctor visit form, whose visit types, shifts
 * and brands come from the reference data the sign-in sync stored; the visit reaches
 * doctorVisit/add with its brands and samples, and the form's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitFormTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/doctor-visit-create.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Type, shift, a brand and a location fix; submit sends them with the doctor. */
    @Test
    public void doctorVisitFromDoctorMenuReachesStandIn() throws Exception {
        Activity home = AppDriver.home("rep1");
        DoctorVisitCreateFragment form = openForm(home);
        chooseTypeShiftAndBrand(form, "Seclo");
        giveLocationFix(form);
        form.requireView().findViewById(R.id.submit_button).performClick();
        TourPlanJobsTest.confirmDialog("Doctor visit submit successful");
        String body = lastBody("doctorVisit/add");
        assertTrue(body, body.contains("\"Doctor\":{\"Id\":11}") && body.contains("\"Shift\":{\"Id\":2}")
                && body.contains("\"Latitude\":23.78")
                && body.contains("{\"DoctorVisitType\":{\"Id\":1},\"Brand\":{\"Id\":41},\"PromotionType\":\"PROMO\"}"));
    }

    /**
     * Back to the dashboard: the dashboard's add sheet lists the doctors (TYPE 7), a row opens the
     * form as TYPE 4, and its success dialog's OK goes to the dashboard.
     */
    @Test
    public void visitFromDashboardSheetReturnsToDashboard() throws Exception {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.fab_add).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Dialog");
        AppDriver.clickText(sheet.requireDialog().getWindow().getDecorView(), "Doctor menu doctor visit create");
        AppDriver.idleUntil(() -> home.findViewById(R.id.refresh_button) != null, Duration.ofSeconds(10));
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitCreateFragment, Duration.ofSeconds(10));
        DoctorVisitCreateFragment form = (DoctorVisitCreateFragment) AppDriver.currentFragment(home);
        AppDriver.waitForText(root, "Doctor visit type select");
        chooseTypeShiftAndBrand(form, "Seclo");
        giveLocationFix(form);
        form.requireView().findViewById(R.id.submit_button).performClick();
        // The form's own dialog here is the platform one, not the shared success dialog.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("Doctor visit submit successful"), Duration.ofSeconds(20));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        assertEquals(R.id.dest_dashboard, Navigation.findNavController(home, R.id.my_nav_host_fragment).getCurrentDestination().getId());
        assertTrue(lastBody("doctorVisit/add").contains("\"Doctor\":{\"Id\":11}"));
    }

    /** Rule: no brand or product is refused, and so is no doctor (DCR_DOCTOR_REQUIRED is set). */
    @Test
    public void visitWithoutProductOrDoctorIsRefused() throws Exception {
        Activity home = AppDriver.home("rep1");
        DoctorVisitCreateFragment form = openForm(home);
        View view = form.requireView();
        chooseTypeShiftAndBrand(form, null);
        giveLocationFix(form);
        view.findViewById(R.id.submit_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                "Doctor visit product select warning".equals(ShadowToast.getTextOfLatestToast()));

        chooseTypeShiftAndBrand(form, "Seclo");
        view.findViewById(R.id.reset_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        view.findViewById(R.id.submit_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                "Doctor select warning".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("doctorVisit/add")));
    }

    /**
     * With the sample stock checked, the sample dialog opens on the user's stock (veldeTro/list)
     * and lists the chosen brand's sample products in stock; a quantity above the stock is refused
     * at submit, one within it goes with the visit, as last typed in its row (focus never moved).
     */
    @Test
    public void samplesWithinTheStockGoWithTheVisit() throws Exception {
        Activity home = AppDriver.home("rep1");
        DoctorVisitCreateFragment form = openForm(home);
        chooseTypeShiftAndBrand(form, "Napa");
        giveLocationFix(form);
        pickSample(form, "8");
        form.requireView().findViewById(R.id.submit_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                "Doctor visit sample input validation: 5.0".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("veldeTro/list")));

        pickSample(form, "3");
        VisitFormTest.first(form.requireView().findViewById(R.id.sample_layout), EditText.class).setText("2");
        form.requireView().findViewById(R.id.submit_button).performClick();
        String body = lastBody("doctorVisit/add");
        assertTrue(body, body.contains("{\"Product\":{\"Id\":51},\"Quantity\":2.0,\"DoctorVisitType\":{\"Id\":1},\"PromotionType\":\"SAMPLE\"}"));
    }

    /** Opens the sample dialog (once the stock has come), gives the product this quantity and closes it. */
    private static void pickSample(DoctorVisitCreateFragment form, String quantity) {
        form.requireView().findViewById(R.id.sample_button).performClick();
        DialogFragment[] samples = new DialogFragment[1];
        AppDriver.idleUntil(() -> (samples[0] = (DialogFragment) form.getChildFragmentManager()
                .findFragmentByTag("sample_product")) != null && samples[0].getDialog() != null
                && samples[0].getDialog().isShowing(), Duration.ofSeconds(10));
        View dialog = samples[0].requireDialog().getWindow().getDecorView();
        AppDriver.clickText(dialog, "Napa 500");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        VisitFormTest.first(input.getWindow().getDecorView(), EditText.class).setText(quantity);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        dialog.findViewById(R.id.btn_done).performClick();
        // The rows are rebuilt from the dialog's new entries once they are delivered.
        AppDriver.waitForText(form.requireView().findViewById(R.id.sample_layout), "quantity_edit \"" + quantity + "\"");
    }

    /** Opens the form as a listed doctor's menu does (TYPE 1 with the doctor's id). */
    static DoctorVisitCreateFragment openForm(Activity home) {
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Doctor menu doctor visit create");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DoctorVisitCreateFragment, Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Doctor visit type select");
        return (DoctorVisitCreateFragment) AppDriver.currentFragment(home);
    }

    /** Picks the first visit type, the second shift and, if given, ticks the brand in the brand dialog. */
    static void chooseTypeShiftAndBrand(DoctorVisitCreateFragment form, String brand) {
        View view = form.requireView();
        ((Spinner) view.findViewById(R.id.visit_type_spinner)).setSelection(1);
        ((Spinner) view.findViewById(R.id.shift_spinner)).setSelection(2);
        AppDriver.idle(Duration.ofMillis(300));
        if (brand == null) return;
        view.findViewById(R.id.product_brand_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment brands = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("product_brand");
        View dialog = brands.requireDialog().getWindow().getDecorView();
        AppDriver.clickText(dialog, brand);
        dialog.findViewById(R.id.ok_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    /**
     * Play services connects and its fused client reports a fix: the form's own callbacks, called
     * as the client would (its host never answers here).
     */
    static void giveLocationFix(DoctorVisitCreateFragment form) throws ReflectiveOperationException {
        form.onConnected(null);
        Field callback = DoctorVisitCreateFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.78);
        here.setLongitude(90.41);
        ((LocationCallback) callback.get(form)).onLocationResult(LocationResult.create(Collections.singletonList(here)));
    }

    private String lastBody(String path) {
        return lastBody(server, path);
    }

    /** The body of the last request to this path, waiting for one. */
    static String lastBody(StandInServer server, String path) {
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith(path)), Duration.ofSeconds(20));
        return server.getRequests().stream().filter(r -> r.getPath().endsWith(path)).reduce((a, b) -> b).get().getBody();
    }
}
