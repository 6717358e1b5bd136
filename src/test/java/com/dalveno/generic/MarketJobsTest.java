package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.market.MarketManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;

import stubs.server.StandInServer;

/** Market jobs from the start, against the stand-in holding the markets of seed/markets.json. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/markets.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The menu's market entry lists the markets that the sign-in sync stored from market/list. */
    @Test
    public void marketListShowsSyncedMarkets() {
        Activity home = AppDriver.home("rep1");
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_market));
        String shown = AppDriver.waitForText(CustomerSteps.root(home), "North");
        assertTrue(shown, shown.contains("South") && !shown.contains("North Lake"));
    }

    /** The market list's filter narrows it to the markets under the market picked there. */
    @Test
    public void marketFilterListsMarketsUnderPickedOne() {
        Activity home = AppDriver.home("rep1");
        View root = CustomerSteps.root(home);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_market));
        AppDriver.waitForText(root, "South");
        Fragment list = AppDriver.currentFragment(home);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(500));
        DialogFragment filter = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("market_filter");
        CustomerSteps.selectText(filter.requireView().findViewById(R.id.spinner_market), "North");
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        AppDriver.waitForText(root, "North Lake");
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("South"), Duration.ofSeconds(10));
    }

    /** The filter opens for a user whose role has no market level, with a row per level. */
    @Test
    public void marketFilterOpensForRoleWithoutLevel() throws Exception {
        server.stop();
        server = new StandInServer().start(AppDriver.seedWithoutMarketLevel("src/test/resources/seed/markets.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep1");
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_market));
        AppDriver.waitForText(CustomerSteps.root(home), "South");
        Fragment list = AppDriver.currentFragment(home);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(500));
        DialogFragment filter = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("market_filter");
        AppDriver.waitForText(filter.requireView(), "Territory:");
    }

    /**
     * The market list's add button opens the market form; a market named, coded and placed
     * under a parent of the level above the user's lowest reaches market/add with that parent and
     * the lowest level, is read back by its id and reported saved.
     */
    @Test
    public void marketAddedFromListReachesStandIn() {
        Activity home = AppDriver.home("rep1");
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_market));
        AppDriver.waitForText(CustomerSteps.root(home), "North");
        home.findViewById(R.id.add_button).performClick();
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof MarketManageFragment, Duration.ofSeconds(10));
        View form = AppDriver.currentFragment(home).requireView();
        ((EditText) form.findViewById(R.id.et_name)).setText("East");
        ((EditText) form.findViewById(R.id.et_code)).setText("E");
        CustomerSteps.selectText(form.findViewById(R.id.spinner_market), "North");
        form.findViewById(R.id.btn_submit).performClick();

        String saved = home.getString(R.string.market_submit_successful);
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.visibleTexts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(saved), Duration.ofSeconds(20));
        JsonObject stored = server.getObjects("market").stream()
                .filter(m -> "East".equals(m.get("name").getAsString())).findFirst().orElseThrow();
        assertEquals(3, stored.getAsJsonObject("parent").get("id").getAsLong());
        assertEquals(2, stored.getAsJsonObject("marketLevel").get("id").getAsLong());
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("market/" + stored.get("id").getAsLong())));
    }
}
