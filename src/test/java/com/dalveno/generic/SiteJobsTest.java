/*
 * Drives the site screens end to end under Robolectric, against a StandInServer started from the
 * customers seed before each test and stopped after it. Most tests begin with openSiteList, which
 * signs in, saves the site, site type and owner type lists into Room through their repositories,
 * then opens the site list. From there the tests work the list, its filter, a site's details and
 * location screen, and the add form. They check what the screen shows, what requests the server
 * received and which objects it stored.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.site.SiteAddFragment;
import com.dalveno.generic.ui.site.SiteUpdateLocationFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.contacttype.ContactTypeLoader;
import app.repository.ContactTypeRepository;
import app.repository.SiteCacheRepository;
import app.repository.SubSegmentRepository;
import app.subsegment.SubSegmentListLoader;
import app.repository.SiteOwnerTypeCache;
import app.repository.SiteTypeRepository;
import app.site2.SiteListLoader;
import app.site.SiteFilterViewModel;
import app.site.SiteLocationViewModel;
import app.siteowner.SiteOwnerTypeLoader;
import app.sitetype.SiteTypeListPresenter;
import stubs.server.StandInServer;

/** Site jobs from the start, against the stand-in holding seeded sites. */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The seed path is relative to the directory the tests run in. The seed supplies the
        // sites, types and markets the assertions below name.
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        // Hands the server to AppDriver before any screen starts, so later driver calls use it.
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        // Stopping after every test lets the next test start its own server from the same seed.
        server.stop();
    }

    /** Signs in, loads sites, site types and owner types into Room as the sync does, opens the site list. */
    private Activity openSiteList() {
        // Signs in as rep1 and returns the home activity, whose application supplies the Room
        // database.
        Activity home = AppDriver.home("rep1");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        // Each load builds a loader around the listener l and passes its result to the
        // repository's save method. All three lists are saved before the menu opens, so the list,
        // filter and form can read them from Room.
        CustomerSteps.load(home, l -> new SiteListLoader(home, l), SiteCacheRepository.getInstance(db)::saveAll);
        CustomerSteps.load(home, l -> new SiteTypeListPresenter(home, l), SiteTypeRepository.getInstance(db)::saveAll);
        CustomerSteps.load(home, l -> new SiteOwnerTypeLoader(home, l), SiteOwnerTypeCache.getInstance(db)::saveSiteOwnerTypes);
        CustomerSteps.openMenuEntry(home, home.getString(R.string.dashboard_menu_site));
        // Returning only once "River Clinic" shows means callers start from a filled list.
        AppDriver.waitForText(CustomerSteps.root(home), "River Clinic");
        return home;
    }

    /** The menu's site entry lists the sites synced from site/list. */
    @Test
    public void siteListShowsSyncedSites() {
        Activity home = openSiteList();
        // openSiteList already waited for "River Clinic", so this checks that the second seeded
        // site shows as well.
        assertTrue(AppDriver.visibleTexts(CustomerSteps.root(home)).contains("Town Hospital"));
    }

    /** The filter's site type narrows the list to the sites of that type. */
    @Test
    public void siteFilterByTypeNarrowsList() {
        Activity home = openSiteList();
        View root = CustomerSteps.root(home);
        // Calls the fragment's menu handler directly with a RoboMenuItem that carries the filter
        // id, so no toolbar menu has to be rendered.
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        // Gives the filter dialog time to be added before it is looked up.
        AppDriver.idle(Duration.ofMillis(500));
        // The dialog is found by its "filter" tag in the list fragment's child fragment manager.
        // If nothing is there, or it is not a DialogFragment, the next lines fail.
        DialogFragment filter = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("filter");
        CustomerSteps.selectText(filter.requireView().findViewById(R.id.layout_group).findViewById(R.id.spinner), "Clinic site");
        filter.requireView().findViewById(R.id.btn_apply).performClick();
        // The filter counts as applied once "Town Hospital" is gone. "River Clinic" must still
        // show, so it is of the "Clinic site" type and the other site is not.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Town Hospital"), Duration.ofSeconds(10));
        AppDriver.waitForText(root, "River Clinic");
    }

    /**
     * A site row opens its details and menu; its location entry opens the location
     * screen, whose submit sends the site's new position to site/updateLocation. (Play services
     * has no host here, so the position is handed to the screen's view model.)
     */
    @Test
    public void siteLocationUpdatedFromDetailsMenu() {
        Activity home = openSiteList();
        View root = CustomerSteps.root(home);
        AppDriver.clickText(root, "River Clinic");
        // Waiting for the site's phone number means its details have loaded before the menu entry
        // is clicked.
        AppDriver.waitForText(root, "0170000031");
        AppDriver.clickText(root, home.getString(R.string.menu_site_update_location));
        assertTrue(AppDriver.currentFragment(home) instanceof SiteUpdateLocationFragment);
        AppDriver.waitForText(root, "River Clinic");
        // A ViewModelProvider scoped to the current fragment returns the SiteLocationViewModel
        // kept for that fragment, so the values set here are the ones the submit reads.
        SiteLocationViewModel location = new ViewModelProvider(AppDriver.currentFragment(home)).get(SiteLocationViewModel.class);
        location.setLatitude(23.5);
        location.setLongitude(90.25);
        home.findViewById(R.id.submit_button).performClick();

        // Waits until the app has called site/updateLocation, then reads the stored site from the
        // server.
        AppDriver.idleUntil(() -> server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("site/updateLocation")),
                Duration.ofSeconds(20));
        // Picks the stored site with id 31. orElseThrow fails the test if the server holds no such
        // site.
        JsonObject stored = server.getObjects("site").stream()
                .filter(s -> s.get("id").getAsLong() == 31).findFirst().orElseThrow();
        // A delta of 0.0 asks for the exact latitude set above. The unchanged name shows the
        // update kept the site's other fields.
        assertEquals(23.5, stored.get("latitude").getAsDouble(), 0.0);
        assertEquals("River Clinic", stored.get("name").getAsString());
    }

    /** The lookups the site form reads: the synced site types and owner types are offered by its spinners. */
    @Test
    public void siteFormOffersSyncedTypes() {
        Activity home = openSiteList();
        // Opens the add form through the fragment's menu handler with the add item's id.
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));
        View form = AppDriver.currentFragment(home).requireView();
        // Each spinner sits inside an included layout, so it is found by the layout's id first.
        // Selecting the seeded names succeeds only if the synced lists reached the form.
        CustomerSteps.selectText(form.findViewById(R.id.layout_site_type).findViewById(R.id.spinner), "Clinic site");
        CustomerSteps.selectText(form.findViewById(R.id.layout_owner_type).findViewById(R.id.spinner), "Public");
    }

    /** The sub-segment and contact type loaders' lists reach Room through the repositories the sync saves them with. */
    @Test
    public void subSegmentsAndContactTypesReachRoom() {
        // Syncs no site data; only the two lists under test are loaded.
        Activity home = AppDriver.home("rep1");
        AppDatabase db = ((DalveNoApplication) home.getApplication()).getDatabase();
        SubSegmentRepository subSegments = SubSegmentRepository.getInstance(db);
        ContactTypeRepository contactTypes = ContactTypeRepository.getInstance(db);
        CustomerSteps.load(home, l -> new SubSegmentListLoader(home, l), subSegments::replaceAll);
        CustomerSteps.load(home, l -> new ContactTypeLoader(home, l), contactTypes::saveContactTypes);
        // The observers are lambdas and cannot assign locals, so each writes its list into one
        // slot of this array.
        List<?>[] rows = new List<?>[2];
        // Segment 8 is one segment of the seed; only its sub-segments are observed.
        subSegments.getBySegment(8L).observeForever(list -> rows[0] = list);
        contactTypes.getAllContactTypes().observeForever(list -> rows[1] = list);
        // The test has no asserts; this wait is its check. Segment 8 must yield two sub-segments,
        // and the contact types two rows.
        AppDriver.idleUntil(() -> rows[0] != null && rows[0].size() == 2 && rows[1] != null && rows[1].size() == 2,
                Duration.ofSeconds(10));
    }

    /** Rule: the add form refuses a site without its required fields, as its check says, and sends nothing. */
    @Test
    public void siteWithoutRequiredFieldIsRefused() {
        Activity home = openSiteList();
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));
        // Checks that the add item opened SiteAddFragment before the empty form is submitted.
        assertTrue(AppDriver.currentFragment(home) instanceof SiteAddFragment);
        home.findViewById(R.id.btn_submit).performClick();
        AppDriver.idle(Duration.ofMillis(500));
        // The toast must be the name warning: with every field empty, that is the message the
        // form's check shows.
        assertEquals(home.getString(R.string.name_select_warning), ShadowToast.getTextOfLatestToast());
        // No site/add request may have been sent for the refused form.
        assertFalse(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("site/add")));
    }

    /**
     * A site filled in the add form, with its type, owner type, market, photo and position, reaches
     * site/add and is stored; the form reports it saved and reads it back by its id.
     */
    @Test
    public void siteAddedInFormReachesStandIn() throws Exception {
        Activity home = openSiteList();
        AppDriver.currentFragment(home).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AppDriver.idle(Duration.ofMillis(500));
        View form = AppDriver.currentFragment(home).requireView();
        ((EditText) form.findViewById(R.id.et_name)).setText("Lake Clinic");
        ((EditText) form.findViewById(R.id.et_code)).setText("S33");
        ((EditText) form.findViewById(R.id.et_address)).setText("9 Lake Road");
        ((EditText) form.findViewById(R.id.layout_mobile).findViewById(R.id.et_value)).setText("0170000033");
        ((EditText) form.findViewById(R.id.et_owner_name)).setText("Dr Karim");
        ((EditText) form.findViewById(R.id.layout_owner_mobile).findViewById(R.id.et_value)).setText("0180000033");
        ((EditText) form.findViewById(R.id.layout_owner_email).findViewById(R.id.et_value)).setText("karim@example.com");
        // Site type, owner type and market are picked by their seeded names. The asserts below
        // check the ids these map to.
        CustomerSteps.selectText(form.findViewById(R.id.layout_site_type).findViewById(R.id.spinner), "Clinic site");
        CustomerSteps.selectText(form.findViewById(R.id.layout_owner_type).findViewById(R.id.spinner), "Public");
        CustomerSteps.selectText(form.findViewById(R.id.spinner_market), "North");
        // A temporary PNG, so the photo the form receives is a real image file.
        File photo = File.createTempFile("site", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 20 by 20 ARGB bitmap, compressed at quality 100, gives a small file that decodes
            // as a PNG.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery button starts an activity for a result. Robolectric records it rather than
        // running it.
        form.findViewById(R.id.btn_gallery).performClick();
        // Takes the recorded request so the result can be answered to that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Delivers RESULT_OK with the temp file's Uri, as if the user had picked that photo.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle(Duration.ofMillis(500));
        // Play services has no host here, so the location fix is handed to the form's view model.
        SiteFilterViewModel position = new ViewModelProvider(AppDriver.currentFragment(home)).get(SiteFilterViewModel.class);
        // The asserts below expect 23.75 as the stored latitude and 90.4 as the longitude.
        position.setMinValue(23.75);
        position.setMaxValue(90.4);
        form.findViewById(R.id.btn_submit).performClick();

        // The list shows two seeded sites, so a third stored object means the add arrived, at
        // index 2.
        AppDriver.idleUntil(() -> server.getObjects("site").size() == 3, Duration.ofSeconds(20));
        JsonObject stored = server.getObjects("site").get(2);
        assertEquals("Lake Clinic", stored.get("name").getAsString());
        assertEquals("Dr Karim", stored.get("ownerName").getAsString());
        assertEquals(23.75, stored.get("latitude").getAsDouble(), 0.0);
        assertEquals(90.4, stored.get("longitude").getAsDouble(), 0.0);
        // 2 is the id of the seeded "Clinic site" type chosen above.
        assertEquals(2, stored.getAsJsonObject("siteType").get("id").getAsLong());
        // The first entry of siteMarketList must wrap the market "North", whose seeded id is 3.
        assertEquals(3, stored.getAsJsonArray("siteMarketList").get(0).getAsJsonObject()
                .getAsJsonObject("market").get("id").getAsLong());
        // The read back is seen as a request whose path ends in "site/" plus the id the server
        // gave the new site.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("site/" + stored.get("id").getAsLong())), Duration.ofSeconds(10));
    }
}
