package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.repository.ExpenseTypeSyncRepository;
import expense.type.ExpenseTypeListLoader;

import stubs.server.StandInServer;

/**
 * Expense claims from the start: sign in, open the menu's lists or reports tab and
 * work the claim screens against claims stored in the stand-in before the run.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseClaimJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/expense.json"));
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

    /** The own expense claim list shows the stored claim of the signed-in user. */
    @Test
    public void expenseClaimListShowsStoredClaims() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Expense claim list");

        AppDriver.waitForText(root(), "Hotel");
        AppDriver.waitForText(root(), "1200.0");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("expenseClaim/list")));
    }

    /** A claim opened from the list shows its fields; reject sends the decision. */
    @Test
    public void expenseClaimDetailsRejectIsStored() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Expense claim list");
        AppDriver.clickText(root(), "Hotel");

        AppDriver.waitForText(root(), "Nights: 2");
        AppDriver.clickText(root(), "Reject");
        ClaimSteps.waitForDialogText("Reject successful");

        JsonObject claim = server.getObject("expenseClaim", 1);
        assertEquals("REJECTED", claim.get("status").getAsString());
        assertEquals(false, claim.get("isApproved").getAsBoolean());
    }

    /** Fills the expense types into Room as the sync screen does, from the stand-in's list. */
    private void syncExpenseTypes() {
        AppDatabase database = ((DalveNoApplication) home.getApplication()).getDatabase();
        boolean[] done = new boolean[1];
        new ExpenseTypeListLoader(home, result -> {
            ExpenseTypeSyncRepository.getInstance(database).saveAll((List) result.getData());
            done[0] = true;
        }).execute();
        AppDriver.idleUntil(() -> done[0], Duration.ofSeconds(30));
    }

    /** Opens the claim form from the menu, picks today and the expense type "Hotel". */
    private void openFormWithDate() {
        syncExpenseTypes();
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Menu expense claim");
        AppDriver.idleUntil(() -> home.findViewById(R.id.date_button) != null, Duration.ofSeconds(30));
        home.findViewById(R.id.date_button).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(Duration.ofMillis(300));
    }

    private void selectType(int position) {
        Spinner spinner = home.findViewById(R.id.type_spinner);
        AppDriver.idleUntil(() -> spinner.getCount() > position, Duration.ofSeconds(30));
        spinner.setSelection(position);
        AppDriver.idle(Duration.ofMillis(300));
    }

    private void type(EditText field, String text) {
        field.setText(text);
        AppDriver.idle(Duration.ofMillis(200));
    }

    /** A new claim with its type, the type's field and the amount is sent to the stand-in. */
    @Test
    public void expenseClaimSubmitSendsTypeFieldsAndAmount() {
        openFormWithDate();
        selectType(1);
        AppDriver.idleUntil(() -> home.findViewById(R.id.edit_text) != null, Duration.ofSeconds(30));
        type(home.findViewById(R.id.edit_text), "3");
        type(home.findViewById(R.id.et_expense_amount), "1500");
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Submit successful");

        List<JsonObject> claims = server.getObjects("expenseClaim");
        JsonObject claim = claims.get(claims.size() - 1);
        assertEquals(1500.0, claim.get("expense").getAsDouble(), 0.001);
        assertEquals(3, claim.getAsJsonObject("expenseType").get("id").getAsInt());
        JsonObject info = claim.getAsJsonArray("infoList").get(0).getAsJsonObject();
        assertEquals("Nights", info.getAsJsonObject("field").get("fieldName").getAsString());
        assertEquals("3", info.get("value").getAsString());
    }

    /** Rule: the form refuses a claim without a type, then one without an amount. */
    @Test
    public void expenseClaimWithoutTypeOrAmountIsRefused() {
        openFormWithDate();
        AppDriver.clickText(root(), "Submit");
        assertEquals("Validation expense type", ShadowToast.getTextOfLatestToast());

        selectType(1);
        AppDriver.idleUntil(() -> home.findViewById(R.id.edit_text) != null, Duration.ofSeconds(30));
        type(home.findViewById(R.id.edit_text), "3");
        AppDriver.clickText(root(), "Submit");
        assertEquals("Validation expense amount", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("expenseClaim/add")));
    }

    /** The monthly TA/DA and mileage summary shows the totals over the user's stored records. */
    @Test
    public void monthlySummaryShowsTotalsOfStoredRecords() {
        ClaimSteps.openMenuTab(home, "Reports");
        AppDriver.clickText(root(), "Expense claim summary");

        String shown = AppDriver.waitForText(root(), "300.0");
        assertTrue(shown, shown.contains("\"100.0\"") && shown.contains("\"500.0\""));
        String body = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("expenseClaim/getMonthlyTaDaAndMileageOfUser"))
                .findFirst().orElseThrow().getBody();
        assertTrue(body, body.contains("\"Month\":" + (Calendar.getInstance().get(Calendar.MONTH) + 1)));
    }
}
