package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.customer.ChemistListFragment;
import com.dalveno.generic.ui.order.OrderDetailsFragment;
import com.dalveno.generic.ui.order.OrderManageFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import app.repository.ProductRepository;

import stubs.server.StandInServer;

/**
 * The pharma orders from the start: an order's details with its lines and amounts and
 * approve from the order list and the dashboard's to-do, the order form's lines
 * with typed quantities and its saved drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmaOrderJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/pharma_orders.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** A tapped order opens its details; approved there, it reloads decided. */
    @Test
    public void orderDetailsOpenFromTheListAndApprove() {
        Activity home = AppDriver.home("rep4");
        View root = home.getWindow().getDecorView();
        MoreMenuSteps.open(home, "Lists", "Order menu list");
        AppDriver.clickText(root, "Lake View Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof OrderDetailsFragment,
                Duration.ofSeconds(30));
        String shown = AppDriver.waitForText(root, "Market: Market South");
        AppDriver.clickText(root, "Approve");
        ClaimSteps.waitForDialogText("Approve successful");
        JsonObject order = server.getObjects("order").get(0);
        assertTrue(shown, order.get("isApproved").getAsBoolean());
        // The reloaded order has its decision, so approving is no longer offered.
        AppDriver.idleUntil(() -> home.findViewById(R.id.btn_approve).getVisibility() != View.VISIBLE,
                Duration.ofSeconds(30));
        assertEquals(2, server.getRequests().stream().filter(r -> r.getPath().endsWith("pharmaws/order/73")).count());
    }

    /**
     * An order's details list its two lines, show the sub total, VAT and discount it holds, the
     * quantity and bonus totals, and name its creator.
     */
    @Test
    public void orderDetailsShowLinesAndAmounts() throws Exception {
        Activity home = openOrderToDo();
        String shown = AppDriver.waitForText(home.getWindow().getDecorView(), "Losartan 50");
        assertTrue(shown, shown.contains("\"Metformin 500\"\nMaterialTextView#tv_quantity \"12\"\nMaterialTextView#tv_price \"30\""));
        assertTrue(shown, shown.contains("\"Losartan 50\"\nMaterialTextView#tv_quantity \"5\"\nMaterialTextView#tv_price \"85.5\""));
        assertTrue(shown, shown.contains("\"Tk 787.50\"") && shown.contains("\"Tk 39.38\"") && shown.contains("\"Tk 15.75\""));
        assertTrue(shown, shown.contains("\"Created by: Rep Twelve\""));
        // Totals: quantity 12 + 5, the offer's bonus 2, and the two together.
        assertTrue(shown, shown.contains("\"17\"") && shown.contains("\"2\"") && shown.contains("\"19\""));
    }

    /**
     * From the to-do: a user with VIEW_ORDER and APPROVE_ORDER approves the order; the details
     * then name the approver and the time of the approval.
     */
    @Test
    public void approverOfOrdersToDoApprovesTheOrder() throws Exception {
        Activity home = openOrderToDo();
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Approve");
        ClaimSteps.waitForDialogText("Approve successful");
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("pharmaws/order/approve")));
        String shown = AppDriver.waitForText(root, "Approved by: Rep Thirty One");
        assertTrue(shown, shown.matches("(?s).*Approved at: \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*"));
    }

    /** Quantities are typed for the picked products, a line is removed; the rest is sent with their names. */
    @Test
    public void formSendsTypedQuantitiesWithoutTheRemovedLine() {
        Activity home = openForm();
        View root = home.getWindow().getDecorView();
        // Picked again, the listed line takes the new quantity.
        pick(home, "Amoxicillin 250", "2");
        pick(home, "Amoxicillin 250", "7");
        pick(home, "Cetirizine 10", "3");
        View row = (View) findText(root, "Cetirizine 10 x 3.0").getParent();
        row.findViewById(R.id.delete_button).performClick();
        AppDriver.answerDialog("Do you want to delete Cetirizine 10?", "Yes");
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(root).contains("Cetirizine 10 x"), Duration.ofSeconds(30));
        AppDriver.clickText(root, "Submit");
        ClaimSteps.waitForDialogText("Order add submit successful");

        JsonObject order = server.getObjects("order").get(1);
        assertEquals(26, order.getAsJsonObject("chemist").get("id").getAsLong());
        assertEquals("Hill Pharmacy", order.getAsJsonObject("chemist").get("name").getAsString());
        assertEquals(14, order.getAsJsonObject("market").get("id").getAsLong());
        JsonArray lines = order.getAsJsonArray("detailList");
        assertEquals(1, lines.size());
        assertEquals(8, lines.get(0).getAsJsonObject().getAsJsonObject("product").get("id").getAsLong());
        assertEquals("Amoxicillin 250", lines.get(0).getAsJsonObject().getAsJsonObject("product").get("name").getAsString());
        assertEquals(7.0, lines.get(0).getAsJsonObject().get("quantity").getAsDouble(), 0.0);
    }

    /** Refusal: an order without a product is not sent. */
    @Test
    public void orderWithoutProductIsRefused() {
        Activity home = openForm();
        AppDriver.clickText(home.getWindow().getDecorView(), "Submit");
        ClaimSteps.waitForDialogText("Order add validation product");
        assertTrue(server.getRequests().stream().noneMatch(r -> r.getPath().endsWith("pharmaws/order/add")));
        assertEquals(1, server.getObjects("order").size());
    }

    /** Drafts: a saved order is listed under the dashboard's saved info and reopens in the form. */
    @Test
    public void savedOrderIsListedAndReopened() {
        Activity home = openForm();
        View root = home.getWindow().getDecorView();
        pick(home, "Amoxicillin 250", "12");
        AppDriver.clickText(root, "Save");
        AppDriver.answerDialog("Save successful", "OK");
        // Saved, the form goes back to the chemist list, and back again is the dashboard.
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistListFragment, Duration.ofSeconds(30));
        ((ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppDriver.clickText(root, "Saved info");
        AppDriver.clickText(root, "Order menu list");
        AppDriver.clickText(root, "Hill Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof OrderManageFragment, Duration.ofSeconds(30));
        AppDriver.waitForText(root, "Amoxicillin 250 x 12.0");
    }

    /**
     * Restarts the stand-in with the orders to do, signs in as their approver and opens the order
     * from the dashboard's to-do row and the order list.
     */
    private Activity openOrderToDo() throws Exception {
        server.stop();
        server = new StandInServer().start(Path.of("src/test/resources/seed/pharma_order_todo.json"));
        AppDriver.useServer(server);
        Activity home = AppDriver.home("rep31");
        View root = home.getWindow().getDecorView();
        AppDriver.clickText(root, "Approve New To do order");
        AppDriver.clickText(root, "Riverside Medicine Corner");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof OrderDetailsFragment,
                Duration.ofSeconds(30));
        return home;
    }

    /**
     * Signs in with two products in the device's catalogue and opens the order form for the
     * chemist through the quick-add sheet's order entry and the chemist list.
     */
    private Activity openForm() {
        Activity home = AppDriver.home("rep4");
        ProductRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .replaceAll(List.of(product(8L, "Amoxicillin 250", "A250"), product(9L, "Cetirizine 10", "CT10")));
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.fab_add).performClick();
        AppDriver.idle(Duration.ofMillis(300));
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Dialog");
        AppDriver.clickText(sheet.requireDialog().getWindow().getDecorView(), "Dialog add order");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof ChemistListFragment
                && AppDriver.currentFragment(home).isResumed(), Duration.ofSeconds(30));
        home.findViewById(R.id.add_button).performClick();
        AppDriver.clickText(root, "Hill Pharmacy");
        AppDriver.idleUntil(() -> AppDriver.currentFragment(home) instanceof OrderManageFragment, Duration.ofSeconds(30));
        AutoCompleteTextView search = home.findViewById(R.id.product_search_text);
        AppDriver.idleUntil(() -> search.getAdapter() != null && search.getAdapter().getCount() == 2, Duration.ofSeconds(30));
        return home;
    }

    private static ProductDTO product(long id, String name, String code) {
        ProductDTO product = new ProductDTO();
        product.setId(id);
        product.setName(name);
        product.setCode(code);
        product.setCommercial(true);
        product.setAvailableForOrder(true);
        return product;
    }

    /** Picks the product in the form's search and types its quantity into the dialog that asks it. */
    private static void pick(Activity home, String name, String quantity) {
        AutoCompleteTextView search = home.findViewById(R.id.product_search_text);
        ListAdapter adapter = search.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((ProductDTO) adapter.getItem(i)).getName())) {
                search.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.waitForText(dialog.getWindow().getDecorView(), "Quantity");
        EditText field = (EditText) findEditText(dialog.getWindow().getDecorView());
        field.setText(quantity);
        AppDriver.clickText(dialog.getWindow().getDecorView(), "OK");
        AppDriver.waitForText(home.getWindow().getDecorView(), name + " x " + Double.parseDouble(quantity));
    }

    private static View findEditText(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
