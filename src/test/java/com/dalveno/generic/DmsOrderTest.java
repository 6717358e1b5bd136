package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.customer.ChemistListFragment;
import com.dalveno.generic.ui.dms.DmsOrderManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.os.Bundle;

import androidx.navigation.Navigation;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.order.ui.OrderEntryViewModel;
import app.repository.ProductRepository;
import stubs.server.StandInServer;

/**
 * DMS orders from the start: the add button of the home screen, its "add order" entry,
 * the chemist list and the DMS order form.
 */
@RunWith(RobolectricTestRunner.class)
public class DmsOrderTest {

    private StandInServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/dms_order.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        // The database is one per process: this test's screens, still open under Robolectric,
        // would follow the next test's tables (a market list changing under its spinner).
        if (home != null) {
            FragmentManager manager = ((FragmentActivity) home).getSupportFragmentManager();
            manager.beginTransaction().remove(manager.findFragmentById(R.id.my_nav_host_fragment))
                    .commitNowAllowingStateLoss();
        }
        server.stop();
    }

    /** The window of the dialog shown last. */
    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Signs in, stores the product list and opens the DMS order form of the seeded chemist. */
    private Activity openOrderForm() {
        Activity home = this.home = AppDriver.home("rep1");
        ProductDTO product = new ProductDTO();
        product.setId(5L);
        product.setName("Paracetamol 500");
        product.setCode("P500");
        product.setCommercial(true);
        product.setAvailableForOrder(true);
        ProductDTO priced = new ProductDTO();
        priced.setId(8L);
        priced.setName("Cefixime 200");
        priced.setCode("CFX200");
        priced.setCommercial(true);
        priced.setAvailableForOrder(true);
        ProductRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .replaceAll(List.of(product, priced));
        home.findViewById(R.id.fab_add).performClick();
        AppDriver.clickText(dialogOf(((FragmentActivity) home).getSupportFragmentManager(), "Dialog"), "Dialog add order");
        View root = home.getWindow().getDecorView();
        // The chemist list reads the device's copy; its add button reloads it from the backend.
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistListFragment
                && AppDriver.currentFragment(home).isResumed(), Duration.ofSeconds(20));
        home.findViewById(R.id.add_button).performClick();
        AppDriver.clickText(root, "City Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DmsOrderManageFragment,
                Duration.ofSeconds(20));
        // The form offers the stored products once it has read them.
        AutoCompleteTextView search = home.findViewById(R.id.product_search_text);
        AppDriver.idleUntil(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0,
                Duration.ofSeconds(20));
        return home;
    }

    /** The root view of a dialog fragment that the current screen shows under this tag. */
    private static View dialogOf(Activity home, String tag) {
        return dialogOf(AppDriver.currentFragment(home).getChildFragmentManager(), tag);
    }

    /** The root view of the dialog fragment that this manager shows under this tag. */
    private static View dialogOf(FragmentManager manager, String tag) {
        Fragment[] found = new Fragment[1];
        AppDriver.idleUntil(() -> (found[0] = manager.findFragmentByTag(tag)) != null
                && ((DialogFragment) found[0]).getDialog() != null, Duration.ofSeconds(20));
        return ((DialogFragment) found[0]).requireDialog().getWindow().getDecorView();
    }

    /** Types the quantity into the quantity dialog shown last and presses OK. */
    private static void enterQuantity(String quantity) {
        View dialog = latestDialog();
        EditText field = findEditText(dialog);
        field.setText(quantity);
        AppDriver.clickText(dialog, "OK");
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses cash, picks the product with this quantity in the depot-stock dialog and waits for its pricing. */
    private void addProduct(Activity home, String quantity) {
        addProduct(home, "Paracetamol 500", quantity);
    }

    /** Chooses cash, picks this product with this quantity in the depot-stock dialog and waits for its pricing. */
    private void addProduct(Activity home, String name, String quantity) {
        home.findViewById(R.id.radio_cash).performClick();
        home.findViewById(R.id.add_product_button).performClick();
        View products = dialogOf(home, "product");
        // The depot's stock is shown as the dialog opens, without pressing Clear.
        AppDriver.waitForText(products, "\"(50)\"");
        AppDriver.clickText(products, name);
        enterQuantity(quantity);
        products.findViewById(R.id.btn_confirm).performClick();
        // The pricing request may be sent before the dialog's dismissal has run.
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("api/v1/order/preview"))
                && AppDriver.currentFragment(home).getChildFragmentManager().findFragmentByTag("product") == null,
                Duration.ofSeconds(20));
    }

    /** The form picks the chemist's single market; a cash order of one product is submitted. */
    @Test
    public void dmsOrderIsPricedConfirmedAndSubmitted() {
        Activity home = openOrderForm();
        Spinner markets = home.findViewById(R.id.spinner);
        AppDriver.idleUntil(() -> "Market North".equals(markets.getSelectedItem()), Duration.ofSeconds(20));

        addProduct(home, "10");

        home.findViewById(R.id.btn_checkout).performClick();
        View preview = dialogOf(home, "preview");
        AppDriver.idle(Duration.ofSeconds(1));
        preview.findViewById(R.id.confirm_button).performClick();
        AppDriver.idleUntil(() -> !server.getObjects("order").isEmpty(), Duration.ofSeconds(20));

        JsonObject order = server.getObjects("order").get(0);
        assertEquals(21, order.get("chemistId").getAsLong());
        assertEquals(31, order.get("marketId").getAsLong());
        assertEquals("CASH", order.get("saleType").getAsString());
        JsonObject line = order.getAsJsonArray("lineItems").get(0).getAsJsonObject();
        assertEquals(5, line.get("productId").getAsLong());
        assertEquals(10.0, line.get("quantity").getAsDouble(), 0.0);
    }

    /** A quantity changed in the product dialog and closed without confirming leaves the form's line as it was. */
    @Test
    public void closedProductDialogKeepsTheLine() {
        Activity home = openOrderForm();
        addProduct(home, "10");
        home.findViewById(R.id.add_product_button).performClick();
        View products = dialogOf(home, "product");
        AppDriver.waitForText(products, "\"(50)\"");
        AppDriver.clickText(products, "Paracetamol 500");
        enterQuantity("3");
        ((DialogFragment) AppDriver.currentFragment(home).getChildFragmentManager().findFragmentByTag("product")).dismiss();
        AppDriver.idle(Duration.ofMillis(300));
        OrderEntryViewModel form = new ViewModelProvider(AppDriver.currentFragment(home)).get(OrderEntryViewModel.class);
        assertEquals(10.0, form.getOrderItems().getValue().get(0).getUnitPrice(), 0.0);
    }

    /** The form's save, preview and discard buttons show their words. */
    @Test
    public void formButtonsShowTheirWords() {
        Activity home = openOrderForm();
        String shown = AppDriver.visibleTexts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"Save\"") && shown.contains("\"Preview\"")
                && shown.contains("\"Discard\""));
    }

    /**
     * The preview prices the form's line from the stored product's price: the preview dialog
     * shows its unit price and line total, and the form the order's total.
     */
    @Test
    public void previewPricesTheLinesFromTheProducts() {
        Activity home = openOrderForm();
        addProduct(home, "Cefixime 200", "4");
        View root = home.getWindow().getDecorView();
        // The order's total, 4 at 12.5.
        AppDriver.waitForText(root, "Tk. 50.00");

        home.findViewById(R.id.btn_checkout).performClick();
        View preview = dialogOf(home, "preview");
        String shown = AppDriver.waitForText(preview, "12.5");
        assertTrue(shown, shown.contains("Cefixime 200") && shown.contains("\"50.0\""));
    }

    /** An order without a product is refused before any pricing, with the form's warning. */
    @Test
    public void orderWithoutProductIsRefused() {
        Activity home = openOrderForm();
        home.findViewById(R.id.radio_cash).performClick();
        home.findViewById(R.id.btn_checkout).performClick();
        AppDriver.waitForText(latestDialog(), "Order add validation product");
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("api/v1/order/preview")));
    }

    /** An order whose chemist is not on the device is refused before any pricing, with the form's warning. */
    @Test
    public void orderWithoutChemistIsRefused() {
        Activity home = this.home = AppDriver.home("rep1");
        OrderDTO order = new Gson().fromJson("{\"id\": 52, \"chemist\": {\"id\": 99}}", OrderDTO.class);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("ORDER", order);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_dms_order_manage, args);
        AppDriver.idleUntil(() -> home.findViewById(R.id.btn_checkout) != null, Duration.ofSeconds(20));
        AppDriver.idle(Duration.ofMillis(500));
        home.findViewById(R.id.btn_checkout).performClick();
        AppDriver.waitForText(latestDialog(), "Order validation chemist");
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("api/v1/order/preview")));
    }

    /** A saved draft is listed under the dashboard's saved info and reopens with its lines. */
    @Test
    public void savedDraftReopensWithItsLines() {
        Activity home = openOrderForm();
        addProduct(home, "10");
        home.findViewById(R.id.btn_save).performClick();
        AppDriver.clickText(latestDialog(), "OK");
        View root = home.getWindow().getDecorView();
        // Saved, the form goes back to the chemist list, and back again is the dashboard.
        AppDriver.waitForText(root, "City Pharmacy");
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.clickText(root, "Saved info");
        AppDriver.clickText(root, "Order menu list");
        AppDriver.clickText(root, "City Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof DmsOrderManageFragment,
                Duration.ofSeconds(20));
        String shown = AppDriver.waitForText(root, "Paracetamol 500");
        assertTrue(shown, shown.contains("10"));
    }

    /**
     * Nothing opens an order for editing; opened with TYPE 2 and the order, as the form reads
     * its arguments, it shows the order's line and sends the edited order.
     */
    @Test
    public void existingOrderIsEditedAndSent() {
        Activity home = openOrderForm();
        OrderDTO order = new Gson().fromJson("{\"id\": 51, \"chemist\": {\"id\": 21, \"name\": \"City Pharmacy\"},"
                + " \"detailList\": [{\"id\": 61, \"quantity\": 4.0,"
                + " \"product\": {\"id\": 5, \"name\": \"Paracetamol 500\", \"code\": \"P500\"}}]}", OrderDTO.class);
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("ORDER", order);
        Navigation.findNavController(home, R.id.my_nav_host_fragment).navigate(R.id.dest_dms_order_manage, args);
        View root = home.getWindow().getDecorView();
        AppDriver.waitForText(root, "Navigation order edit");
        AppDriver.waitForText(root, "#quantity_text \"4\"");
        home.findViewById(R.id.radio_cash).performClick();
        AppDriver.idleUntil(() -> server.getRequests().stream()
                .anyMatch(r -> r.getPath().endsWith("api/v1/order/preview")), Duration.ofSeconds(20));

        home.findViewById(R.id.btn_checkout).performClick();
        View preview = dialogOf(home, "preview");
        AppDriver.idle(Duration.ofSeconds(1));
        preview.findViewById(R.id.confirm_button).performClick();
        ClaimSteps.waitForDialogText("Edit successful");

        String body = server.getRequests().stream().filter(r -> r.getPath().endsWith("pharmaws/order/create"))
                .findFirst().orElseThrow().getBody();
        assertTrue(body, body.contains("\"Id\":51") && body.contains("\"Chemist\":{\"Id\":21}")
                && body.contains("\"Product\":{\"Id\":5}") && body.contains("\"Quantity\":4.0"));
    }
}
