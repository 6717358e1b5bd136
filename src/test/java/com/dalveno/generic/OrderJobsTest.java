package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.dms.DmsOrderDetailsFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Area D, orders from the start: the DMS order list of the "More" menu, its details with approve,
 * the pharma orders, products, stock, samples and campaigns.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/orders.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The window of a shown dialog that says the approval succeeded, or null. */
    private static View successDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.getWindow().getDecorView())
                .filter(v -> AppDriver.visibleTexts(v).contains("Approve successful"))
                .findFirst().orElse(null);
    }

    /** D6, D7: the DMS order list shows the stored order; approved there, it reloads as approved. */
    @Test
    public void dmsOrderIsListedAndApproved() {
        Activity home = AppDriver.home("rep1");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Menu", "Order menu list");
        AppDriver.clickText(root, "City Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DmsOrderDetailsFragment,
                Duration.ofSeconds(20));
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
}
