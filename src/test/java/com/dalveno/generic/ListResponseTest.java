/*
 * Robolectric tests that run list tasks directly against a StandInServer seeded from lists.json,
 * using a LoginActivity as the tasks' context. Each task's listener appends its result to the
 * shared results list, and waitForResults waits for an exact count. The product test checks that
 * pages follow the reply's totals and that the pharma request uses capitalised keys such as
 * "PageNumber". The DMS test checks the invoice path and its lower-camel "pageNumber".
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.dms.InvoiceListTask;
import app.product.ProductListTask;
import app.task.TaskResult;
import stubs.server.ReceivedRequest;
import stubs.server.StandInServer;

/**
 * List replies of both namings reach a task's listener with their items, and a list task steps
 * through the pages the reply reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ListResponseTest {

    private StandInServer server;
    /**
     * Results are kept in delivery order, so index 0 is the first reply and index 1 the second.
     */
    private final List<TaskResult<?>> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/lists.json"));
        AppDriver.useServer(server);
        // setup() takes the activity through create, start and resume, so it can serve as a task's
        // context without a sign-in.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void waitForResults(int count) {
        // Waits for the exact number of replies, so a test cannot read an index that has not yet
        // arrived.
        AppDriver.idleUntil(() -> results.size() == count, Duration.ofSeconds(20));
    }

    private List<String> productNames(int index) {
        ProductListResponseData data = (ProductListResponseData) results.get(index).getData();
        return data.getContent().stream().map(ProductDTO::getName).collect(Collectors.toList());
    }

    @Test
    public void pharmaListPagesThroughTheReplyPages() {
        ProductListTask task = new ProductListTask(activity, results::add);
        // With page size 2 and 3 products stored, the pages hold 2 items and then 1.
        task.setPageSize(2);

        task.reset();
        task.execute();
        waitForResults(1);
        assertEquals(List.of("Alpha", "Beta"), productNames(0));
        // totalElements reports all 3 products even though this page holds only 2.
        assertEquals(Integer.valueOf(3), ((ProductListResponseData) results.get(0).getData()).getTotalElements());

        task.reset();
        task.execute();
        waitForResults(2);
        assertEquals(List.of("Gamma"), productNames(1));
        // The most recent request is the second page's, which must ask for PageNumber 1.
        ReceivedRequest second = server.getRequests().get(server.getRequests().size() - 1);
        assertTrue(second.getBody(), second.getBody().contains("\"PageNumber\":1"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dmsListReachesListenerInFieldNaming() {
        InvoiceListTask task = new InvoiceListTask(activity, results::add);
        // Page 0 with size 10 fits the single stored invoice in one reply.
        task.setPage(0);
        task.setPageSize(10);
        task.execute();
        waitForResults(1);

        // The DMS reply reaches the listener as a plain list of invoices.
        List<InvoiceListDto> invoices = (List<InvoiceListDto>) results.get(0).getData();
        assertEquals(1, invoices.size());
        // A delta of 0.001 is allowed for the double comparison.
        assertEquals(120.5, invoices.get(0).getNetPayable(), 0.001);
        ReceivedRequest request = server.getRequests().get(server.getRequests().size() - 1);
        assertEquals("/dms/api/v1/invoice/list", request.getPath());
        assertTrue(request.getBody(), request.getBody().contains("\"pageNumber\":0"));
    }
}
