package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SecondaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.dms.DmsOrderDetailsFragment;
import com.dalveno.generic.ui.product.ProductDetailsFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;



import app.campaign.LegacyCampaignListTask;
import app.order2.PrimaryOrderDetailsTask;
import app.order2.PrimaryOrderSubmitTask;
import app.order3.SecondaryOrderLoader;
import app.order3.SecondaryOrderSubmitter;
import app.repository.ProductRepository;

import stubs.server.StandInServer;

/**
 * Orders from the start: the DMS order list of the "More" menu, its details with approve,
 * the pharma orders, products, stock, samples and campaigns.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private StandInServer server;

    /** Starts the stand-in with this seed of src/test/resources/seed. */
    private void startServer(String seed) throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed", seed));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The window of a shown dialog that says the approval succeeded, or null. */
    private static View successDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.getWindow().getDecorView())
                .filter(v -> AppDriver.visibleTexts(v).contains("Approve successful"))
                .findFirst().orElse(null);
    }

    /**
     * The DMS order list shows the stored order, whose details name its maker; approved
     * there, it reloads as approved.
     */
    @Test
    public void dmsOrderIsListedAndApproved() throws Exception {
        startServer("orders.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Order menu list");
        AppDriver.clickText(root, "City Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DmsOrderDetailsFragment,
                Duration.ofSeconds(20));
        AppDriver.waitForText(root, "Created by: Rep Nine");
        AppDriver.clickText(root, "Approve");
        // The reload's progress dialog follows the result dialog, so the latest one may not be it.
        AppDriver.idleUntil(() -> successDialog() != null, Duration.ofSeconds(20));
        View dialog = successDialog();
        assertTrue(server.getObjects("order").get(0).get("isApproved").getAsBoolean());
        // The reloaded order has its decision, so approving is no longer offered.
        AppDriver.clickText(dialog, "OK");
        AppDriver.idleUntil(() -> home.findViewById(R.id.btn_approve).getVisibility() != View.VISIBLE,
                Duration.ofSeconds(20));
        assertEquals(2, server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("api/v1/order/41")).count());
    }

    /** The pharma order list of the "More" menu shows each stored order's chemist and total. */
    @Test
    public void pharmaOrderListShowsStoredOrders() throws Exception {
        startServer("orders_pharma.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Order menu list");
        AppDriver.waitForText(root, "Town Pharmacy");
        AppDriver.waitForText(root, "2026-12-02  250");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pharmaws/order/list")));
    }

    /**
     * Pending count: the dashboard's background refresh counts the orders waiting for approval;
     * the to-do row shows the count and opens the order list.
     */
    @Test
    public void pendingOrderCountAppearsInTheToDoList() throws Exception {
        startServer("orders_pending.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        String shown = AppDriver.waitForText(root, "Approve New To do order");
        assertTrue(shown, shown.contains("\"Approve New To do order\"\nMaterialTextView \"2\""));
        AppDriver.clickText(root, "Approve New To do order");
        AppDriver.waitForText(root, "River Pharmacy");
    }

    /** The campaign list of the "More" menu shows the stored campaigns. */
    @Test
    public void campaignListShowsStoredCampaigns() throws Exception {
        startServer("catalog.json");
        Activity home = AppDriver.home("rep1");
        MoreMenuSteps.open(home, "Menu", "Campaign");
        AppDriver.waitForText(home.getWindow().getDecorView(), "Winter Bonus");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pharmaws/campaign/list")));
    }

    /**
     * Public call: the legacy campaign task asks productCampaign/list; it hands the list to
     * nobody and reports it as missing, as written.
     */
    @Test
    public void legacyCampaignTaskAsksTheProductCampaigns() throws Exception {
        startServer("catalog.json");
        Activity home = AppDriver.home("rep1");
        new LegacyCampaignListTask(home, null).execute();
        ClaimSteps.waitForDialogText("Campaign List");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("productCampaign/list")));
    }

    /** The dashboard's product tile lists the stored products; a row opens its details with its trade price. */
    @Test
    public void productListOpensProductDetails() throws Exception {
        startServer("catalog.json");
        Activity home = AppDriver.home("rep1");
        ProductDTO product = new ProductDTO();
        product.setId(5L);
        product.setName("Paracetamol 500");
        product.setCode("P500");
        product.setTradePrice(12.5);
        // The list offers the commercial products available for order.
        product.setCommercial(true);
        product.setAvailableForOrder(true);
        ProductRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .replaceAll(List.of(product));
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Product");
        AppDriver.clickText(root, "Paracetamol 500");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ProductDetailsFragment,
                Duration.ofSeconds(20));
        AppDriver.waitForText(root, "Paracetamol 500");
        // The trade price goes through the mapper into the `tp` column and back to the details.
        AppDriver.waitForText(root, "12.5");
    }

    /** The stock list of the "More" menu shows the stored stock of each product (all sales centres). */
    @Test
    public void stockListShowsStoredStock() throws Exception {
        startServer("catalog.json");
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Stock");
        AppDriver.waitForText(root, "Paracetamol 500");
        AppDriver.waitForText(root, "40");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().startsWith("/pharmaws/stock/")));
    }

    /** The window of a shown dialog with this text, or null. */
    private static View dialogShowing(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.getWindow().getDecorView())
                .filter(v -> AppDriver.visibleTexts(v).contains(text))
                .findFirst().orElse(null);
    }

    /** Public calls: a primary order's preview comes back; its re-order is stored. */
    @Test
    public void primaryOrderIsPreviewedAndReordered() throws Exception {
        startServer("orders_pharma.json");
        Activity home = AppDriver.home("rep1");
        List<Object> results = new ArrayList<>();
        new PrimaryOrderDetailsTask(home, result -> results.add(result.getData())).requestDetails(new PrimaryOrderDTO());
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(20));
        assertTrue(results.get(0) instanceof PrimaryOrderDTO);

        new PrimaryOrderSubmitTask(home, null).submitOrder(new PrimaryOrderDTO());
        AppDriver.idleUntil(() -> dialogShowing("Return replace add submit successful") != null, Duration.ofSeconds(20));
        assertEquals(1, server.getObjects("primaryOrder").size());
    }

    /** Public calls: a secondary order's details come back; a submitted one is stored. */
    @Test
    public void secondaryOrderIsLoadedAndSubmitted() throws Exception {
        startServer("orders_pharma.json");
        Activity home = AppDriver.home("rep1");
        List<Object> results = new ArrayList<>();
        SecondaryOrderDTO order = new SecondaryOrderDTO();
        order.setId(81L);
        new SecondaryOrderLoader(home, result -> results.add(result.getData())).loadDetails(order);
        AppDriver.idleUntil(() -> results.size() == 1, Duration.ofSeconds(20));
        assertEquals(Long.valueOf(81L), ((SecondaryOrderDTO) results.get(0)).getId());

        new SecondaryOrderSubmitter(home, null).submitOrder(new SecondaryOrderDTO());
        AppDriver.idleUntil(() -> dialogShowing("Return replace add submit successful") != null, Duration.ofSeconds(20));
        assertEquals(1, server.getObjects("secondaryOrder").size());
    }
}
