/*
 * Drives the prescription list end to end against a StandInServer seeded from prescription.json.
 * Each test opens the list through MoreMenuSteps, then works a row's details, the edit form or the
 * filter dialog through AppDriver clicks and waits. Results are checked on the requests the server
 * records, matched by path suffix, or on the texts left on screen. Each test gets a fresh server
 * from the before hook, and AppDriver is pointed at it before any screen opens.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.ui.prescription.PrescriptionManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * Prescription list jobs from the start: the "More" tab's prescription list,
 * its filter, a row's details with approval and edit, against the stand-in holding the seed's
 * prescriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionListJobsTest {

    /**
     * Replaced before each test and stopped after it, so the requests of one test are not recorded
     * on the next test's server.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The seed path is relative, so it resolves against the JVM working directory and the
        // tests must run from the module root.
        server = new StandInServer().start(Path.of("src/test/resources/seed/prescription.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listOpensDetailsAndApprovalSendsTheId() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.waitForText(root, "Dr Amin");
        AppDriver.clickText(root, "Dr Amin");
        AppDriver.waitForText(root, "Doctor: Dr Amin");
        AppDriver.clickText(root, "Approve");
        // The request can arrive after the click returns, so the looper keeps idling until a path
        // ending in prescription/approve is logged, for up to 20 seconds, before the body is read.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/approve")), Duration.ofSeconds(20));
        ReceivedRequest approve = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("prescription/approve")).findFirst().get();
        // The body is matched as compact JSON text, so the check depends on there being no space
        // between key and value.
        assertTrue(approve.getBody().contains("\"Id\":1"));
    }

    @Test
    public void editFromTheDetailsSendsThePrescriptionsId() {
        Activity home = AppDriver.home("rep1");
        PrescriptionJobsTest.cacheDoctorAndProduct(home);
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.clickText(root, "Dr Amin");
        AppDriver.clickText(root, "Edit");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PrescriptionManageFragment,
                Duration.ofSeconds(20));
        // A fixed pause after the fragment becomes current gives queued main-looper work time to
        // run before the form's views are clicked.
        AppDriver.idle(Duration.ofSeconds(1));
        PrescriptionManageFragment form = (PrescriptionManageFragment) AppDriver.currentFragment(home);
        // The stored product unticked and the picker cancelled: it is not sent as deleted.
        form.requireView().findViewById(R.id.product_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        // The product picker is a child dialog of the form, looked up by its tag; requireDialog
        // fails if the lookup returned null because the dialog was not shown yet.
        View picker = ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("product"))
                .requireDialog().getWindow().getDecorView();
        AppDriver.clickText(picker, "Napa 500");
        picker.findViewById(R.id.btn_cancel).performClick();
        PrescriptionJobsTest.giveLocationFix(form);
        AppDriver.clickText(root, "Submit");

        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("prescription/edit")), Duration.ofSeconds(20));
        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("prescription/edit"))
                .findFirst().get().getBody();
        // Id is read through JsonParser so it is checked as a number. Product, Doctor and the
        // absence of any Deleted text are checked as text. The expected values are Id 1, product
        // 31 kept and doctor 11. The body is the failure message, so a mismatch shows what was
        // sent.
        assertTrue(body, JsonParser.parseString(body).getAsJsonObject().get("Id").getAsLong() == 1
                && body.contains("\"Product\":{\"Id\":31}") && !body.contains("Deleted")
                && body.contains("\"Doctor\":{\"Id\":11}"));
    }

    @Test
    public void filterStatusNarrowsTheList() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Prescription title");
        AppDriver.clickText(root, "Prescription menu list");
        AppDriver.waitForText(root, "Dr Bose");
        AppDriver.clickText(root, "Filter");

        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        View sheet = filter.getDialog().getWindow().getDecorView();
        Spinner status = sheet.findViewById(R.id.status_spinner);
        // The index counts back from the end of the spinner's adapter and takes the second-to-last
        // entry: with five entries, index 3.
        status.setSelection(status.getAdapter().getCount() - 2); // "Approved"
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.apply_button).performClick();

        // A row outside the chosen status must disappear first, so the next check runs on the
        // filtered list and not on the one shown before Apply.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Dr Amin"), Duration.ofSeconds(20));
        assertTrue(AppDriver.waitForText(root, "Dr Bose").contains("Dr Bose"));
    }
}
