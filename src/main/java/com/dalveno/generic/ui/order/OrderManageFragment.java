package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.entity.ChemistMarketEntity;
import app.entity.Customer;
import app.entity.OrderDraft;
import app.entity.Product;
import app.model2.PricingInfo;
import app.order.OrderViewModel;
import app.order.task.OrderAddTask;
import app.repository.ReminderCache;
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
 * "ORDER"): the chemist's market, the products picked by "name - code" with their quantities, kept
 * as a local draft or sent through OrderAddTask.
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
        Long chemistId = requireArguments().getLong("CHEMIST_ID");
        if (requireArguments().getInt("TYPE") == 3) {
            OrderDraft draft = (OrderDraft) requireArguments().getSerializable("ORDER");
            viewModel.fillFromDraft(draft);
            chemistId = draft.getChemistId();
        }
        viewModel.setChemistId(chemistId);
        viewModel.selectCustomer(chemistId);
        viewModel.loadProducts(false);
        viewModel.getCustomer().observe(getViewLifecycleOwner(),
                customer -> binding.tvChemist.setText(customer != null ? customer.getName() : null));
        viewModel.getDistributors().observe(getViewLifecycleOwner(), this::showMarkets);
        viewModel.getProducts().observe(getViewLifecycleOwner(), viewModel::updateProductNames);
        viewModel.getProductNames().observe(getViewLifecycleOwner(), names -> binding.productSearchText.setAdapter(
                new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, names)));
        viewModel.getOrderItems().observe(getViewLifecycleOwner(), this::showItems);
        binding.productSearchText.setOnItemClickListener(this::onProductPicked);
        binding.btnSubmit.setOnClickListener(v -> submitOrder());
        binding.btnSave.setOnClickListener(v -> saveDraft());
    }

    private void showMarkets(List<ChemistMarketEntity> markets) {
        List<String> labels = new ArrayList<>();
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
        if (!markets.isEmpty()) viewModel.setMarket(markets.get(0));
    }

    /** The picked label is found among the labels, whose positions are those of the products. */
    private void onProductPicked(AdapterView<?> parent, View view, int position, long id) {
        String label = (String) binding.productSearchText.getAdapter().getItem(position);
        Product product = viewModel.getProducts().getValue().get(viewModel.getProductNames().getValue().indexOf(label));
        List<PricingInfo> items = viewModel.getOrderItems().getValue() != null
                ? new ArrayList<>(viewModel.getOrderItems().getValue()) : new ArrayList<>();
        items.add(new PricingInfo(product, 1.0));
        viewModel.setOrderItems(items);
        binding.productSearchText.setText(null);
    }

    private void showItems(List<PricingInfo> items) {
        binding.llItems.removeAllViews();
        if (items == null) return;
        for (PricingInfo item : items) {
            TextView row = new TextView(context);
            row.setText(item.getMarket().getName() + " x " + item.getUnitPrice());
            binding.llItems.addView(row);
        }
    }

    private void saveDraft() {
        OrderDraft draft = new OrderDraft();
        draft.setLocalId(viewModel.getSelectedId());
        draft.setGuid(viewModel.getUserToken());
        draft.setChemistId(viewModel.getChemistId().getValue());
        Customer customer = viewModel.getCustomer().getValue();
        draft.setChemistName(customer != null ? customer.getName() : null);
        ChemistMarketEntity market = viewModel.getMarket().getValue();
        draft.setMarketId(market != null ? market.getMarketId() : null);
        draft.setCreatedAt(new Date());
        draft.setPaymentType(viewModel.getPaymentType().getValue());
        draft.setDetailsJson(new Gson().toJson(viewModel.getOrderItems().getValue()));
        reminders().saveReminder(draft);
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.save_successful);
    }

    private ReminderCache reminders() {
        return ReminderCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
    }

    private void submitOrder() {
        OrderDTO order = new OrderDTO();
        ChemistDTO chemist = new ChemistDTO();
        chemist.setId(viewModel.getChemistId().getValue());
        order.setChemist(chemist);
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
                product.setId(item.getMarket().getId());
                detail.setProduct(product);
                detail.setQuantity(item.getUnitPrice());
                details.add(detail);
            }
        }
        order.setDetailList(details);
        new OrderAddTask(context, this).addOrder(order);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result != null && CommonUtils.isEqual(result.getTag(), OrderAddTask.taskKey)
                && Boolean.TRUE.equals(result.getData())) {
            // A submitted draft is no longer kept.
            if (viewModel.getSelectedId() != null) reminders().deleteReminder(viewModel.getSelectedId());
            UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                    R.string.order_add_submit_successful);
        }
    }
}
