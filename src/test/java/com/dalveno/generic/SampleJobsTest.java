package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.ProductDTO;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.repository.ProductRepository;

import stubs.server.StandInServer;

/**
 * The samples (VeldeTro) from the start: stock list and usage report from the
 * "More" menu, the allocations from the dashboard card; the visit form's sample picker with
 * the stock; against records stored in the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleJobsTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/samples.json"));
        AppDriver.useServer(server);
        home = AppDriver.home("rep1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The sample stock list shows the stored sample and its quantity. */
    @Test
    public void sampleStockListShowsStoredSamples() {
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Sample stock");
        String shown = AppDriver.waitForText(root, "25.0");
        assertTrue(shown, shown.contains("Paracetamol 500"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pharmaws/veldeTro/list")));
    }

    /** A pending allocation approved from its row is stored as approved and leaves the list on reload. */
    @Test
    public void allocationApprovedLeavesThePendingList() {
        View root = home.getWindow().getDecorView();
        AppDriver.idleUntil(() -> home.findViewById(R.id.allocated_sample_card) != null, Duration.ofSeconds(30));
        home.findViewById(R.id.allocated_sample_card).performClick();
        AppDriver.waitForText(root, "25.0");
        AppDriver.clickText(root, "Approve");
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .filter(r -> r.getPath().endsWith("veldeTro/allocationList")).count() >= 2, Duration.ofSeconds(20));
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("25.0"), Duration.ofSeconds(20));
        assertEquals("APPROVED", server.getObject("veldeTro", 91).get("status").getAsString());
    }

    /** The usage report shows each product's allocated, used and remaining samples. */
    @Test
    public void usageReportShowsAllocatedUsedAndRemaining() {
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Sample stock usage");
        String shown = AppDriver.waitForText(root, "Cough Syrup");
        assertTrue(shown, shown.contains("30.0") && shown.contains("12.0") && shown.contains("18.0"));
    }

    /** The visit form's sample button fetches the sample stock and opens the picker with it. */
    @Test
    public void visitSamplePickerShowsProductsWithStock() {
        ProductDTO product = new ProductDTO();
        product.setId(5L);
        product.setName("Paracetamol 500");
        product.setCode("P500");
        product.setSample(true);
        ProductRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .replaceAll(List.of(product));
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Menu doctor");
        home.findViewById(R.id.refresh_button).performClick();
        AppDriver.clickText(root, "Dr Amina Rahman");
        AppDriver.clickText(root, "Doctor menu doctor visit create");
        AppDriver.idleUntil(() -> home.findViewById(R.id.sample_button) != null, Duration.ofSeconds(10));
        AppDriver.idle(Duration.ofMillis(500));
        home.findViewById(R.id.sample_button).performClick();

        DialogFragment[] picker = new DialogFragment[1];
        AppDriver.idleUntil(() -> (picker[0] = (DialogFragment) AppDriver.currentFragment(home)
                .getChildFragmentManager().findFragmentByTag("sample_product")) != null, Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofMillis(500));
        String shown = AppDriver.visibleTexts(picker[0].requireDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Paracetamol 500") && shown.contains("25"));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pharmaws/veldeTro/list")));
    }
}
