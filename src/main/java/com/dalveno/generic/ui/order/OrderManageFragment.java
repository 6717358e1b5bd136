/*
 * Builds an order for one chemist and either keeps it as a local draft or sends it. onViewCreated
 * takes the chemist from the arguments, or from the draft in "ORDER" when TYPE is 3. It then loads
 * customer, markets and products into OrderViewModel and observes them, so each part of the screen
 * is redrawn from the view model's LiveData. Lines are PricingInfo objects whose getMarket() holds
 * the product and whose getUnitPrice() holds the quantity. Picking a product asks a quantity and
 * stores a new list, which triggers showItems. saveDraft writes the state through ReminderCache.
 * submitOrder builds an OrderDTO for OrderAddTask, and a successful add deletes the draft it came
 * from.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.OrderDraft;
import app.entity.Product;
import app.mapper.ProductMapper;
import app.model2.PricingInfo;
import app.order.OrderViewModel;
import app.order.task.OrderAddTask;
import app.repository.ReminderCache;
import app.stock2.ProductSpinnerAdapter;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.OrderManageFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pharma order form for one chemist (dest_order_manage, "CHEMIST_ID"; TYPE 3 reopens the draft in
 * "ORDER"): the chemist's market, the products picked by name or code with the quantities typed
 * for them (a line may be removed), kept as a local draft or sent through OrderAddTask.
 */
public class OrderManageFragment extends Fragment implements TaskListener {

