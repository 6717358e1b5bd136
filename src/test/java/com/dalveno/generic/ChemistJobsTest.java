package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.chemist.ChemistManageFragment;
import com.dalveno.generic.ui.chemist.ChemistSubSegmentManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.chemist2.ChemistListDialogFragment;
import app.entity.Customer;
import app.lantator.LantaTorPresenter;
import app.market.MarketListLoader;
import app.repository.LantaTorCache;
import app.repository.TorbeViaRepository;
import torbevia.list.TorbeViaListPresenter;
import app.repository.ChemistTypeRepository;
import app.repository.MarketRepository;
import chemist.type.ChemistTypeListLoader;

import stubs.server.StandInServer;

/** Chemist jobs from the start, against the stand-in holding seeded chemists. */
@RunWith(RobolectricTestRunner.class)
public class ChemistJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        CustomerSteps.leave(home);
        server.stop();
    }

    private Activity home;

    /** Signs in and keeps the home screen, whose screens the test leaves when it ends. */
    private Activity signIn() {
        home = AppDriver.home("rep1");
        return home;
    }

    /** Signs in, opens the customer tile and reloads, which pages chemist/list into Room. */
    private Activity openChemistList() {
        Activity home = signIn();
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu customer");
        home.findViewById(R.id.add_button).performClick();
        AppDriver.waitForText(root, "City Pharmacy");
        return home;
    }

    /**
     * Loads the chemist types and markets into Room with the loaders and repositories that the
     * sync screen uses, as the sync would before the lists are opened.
     */
    static void syncLookups(Activity home) {
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        boolean[] done = new boolean[2];
        ChemistTypeListLoader types = new ChemistTypeListLoader(home, result -> {
            ChemistTypeRepository.getInstance(db).replaceAll((List) result.getData());
            done[0] = true;
        });
        types.setShowDialog(false);
        types.execute();
        MarketListLoader markets = new MarketListLoader(home, result -> {
            MarketRepository.getInstance(db).saveMarkets((List) result.getData());
            done[1] = true;
        });
        markets.setShowDialog(false);
        markets.execute();
        AppDriver.idleUntil(() -> done[0] && done[1], Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofMillis(500));
    }

    /** The customer tile opens the chemist list; a reload pages chemist/list into Room and lists them. */
    @Test
    public void chemistListShowsStoredChemists() {
        Activity home = openChemistList();
        String shown = AppDriver.visibleTexts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Lake Drugs"));
        // Only approved chemists are listed by default.
        assertFalse(shown, shown.contains("Hill Chemists"));
    }

    /**
     * Text typed into the list's search box narrows the chemists that the sign-in sync stored
     * to those whose names hold it.
     */
    @Test
    public void searchNarrowsChemistList() {
        Activity home = signIn();
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu customer");
        AppDriver.waitForText(root, "City Pharmacy");
        AppDriver.waitForText(root, "Lake Drugs");
        SearchView search = (SearchView) org.robolectric.Shadows.shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("Lake", false);
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("City Pharmacy"), Duration.ofSeconds(10));
        AppDriver.waitForText(root, "Lake Drugs");
    }

    /** Rule: picking a chemist type and a market in the filter narrows the list to what matches both. */
    @Test
    public void filterByTypeAndMarketNarrowsChemistList() {
        Activity home = signIn();
        syncLookups(home);
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu customer");
        home.findViewById(R.id.add_button).performClick();
        AppDriver.waitForText(root, "City Pharmacy");

        DialogFragment dialog = openFilter(home);
        View sheet = dialog.requireDialog().getWindow().getDecorView();
        Spinner type = dialog.getView().findViewById(R.id.chemist_section).findViewById(R.id.spinner);
        selectText(type, "Wholesale");
        selectText(dialog.getView().findViewById(R.id.spinner_market), "North");
        AppDriver.clickText(sheet, home.getString(R.string.common_apply));

        AppDriver.waitForText(root, "North Wholesale");
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("City Pharmacy"), Duration.ofSeconds(10));
        String shown = AppDriver.visibleTexts(root);
        // Lake Drugs is in market 13 (a parent), not North's 3.
        assertFalse(shown, shown.contains("Lake Drugs"));
    }

    /** A pending chemist's row opens its details, whose approve button sends chemist/approve. */
    @Test
    public void pendingChemistApprovalReachesStandIn() {
        Activity home = openChemistList();
        View root = home.getWindow().getDecorView();
        DialogFragment dialog = openFilter(home);
        selectText(dialog.getView().findViewById(R.id.status_section).findViewById(R.id.spinner), "Pending");
        AppDriver.clickText(dialog.requireDialog().getWindow().getDecorView(), home.getString(R.string.common_apply));
        AppDriver.clickText(root, "Hill Chemists");
        AppDriver.waitForText(root, "3 Hill Road");
        AppDriver.clickText(root, home.getString(R.string.common_approve));

        AppDriver.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.customers_chemist_approved));
        JsonObject sent = server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("chemist/approve")).findFirst()
                .map(r -> JsonParser.parseString(r.getBody()).getAsJsonObject()).orElseThrow();
        assertEquals(23, sent.get("Id").getAsLong());
        assertTrue(sent.get("IsApproved").getAsBoolean());
        assertEquals("APPROVED", server.getObjects("chemist").stream()
                .filter(c -> c.get("id").getAsLong() == 23).findFirst().orElseThrow().get("status").getAsString());
    }

    /** A chemist's details menu opens its sub-segment form, whose submit sends chemist/edit for it. */
    @Test
    public void chemistSubSegmentsAreSentForTheChemist() {
        Activity home = openChemistList();
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "City Pharmacy");
        AppDriver.waitForText(root, "1 Main Road");
        AppDriver.clickText(root, home.getString(R.string.menu_sub_segment_manage));
        assertTrue(AppDriver.currentFragment(home) instanceof ChemistSubSegmentManageFragment);
        home.findViewById(R.id.submit_button).performClick();

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("chemist/edit")),
                Duration.ofSeconds(20));
        JsonObject sent = server.getRequests().stream().filter(r -> r.getPath().endsWith("chemist/edit"))
                .findFirst().map(r -> JsonParser.parseString(r.getBody()).getAsJsonObject()).orElseThrow();
        assertEquals(21, sent.get("Id").getAsLong());
    }

    /**
     * A chemist's sub-segment form offers the chemist sub-segments that the sign-in sync
     * stored; the one ticked is sent in chemist/edit for that chemist.
     */
    @Test
    public void tickedSubSegmentIsSentForTheChemist() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/customer-items.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep9");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu customer");
        AppDriver.waitForText(root, "Riverside Pharmacy");
        AppDriver.clickText(root, "Riverside Pharmacy");
        AppDriver.waitForText(root, "5 River Lane");
        AppDriver.clickText(root, home.getString(R.string.menu_sub_segment_manage));
        AppDriver.waitForText(root, "Clinic shop");
        AppDriver.clickText(root, "Hospital shop");
        home.findViewById(R.id.submit_button).performClick();

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("chemist/edit")),
                Duration.ofSeconds(20));
        JsonObject sent = server.getRequests().stream().filter(r -> r.getPath().endsWith("chemist/edit"))
                .findFirst().map(r -> JsonParser.parseString(r.getBody()).getAsJsonObject()).orElseThrow();
        assertEquals(71, sent.get("Id").getAsLong());
        assertEquals(sent.toString(), 93, sent.getAsJsonArray("ChemistSubSegmentList").get(0).getAsJsonObject()
                .getAsJsonObject("SubSegment").get("Id").getAsLong());
    }

    /** A chemist filled in the add form, with a market picked, reaches chemist/add and is stored. */
    @Test
    public void addedChemistReachesStandIn() {
        Activity home = signIn();
        syncLookups(home);
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        CustomerSteps.load(home, l -> new TorbeViaListPresenter(home, l), TorbeViaRepository.getInstance(db)::replaceAll);
        CustomerSteps.load(home, l -> new LantaTorPresenter(home, l), LantaTorCache.getInstance(db)::saveDistributionRoutes);
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu customer");
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));
        View form = AppDriver.currentFragment(home).requireView();
        String[][] texts = {{"et_name", "Moon Pharmacy"}, {"et_address", "9 Moon Road"}, {"et_mobile", "0180000009"},
                {"et_owner_name", "Mr Moon"}, {"et_division", "Dhaka"}, {"et_district", "Gazipur"},
                {"et_thana", "Tongi"}, {"et_union", "Ward 9"}};
        for (String[] text : texts) {
            int id = home.getResources().getIdentifier(text[0], "id", home.getPackageName());
            ((EditText) form.findViewById(id)).setText(text[1]);
        }
        Fragment markets = AppDriver.currentFragment(home).getChildFragmentManager()
                .findFragmentById(R.id.market_fragment_container);
        // The sales centre's only route is preselected (see chemistFormOffersSyncedLookups on the listener).
        selectText(form.findViewById(R.id.torbe_via_layout).findViewById(R.id.spinner), "Dhaka Centre");
        markets.requireView().findViewById(R.id.btn_add).performClick();
        AppDriver.idle(Duration.ofMillis(500));
        DialogFragment picker = (DialogFragment) markets.getChildFragmentManager().getFragments().get(0);
        selectText(picker.requireView().findViewById(R.id.spinner_market), "North");
        picker.requireView().findViewById(R.id.btn_ok).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        home.findViewById(R.id.submit_button).performClick();

        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("chemist/add")),
                Duration.ofSeconds(20));
        JsonObject stored = server.getObjects("chemist").stream()
                .filter(c -> "Moon Pharmacy".equals(c.get("name").getAsString())).findFirst().orElseThrow();
        assertEquals("Tongi", stored.get("thana").getAsString());
        assertEquals(71, stored.getAsJsonObject("lantaTor").get("id").getAsLong());
        assertEquals(3, stored.getAsJsonArray("chemistMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("market").get("id").getAsLong());
    }

    /**
     * Nothing opens the chemist form for editing; opened with TYPE 1 and a stored chemist's id, as
     * the form reads its arguments, it shows the chemist's address in the address input.
     */
    @Test
    public void storedChemistFillsTheEditForm() {
        Activity home = openChemistList();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 21);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_chemist_manage, args);
        AppDriver.idleUntil(() -> home.findViewById(R.id.et_address) != null
                && "1 Main Road".equals(((EditText) home.findViewById(R.id.et_address)).getText().toString()),
                Duration.ofSeconds(20));
    }

    /**
     * The chemist picker (shown by the tour-plan details, outside the chemist screens) lists the chemists
     * of Room, and a tap hands the chemist to its listener and closes it.
     */
    @Test
    public void chemistPickerHandsBackTheTappedChemist() {
        Activity home = openChemistList();
        ChemistListDialogFragment picker = ChemistListDialogFragment.newInstance();
        Customer[] picked = new Customer[1];
        picker.show(((FragmentActivity) home).getSupportFragmentManager(), "chemist");
        picker.setChemistSelectListener(chemist -> picked[0] = chemist);
        AppDriver.idle(Duration.ofMillis(500));
        AppDriver.clickText(picker.requireDialog().getWindow().getDecorView(), "Lake Drugs");
        AppDriver.idleUntil(() -> picked[0] != null, Duration.ofSeconds(10));
        assertEquals(Long.valueOf(22), picked[0].getId());
    }

    /** Rule: the add form refuses a chemist without a name, as validateForm checks, and sends nothing. */
    @Test
    public void chemistWithoutNameIsRefused() {
        Activity home = openChemistList();
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));
        assertTrue(AppDriver.currentFragment(home) instanceof ChemistManageFragment);
        home.findViewById(R.id.submit_button).performClick();

        AppDriver.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.name_select_warning));
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("chemist/add")));
    }

    /**
     * The lookups the chemist form reads: chemist types, TorbeVia sales centres and LantaTor routes
     * go into Room as the sync saves them; the form offers them, and a sales centre narrows the
     * routes to its own.
     */
    @Test
    public void chemistFormOffersSyncedLookups() {
        Activity home = openChemistList();
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        CustomerSteps.load(home, l -> new ChemistTypeListLoader(home, l), ChemistTypeRepository.getInstance(db)::replaceAll);
        CustomerSteps.load(home, l -> new TorbeViaListPresenter(home, l), TorbeViaRepository.getInstance(db)::replaceAll);
        CustomerSteps.load(home, l -> new LantaTorPresenter(home, l), LantaTorCache.getInstance(db)::saveDistributionRoutes);
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));

        View form = AppDriver.currentFragment(home).requireView();
        selectText(form.findViewById(R.id.chemist_type_layout).findViewById(R.id.spinner), "Wholesale");
        Spinner routes = form.findViewById(R.id.lanta_tor_layout).findViewById(R.id.spinner);
        selectText(form.findViewById(R.id.torbe_via_layout).findViewById(R.id.spinner), "Khulna Centre");
        AppDriver.idleUntil(() -> routes.getCount() == 2, Duration.ofSeconds(10));
        assertEquals("Route Beta", String.valueOf(routes.getItemAtPosition(1)));
    }

    /** Opens the chemist list's filter sheet from its menu. */
    private static DialogFragment openFilter(Activity home) {
        Fragment list = AppDriver.currentFragment(home);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AppDriver.idle(Duration.ofMillis(500));
        return (DialogFragment) list.getChildFragmentManager().findFragmentByTag("filter");
    }

    /** Waits for the spinner to offer the text, then selects it. */
    static void selectText(Spinner spinner, String text) {
        AppDriver.idleUntil(() -> spinner.getCount() > 1, Duration.ofSeconds(10));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                AppDriver.idle(Duration.ofMillis(300));
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }
}
