/*
 * Opens the order summary from the Reports tab and checks that its per-chemist, per-product and
 * total tabs show the figures the server computed from the seeded orders. A StandInServer is
 * started fresh from payments.json before the test and stopped after it.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;

import stubs.server.StandInServer;

/**
 * The order summary from the Reports tab: its tabs show the figures the stand-in computed from the
 * stored orders, by chemist, by product and in total.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSummaryJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/payments.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reportsTabOrderSummaryShowsFiguresOfTheStoredOrders() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Reports", "Order");

        // The totals must agree across tabs: 2 orders for 2500.25 plus 1 order for 450 gives the 3
        // orders and 2950.25 checked on the Order amount tab.
        AppDriver.waitForText(root, "Green Leaf Pharmacy: 2 orders, 2500.25");
        AppDriver.waitForText(root, "Riverside Medicals: 1 orders, 450");
        AppDriver.clickText(root, "Product");
        AppDriver.waitForText(root, "Zentrax 20 mg: 20");
        AppDriver.waitForText(root, "Coravel Syrup: 8");
        AppDriver.clickText(root, "Order amount");
        AppDriver.waitForText(root, "Order amount: 3 orders, 2950.25");
        // Confirms that the figures came from the summaryByChemist endpoint.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("order/summaryByChemist")));
    }
}