    private OrderManageFragmentBinding binding;
    private OrderViewModel viewModel;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_manage_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // Bundle.getLong gives 0 when CHEMIST_ID is absent.
        Long chemistId = requireArguments().getLong("CHEMIST_ID");
        if (requireArguments().getInt("TYPE") == 3) {
            // For a reopened draft, the draft's chemist replaces the argument's. fillFromDraft
            // runs before the chemist is set and the data is loaded.
            OrderDraft draft = (OrderDraft) requireArguments().getSerializable("ORDER");
            viewModel.fillFromDraft(draft);
            chemistId = draft.getChemistId();
        }
        viewModel.setChemistId(chemistId);
        viewModel.selectCustomer(chemistId);
        viewModel.loadProducts(false);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are not doubled when it is recreated.
        viewModel.getCustomer().observe(getViewLifecycleOwner(),
                customer -> binding.tvChemist.setText(customer != null ? customer.getName() : null));
        viewModel.getDistributors().observe(getViewLifecycleOwner(), this::showMarkets);
        viewModel.getProducts().observe(getViewLifecycleOwner(), this::showProducts);
        viewModel.getOrderItems().observe(getViewLifecycleOwner(), this::showItems);
        binding.productSearchText.setOnItemClickListener(this::onProductPicked);
        binding.btnSubmit.setOnClickListener(v -> submitOrder());
        binding.btnSave.setOnClickListener(v -> saveDraft());
    }

    private void showMarkets(List<ChemistMarketEntity> markets) {
        List<String> labels = new ArrayList<>();
        // Labels keep the markets' order, so a spinner position indexes the markets list directly.
        for (ChemistMarketEntity market : markets) {
            labels.add(UiUtils.dummyIfEmpty(context, market.getMarketName()));
        }
        binding.spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setMarket(markets.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sets the first market at once instead of waiting for the spinner's first selection
        // callback; an empty list leaves the market unset.
        if (!markets.isEmpty()) viewModel.setMarket(markets.get(0));
    }

    /** The product search lists the products by name and code (ProductSpinnerAdapter). */
    private void showProducts(List<Product> products) {
        List<ProductDTO> items = new ArrayList<>();
        for (Product product : products) {
            // The search adapter takes ProductDTO, so each Product is mapped first.
            items.add(ProductMapper.toProductDto(product));
        }
        binding.productSearchText.setAdapter(new ProductSpinnerAdapter(context, items));
    }

    /** A picked product becomes a line once its quantity is given. */
    private void onProductPicked(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the adapter because the position refers to its items.
        ProductDTO picked = (ProductDTO) binding.productSearchText.getAdapter().getItem(position);
        List<PricingInfo> lines = viewModel.getOrderItems().getValue();
        if (lines != null) {
            for (PricingInfo line : lines) {
                // Lines are matched by the product id held in getMarket(), so picking a product
                // already listed edits that line rather than adding another.
                if (line.getMarket().getId().equals(picked.getId())) {
                    askQuantity(line);
                    binding.productSearchText.setText(null);
                    // Returning skips the search for a new product.
                    return;
                }
            }
        }
        for (Product product : viewModel.getProducts().getValue()) {
            if (product.getId().equals(picked.getId())) {
                // A new line is built with a null second argument; askQuantity treats a line whose
                // getUnitPrice() is null as not yet listed.
                askQuantity(new PricingInfo(product, null));
            }
        }
        // Clears the search text so the next pick starts from an empty field.
        binding.productSearchText.setText(null);
    }

    /**
     * Asks the line's quantity (digits, capped at 100000 as on the DMS form); a new line is added
     * with it, a listed one takes it. A blank or zero entry changes nothing.
     */
    private void askQuantity(PricingInfo item) {
        EditText editText = new EditText(context);
        // A number keyboard allows digits only, so no sign or decimal point can be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // An existing quantity is prefilled as a whole number, e.g. 12.0 shows as "12".
        if (item.getUnitPrice() != null) editText.setText(String.valueOf(item.getUnitPrice().intValue()));
        new AlertDialog.Builder(context).setTitle(R.string.common_quantity).setView(editText)
                .setPositiveButton(R.string.action_dialog_ok, (d, which) -> {
                    // The text is parsed, passed through orZero and capped, so typing 250000
                    // stores 100000; a result of 0 returns and leaves the list as it was.
                    double quantity = Math.min(CommonUtils.orZero(CommonUtils.toDouble(editText.getText().toString())), 100000);
                    if (quantity <= 0) return;
                    // A copy is changed and stored back so the LiveData receives a new list and
                    // the observers redraw.
                    List<PricingInfo> items = viewModel.getOrderItems().getValue() != null
                            ? new ArrayList<>(viewModel.getOrderItems().getValue()) : new ArrayList<>();
                    // The add comes before setUnitPrice because afterwards the null check could no
                    // longer tell a new line from a listed one. A listed line is changed in place,
                    // so the same object in the old list changes too.
                    if (item.getUnitPrice() == null) items.add(item);
                    item.setUnitPrice(quantity);
                    viewModel.setOrderItems(items);
                })
                .setNegativeButton(R.string.action_dialog_cancel, null)
                .show();
    }

    /** One row a line (order_list_item_layout): tapped, its quantity is asked again; its delete button removes it. */
    private void showItems(List<PricingInfo> items) {
        // The whole list is rebuilt on every change.
        binding.llItems.removeAllViews();
        if (items == null) return;
        for (PricingInfo item : items) {
            View row = LayoutInflater.from(context).inflate(R.layout.order_list_item_layout, binding.llItems, false);
            ((TextView) row.findViewById(R.id.tv_product_name)).setText(item.getMarket().getName() + " x " + item.getUnitPrice());
            row.setOnClickListener(v -> askQuantity(item));
            row.findViewById(R.id.delete_button).setOnClickListener(v ->
                    UiUtils.showDeleteWarning(context, item.getMarket().getName(), (d, which) -> removeItem(item)));
            binding.llItems.addView(row);
        }
    }

    private void removeItem(PricingInfo item) {
        // Copies the list and removes the first element equal to item, then stores the copy so
        // observers see a new list.
        List<PricingInfo> items = new ArrayList<>(viewModel.getOrderItems().getValue());
        items.remove(item);
        viewModel.setOrderItems(items);
    }

    private void saveDraft() {
        OrderDraft draft = new OrderDraft();
        // The draft carries the view model's selected id, the same id onResult deletes after a
        // successful submit.
        draft.setLocalId(viewModel.getSelectedId());
        draft.setGuid(viewModel.getUserToken());
        draft.setChemistId(viewModel.getChemistId().getValue());
        Customer customer = viewModel.getCustomer().getValue();
        draft.setChemistName(customer != null ? customer.getName() : null);
        ChemistMarketEntity market = viewModel.getMarket().getValue();
        draft.setMarketId(market != null ? market.getMarketId() : null);
        // The creation time is the save time, so each save restamps it.
        draft.setCreatedAt(new Date());
        draft.setPaymentType(viewModel.getPaymentType().getValue());
        // Lines are stored as Gson JSON of the PricingInfo list; a null list is written as "null".
        draft.setDetailsJson(new Gson().toJson(viewModel.getOrderItems().getValue()));
        reminders().saveReminder(draft);
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    private ReminderCache reminders() {
        // Needs the fragment attached to an activity, since requireActivity throws otherwise.
        return ReminderCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
    }

    /** An order without a line is not sent (order_add_validation_product, as on the DMS form). */
    private void submitOrder() {
        if (CommonUtils.isEmpty(viewModel.getOrderItems().getValue())) {
            UiUtils.showWarning(context, R.string.order_add_validation_product);
            return;
        }
        OrderDTO order = new OrderDTO();
        ChemistDTO chemist = new ChemistDTO();
        // The chemist is sent by id and, when a customer is loaded, by name.
        chemist.setId(viewModel.getChemistId().getValue());
        if (viewModel.getCustomer().getValue() != null) chemist.setName(viewModel.getCustomer().getValue().getName());
        order.setChemist(chemist);
        // The market is optional; without one the order's market is left unset.
        if (viewModel.getMarket().getValue() != null) {
            MarketDTO market = new MarketDTO();
            market.setId(viewModel.getMarket().getValue().getMarketId());
            order.setMarket(market);
        }
        order.setPaymentType(viewModel.getPaymentType().getValue());
        List<OrderDetailDTO> details = new ArrayList<>();
        if (viewModel.getOrderItems().getValue() != null) {
            for (PricingInfo item : viewModel.getOrderItems().getValue()) {
                OrderDetailDTO detail = new OrderDetailDTO();
                ProductDTO product = new ProductDTO();
                // Each line sends the product's id and name from getMarket() and its quantity from
                // getUnitPrice(); no price is sent.
                product.setId(item.getMarket().getId());
                product.setName(item.getMarket().getName());
                detail.setProduct(product);
                detail.setQuantity(item.getUnitPrice());
                details.add(detail);
            }
        }
        order.setDetailList(details);
        // The outcome arrives in onResult.
        new OrderAddTask(context, this).addOrder(order);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Only a TRUE result counts as success; anything else leaves the screen and the draft
        // unchanged.
        if (result != null && CommonUtils.isEqual(result.getTag(), OrderAddTask.taskKey)
                && Boolean.TRUE.equals(result.getData())) {
            // A submitted draft is no longer kept.
            if (viewModel.getSelectedId() != null) reminders().deleteReminder(viewModel.getSelectedId());
            UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.order_add_submit_successful);
        }
    }
}
