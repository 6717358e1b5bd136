/*
 * Exercises the pharma payment screens against a StandInServer seeded from payments.json, opening
 * the home activity for rep1 before each test. Two tests go through the Lists tab's payment list:
 * one applies the status filter sheet and checks the filtered request and rows, the other opens
 * the first row's details and approves it. The remaining three reach the payment form through
 * openPaymentForm, which navigates straight to chemist 61's details. There they check the bank
 * account labels, a successful submit and its stored fields, and the dialog that refuses an empty
 * amount without any request being sent.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalveno.generic.ui.chemist.ChemistDetailsFragment;
import com.dalveno.generic.ui.payment.PaymentDetailsFragment;
import com.dalveno.generic.ui.payment.PaymentManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The pharma payment screens from the start: the Lists tab's payment list with its status filter,
 * a payment's details with its approval, and the chemist menu's payment form, which offers the
 * bank accounts by bank, branch and number, sends a payment and refuses one without an amount.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /**
     * Each test gets a new server, so list positions and stored indexes depend only on the seed
     * and that test's own actions.
     */
    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/payments.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private View root() {
        return home.getWindow().getDecorView();
    }

    @Test
    public void paymentListIsFilteredByApprovalStatus() {
        MoreMenuSteps.open(home, "Lists", "Payment list");
        AppDriver.waitForText(root(), "Riverside Medicals");
        AppDriver.waitForText(root(), "4200.5");

        Fragment list = AppDriver.currentFragment(home);
        // The options menu handler is called directly with a fake menu item, so no toolbar click
        // is needed.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(300));
        // The filter sheet is a child DialogFragment found by its "filter" tag. Its dialog's
        // window holds the status spinner and the apply button.
        View sheet = ((DialogFragment) list.getChildFragmentManager().findFragmentByTag("filter")).getDialog()
                .getWindow().getDecorView();
        ((Spinner) sheet.findViewById(R.id.spinner_status)).setSelection(4); // Waiting For Approval
        AppDriver.idle(Duration.ofMillis(300));
        sheet.findViewById(R.id.btn_apply).performClick();

        ListView rows = home.findViewById(R.id.lv_payments);
        // The seed gives two rows; after filtering, exactly one must remain.
        AppDriver.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, Duration.ofSeconds(30));
        AppDriver.waitForText(root(), "Green Leaf Pharmacy");
        // The filter must reach the server in the payment/list body as ApproveFilter
        // WAITING_FOR_APPROVAL, not only be applied to the rows locally.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("payment/list")
                && r.getBody().contains("\"ApproveFilter\":\"WAITING_FOR_APPROVAL\"")));
    }

    @Test
    public void paymentRowOpensItsDetailsWhereItIsApproved() {
        MoreMenuSteps.open(home, "Lists", "Payment list");
        ListView rows = home.findViewById(R.id.lv_payments);
        // Clicking only after both seeded rows are bound makes getChildAt(0) a real row.
        AppDriver.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, Duration.ofSeconds(30));
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PaymentDetailsFragment, Duration.ofSeconds(30));
        AppDriver.waitForText(root(), "Cheque 7781 for November");
        AppDriver.clickText(root(), "Approve");
        ClaimSteps.waitForDialogText("Approve successful");

        // The server's record with id 5 must now be APPROVED with isApproved true.
        JsonObject payment = server.getObject("payment", 5);
        assertEquals("APPROVED", payment.get("status").getAsString());
        assertTrue(payment.get("isApproved").getAsBoolean());
    }

    @Test
    public void chemistMenuPaymentFormSendsThePayment() {
        openPaymentForm();
        Spinner methods = home.findViewById(R.id.spinner_payment_method);
        Spinner accounts = home.findViewById(R.id.spinner_bank_account);
        // Each spinner must hold three entries before any selection is made; selecting earlier
        // could be undone when the lists load.
        AppDriver.idleUntil(() -> methods.getCount() == 3 && accounts.getCount() == 3, Duration.ofSeconds(30));
        methods.setSelection(1); // Cheque, which asks for a bank account
        accounts.setSelection(1);
        ((EditText) home.findViewById(R.id.et_amount)).setText("1250");
        ((EditText) home.findViewById(R.id.et_note)).setText("Part of December dues");
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Payment added successfully");

        // The seed already holds two payments, so the new payment is stored at index 2.
        JsonObject payment = server.getObjects("payment").get(2);
        assertEquals(61, payment.getAsJsonObject("chemist").get("id").getAsLong());
        assertEquals(3, payment.getAsJsonObject("paymentMethod").get("id").getAsLong());
        // Bank account position 1 must map to account id 8, and the cheque method at position 1 to
        // method id 3.
        assertEquals(8, payment.getAsJsonObject("bankAccount").get("id").getAsLong());
        assertEquals(1250.0, payment.get("amount").getAsDouble(), 0.001);
        assertEquals("Part of December dues", payment.get("note").getAsString());
    }

    @Test
    public void paymentFormShowsEachBankAccountsBankBranchAndNumber() {
        openPaymentForm();
        Spinner accounts = home.findViewById(R.id.spinner_bank_account);
        AppDriver.idleUntil(() -> accounts.getCount() == 3, Duration.ofSeconds(30));

        // Each label joins bank and branch with a comma and then adds the account number after a
        // colon.
        assertEquals("Meghna Bank, Agrabad: 0042-7781", accounts.getItemAtPosition(1));
        assertEquals("Padma Trust Bank, Zindabazar: 7310-0095", accounts.getItemAtPosition(2));
    }

    @Test
    public void paymentFormRefusesAnEmptyAmount() {
        openPaymentForm();
        // Submits with the amount field left empty.
        AppDriver.clickText(root(), "Submit");

        ClaimSteps.waitForDialogText("Enter the amount collected.");
        // No payment/add request may appear, so the empty amount is refused before any call to the
        // server.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("payment/add")));
    }

    /** The chemist's details (as a customer list row opens them), then its menu's "Payment add". */
    private void openPaymentForm() {
        Bundle args = new Bundle();
        // Chemist 61 is the id that the submit test expects on the stored payment.
        args.putLong("CHEMIST_ID", 61L);
        // Navigates straight to the chemist details destination with the same argument a customer
        // list row would pass.
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_chemist_details, args);
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistDetailsFragment, Duration.ofSeconds(30));
        AppDriver.clickText(root(), "Payment add");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof PaymentManageFragment, Duration.ofSeconds(30));
    }
}
