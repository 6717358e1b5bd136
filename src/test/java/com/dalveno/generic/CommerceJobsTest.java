package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.dalveno.generic.ui.delivery.DeliveryDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import customerreturn.CustomerReturnApprover;
import stubs.server.StandInServer;

/**
 * Invoices, payments, deliveries, returns and targets from the start, against records
 * stored in the stand-in before the run.
 */
@RunWith(RobolectricTestRunner.class)
public class CommerceJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/commerce.json"));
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

    /** Nothing opens a return's approval; the approver is a public call and reports the result. */
    @Test
    public void customerReturnApprovalShowsItsStatus() {
        new CustomerReturnApprover(home, null).approveReturn(new CustomerReturnDTO(), Boolean.TRUE);

        ClaimSteps.waitForDialogText("Return approve success: Status approved");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("customerReturn/approve")));
    }

    /** The DMS invoice list shows the stored invoices; a row opens its details with its product lines. */
    @Test
    public void invoiceListAndDetailsShowStoredInvoice() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Invoice list");
        AppDriver.waitForText(root(), "City Pharmacy");
        AppDriver.clickText(root(), "Riverside Medicals");

        String shown = AppDriver.waitForText(root(), "Azithromycin 250");
        assertTrue(shown, shown.contains("\"AZ250\"") && shown.contains("\"90.00\"") && shown.contains("\"3600.00\""));
        // The unit price shows once, in its own column: not in the code's, nor as the line total.
        assertEquals(shown, 2, shown.split("\"40.00\"", -1).length);
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("api/v1/invoice/14")));
    }

    /**
     * The invoice's payment button opens the payment entry, which offers the due less the
     * payments not yet processed.
     */
    @Test
    public void entryPaymentOffersDueLessUnprocessed() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Invoice list");
        AppDriver.clickText(root(), "Riverside Medicals");
        AppDriver.waitForText(root(), "Azithromycin 250");
        AppDriver.clickText(root(), "Payment add");

        AppDriver.waitForText(root(), "\"2500.0\"");
    }

    /**
     * A payment above the due or without a method is refused, and a valid one is sent for the
     * invoice.
     */
    @Test
    public void paymentForInvoiceIsCheckedAndSent() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Invoice list");
        AppDriver.clickText(root(), "City Pharmacy");
        AppDriver.clickText(root(), "Payment add");
        AppDriver.waitForText(root(), "5400.0");
        EditText amount = home.findViewById(R.id.et_amount);

        amount.setText("6000");
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Invoice due amount less than input validation");

        amount.setText("2000");
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Validation payment method");
        assertEquals(3, server.getObjects("payment").size());

        Spinner methods = home.findViewById(R.id.layout_payment_method).findViewById(R.id.spinner);
        AppDriver.idleUntil(() -> methods.getCount() == 3, Duration.ofSeconds(30));
        methods.setSelection(1);
        AppDriver.idle(Duration.ofMillis(300));
        AppDriver.clickText(root(), "Submit");
        ClaimSteps.waitForDialogText("Payment added successfully");

        JsonObject payment = server.getObjects("payment").get(3);
        assertEquals(11, payment.get("invoiceId").getAsLong());
        assertEquals(2000.0, payment.get("amount").getAsDouble(), 0.001);
        assertEquals(1, payment.get("paymentMethodId").getAsLong());
    }

    /**
     * The payment list's rows open their details, where a waiting payment is approved
     * and another rejected; each decision is stored and reported.
     */
    @Test
    public void waitingPaymentsAreApprovedAndRejected() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Payment list");
        AppDriver.clickText(root(), "Harbour Drug House");
        AppDriver.waitForText(root(), "Cheque for December");
        AppDriver.clickText(root(), "Approve");
        ClaimSteps.waitForDialogText("Approve successful");
        ClaimSteps.clickDialogText("OK");

        AppDriver.clickText(root(), "Maple Chemists");
        AppDriver.waitForText(root(), "Short by one invoice");
        AppDriver.clickText(root(), "Reject");
        ClaimSteps.waitForDialogText("Reject successful");

        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("payment/approve")
                && r.getBody().contains("\"approved\":false") && r.getBody().contains("\"id\":16")));
        assertTrue(server.getObject("payment", 15).get("approved").getAsBoolean());
        assertFalse(server.getObject("payment", 16).get("approved").getAsBoolean());
    }

    /** The invoice and due report lists per user the figures the stand-in returned for the month. */
    @Test
    public void invoiceAndDueReportShowsUsersOfTheMonth() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Invoice and due report");

        String shown = AppDriver.waitForText(root(), "Rep Two (R2)");
        assertTrue(shown, shown.contains("\"12000.0\"") && shown.contains("\"4500.0\"")
                && shown.contains("Rep Three (R3)") && shown.contains("\"1000.0\""));
        String body = lastDueReportBody();
        String firstOfMonth = String.format("%1$tY-%1$tm-01", Calendar.getInstance());
        assertTrue(body, body.contains("\"fromDate\":\"" + firstOfMonth + "\""));
    }

    /** Drilled into a user, the report asks for the user's markets; back asks again for the level above. */
    @Test
    public void invoiceAndDueReportDrillsIntoUserAndBack() {
        ClaimSteps.openMenuTab(home, "Lists");
        AppDriver.clickText(root(), "Invoice and due report");
        AppDriver.clickText(root(), "Rep Two (R2)");
        AppDriver.idleUntil(() -> lastDueReportBody().contains("\"marketIdList\":[31]"), Duration.ofSeconds(20));
        String drilled = lastDueReportBody();

        home.findViewById(R.id.layout_back).performClick();
        AppDriver.idleUntil(() -> !lastDueReportBody().equals(drilled), Duration.ofSeconds(20));
        String back = lastDueReportBody();
        assertTrue(back, back.contains("\"roleIdList\":[2]") && !back.contains("marketIdList"));
    }

    private String lastDueReportBody() {
        return server.getRequests().stream().filter(r -> r.getPath().endsWith("dueReport/invoice_and_due_by_user"))
                .reduce((a, b) -> b).map(r -> r.getBody()).orElse("");
    }

    /**
     * Nothing in the app starts the delivery screen; started with a challan as its extras
     * name, it cancels the challan and shows the status the reload brings.
     */
    @Test
    public void cancelledDeliveryShowsItsStatusAfterReload() {
        CustomerDeliveryChallanDTO challan = new Gson().fromJson(
                "{\"id\": 31, \"deliveryStatus\": \"IN_PROGRESS\"}", CustomerDeliveryChallanDTO.class);
        Activity delivery = AppDriver.launch(new Intent(home, DeliveryDetailsActivity.class)
                .putExtra("IS_PRIMARY", false).putExtra("DELIVERY_DETAILS_KEY", challan));
        View screen = delivery.getWindow().getDecorView();
        AppDriver.waitForText(screen, "Status: IN_PROGRESS");

        AppDriver.clickText(screen, "Cancel delivery");
        ClaimSteps.waitForDialogText("Delivery cancel successful");
        AppDriver.waitForText(screen, "Status: CANCELLED");
        assertEquals("CANCELLED", server.getObject("customerDelivery", 31).get("deliveryStatus").getAsString());
    }

    /**
     * The sales targets screen shows each market's target and achievement of the month, each
     * market's of the day and each product's of the month and of the current quarter.
     */
    @Test
    public void salesTargetsShowMarketTargetAndAchievement() {
        ClaimSteps.openMenuTab(home, "Menu");
        AppDriver.clickText(root(), "Navigation target");

        String shown = AppDriver.waitForText(root(), "North Territory");
        assertTrue(shown, shown.contains("\"50000.0\"") && shown.contains("\"32000.0\""));
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String body = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("marketSalesTarget/list")).findFirst().orElseThrow().getBody();
        assertTrue(body, body.contains("\"Month\":" + month));

        shown = AppDriver.waitForText(root(), "South Territory");
        assertTrue(shown, shown.contains("\"2000.0\"") && shown.contains("\"1500.0\""));
        // The product's target comes back for the month and for the quarter: two rows.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(root()).split("\"Paracetamol 500\"", -1).length == 3,
                Duration.ofSeconds(20));
        assertTrue(AppDriver.visibleTexts(root()).contains("\"9000.0\""));
        body = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("marketProductSalesTarget/listOfQuarter")).findFirst().orElseThrow().getBody();
        int fromMonth = (month - 1) / 3 * 3 + 1;
        assertTrue(body, body.contains("\"FromMonth\":" + fromMonth) && body.contains("\"ToMonth\":" + (fromMonth + 2)));
    }
}
