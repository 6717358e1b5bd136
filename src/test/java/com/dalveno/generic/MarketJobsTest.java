package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;

import app.market.MarketAddLoader;
import app.market.MarketDetailsLoader;
import app.market.MarketListLoader;
import app.repository.MarketRepository;
import stubs.server.StandInServer;

/** Area B market jobs (B19, B20) from the start, against the stand-in holding seeded markets. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** B20: the menu's market entry lists the markets synced from market/list. */
    @Test
    public void marketListShowsSyncedMarkets() {
        Activity home = AppDriver.home("rep1");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        CustomerSteps.load(home, l -> new MarketListLoader(home, l), MarketRepository.getInstance(db)::saveMarkets);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.menu_market));
        String shown = AppDriver.waitForText(CustomerSteps.root(home), "North");
        assertTrue(shown, shown.contains("South"));
    }

    /**
     * B19: the market form's tasks (the form has no entry in the app): MarketAddLoader stores a
     * market and gets its id, MarketDetailsLoader reads it back by that id.
     */
    @Test
    public void addedMarketIsReadBack() {
        Activity home = AppDriver.home("rep1");
        MarketDTO market = new MarketDTO();
        market.setName("East");
        market.setCode("E");
        Object[] id = new Object[1];
        new MarketAddLoader(home, result -> id[0] = result.getData()).addMarket(market);
        AppDriver.idleUntil(() -> id[0] != null, Duration.ofSeconds(20));

        Object[] details = new Object[1];
        new MarketDetailsLoader(home, result -> details[0] = result.getData()).loadMarket((Long) id[0]);
        AppDriver.idleUntil(() -> details[0] != null, Duration.ofSeconds(20));
        assertEquals("East", ((MarketDTO) details[0]).getName());
    }
}
