/*
 * Calls the customer and customer-type REST endpoints directly through Retrofit interfaces built
 * from the signed-in home screen, against a server loaded from customers.json before each test and
 * stopped after it. Each test signs in with AppDriver.home, creates the API from ApiFactory, runs
 * calls synchronously through call, and checks the response body or the server's stored objects.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Path;

import app.api.CustomerApi;
import app.api.CustomerTypeApi;
import app.menu.ApiFactory;
import retrofit2.Call;
import stubs.server.StandInServer;

/**
 * The customer calls, which nothing in the app calls (public calls), against the stand-in
 * holding the records of seed/customers.json.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/customers.json"));
        // Given to AppDriver before any test signs in, since every test reaches the app through
        // AppDriver.
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** customer/add stores a customer, customer/{id} reads it back and customer/edit changes it in place. */
    @Test
    public void addedCustomerIsReadBackAndEdited() throws IOException {
        Activity home = AppDriver.home("rep1");
        CustomerApi api = ApiFactory.createPharmaApi(home).create(CustomerApi.class);
        CustomerDTO customer = new CustomerDTO();
        customer.setCustomerName("Star Traders");
        // The id assigned by the add is what the read and the edit below use.
        Long id = call(api.addCustomer(customer)).getData().getId();
        assertEquals("Star Traders", call(api.getCustomerDetails(id)).getData().getCustomer().getCustomerName());

        // Setting the returned id on the same DTO makes the edit target the stored record; the
        // size check below shows that no second customer was added.
        customer.setId(id);
        customer.setCustomerName("Star Traders Ltd");
        call(api.editCustomer(customer));
        assertEquals(1, server.getObjects("customer").size());
        // Read from the server's stored JSON rather than through the API, so the check does not
        // depend on the read call.
        assertEquals("Star Traders Ltd", server.getObject("customer", id).get("customerName").getAsString());
    }

    /** customerType/list answers with the stored customer types. */
    @Test
    public void customerTypesAreListed() throws IOException {
        Activity home = AppDriver.home("rep1");
        CustomerTypeApi api = ApiFactory.createPharmaApi(home).create(CustomerTypeApi.class);
        String types = call(api.listCustomerTypes(new SearchCriteriaDTO())).getData().getContent().toString();
        // The whole list's text is the failure message, so a miss shows what came back.
        assertTrue(types, types.contains("Distributor") && types.contains("Hospital"));
    }

    /**
     * Runs on the test thread; Retrofit gives a null body for a non-2xx answer, so a chained
     * getData then fails with a NullPointerException.
     */
    private static <T> T call(Call<T> call) throws IOException {
        return call.execute().body();
    }
}
