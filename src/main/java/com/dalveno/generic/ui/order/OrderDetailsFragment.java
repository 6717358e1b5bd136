/*
 * Shows one order fetched by its ID and lets the user approve or reject it. onViewCreated reads
 * the ID, wires the two buttons and starts OrderByIdTask. Both tasks report back to onResult,
 * which tells them apart by result tag. A fetched order is reshaped by toApprovalOrder for
 * OrderApprovalViewModel, its lines are drawn into llDetails, and its lines and offers go to the
 * view model for totals. A Boolean from OrderApproveTask shows a success dialog and fetches the
 * order again, so the shown state comes from the server and not from the button pressed.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.enums.Permission;
import app.order.task.OrderApproveTask;
import app.order.task.OrderByIdTask;
import app.order.ui.OrderApprovalViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.OrderDetailBindingBase;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.dms.OrderDto;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * A pharma order (dest_order_details, argument ID), fetched by OrderByIdTask and shown through
 * OrderApprovalViewModel with one order_details_list_item per line, with approve and reject
 * (OrderApproveTask) under APPROVE_ORDER; after a decision the order is fetched again.
 */
public class OrderDetailsFragment extends Fragment implements TaskListener {

    private OrderDetailBindingBase binding;
    private OrderApprovalViewModel viewModel;
    private Context context;
    /**
     * Read once from the "ID" argument; the fetch and the approval are both keyed on it.
     */
    private Long orderId;
    /**
     * Remembers the last button pressed so onResult can pick the approve or reject message, since
     * the approval result itself carries only a Boolean.
     */
    private boolean approving;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the tasks and dialogs, which take a Context rather than the fragment.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false);
        // Lets LiveData bound in the layout update the views while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderApprovalViewModel.class);
        viewModel.setApprovalPermission(Permission.APPROVE_ORDER);
        binding.setViewModel(viewModel);
        // requireArguments throws IllegalStateException when no arguments were set, and
        // Bundle.getLong gives 0 when "ID" is absent, so the fetch would then ask for order 0.
        orderId = requireArguments().getLong("ID");
        binding.approveLayout.btnApprove.setOnClickListener(v -> approve(true));
        binding.approveLayout.btnReject.setOnClickListener(v -> approve(false));
        loadDetails();
    }

    private void loadDetails() {
        new OrderByIdTask(context, this).fetchById(orderId);
    }

    private void approve(boolean approve) {
        approving = approve;
        // Nothing else changes until the task answers through onResult.
        new OrderApproveTask(context, this).approveOrder(orderId, approve);
    }

    /**
     * The order under the names of the order the view model holds: its total (also the net
     * payable), sub total, VAT, discount, payment type and approval decision are that order's
     * total, netPayable, price, vat, discount, saleType and approved.
     */
    private static OrderDto toApprovalOrder(OrderDTO order) {
        Gson gson = new Gson();
        // Going through a JSON tree maps fields by name: each add copies a value under the view
        // model's key while the source keys stay, and Gson skips keys OrderDto has no field for. A
        // missing source key is copied as JSON null. For example, totalAmount 1250.5 gives total
        // 1250.5 and netPayable 1250.5.
        JsonObject json = gson.toJsonTree(order).getAsJsonObject();
        json.add("total", json.get("totalAmount"));
        json.add("netPayable", json.get("totalAmount"));
        json.add("price", json.get("subTotal"));
        json.add("vat", json.get("vatAmount"));
        json.add("discount", json.get("discountAmount"));
        json.add("saleType", json.get("paymentType"));
        json.add("approved", json.get("isApproved"));
        return gson.fromJson(json, OrderDto.class);
    }

    /** One order_details_list_item per line of the order: its product, quantity and price. */
    private void showLines(List<OrderDetailDTO> lines) {
        // Cleared first so the refetch after a decision replaces the rows instead of appending to
        // them.
        binding.llDetails.removeAllViews();
        if (lines == null) return;
        for (OrderDetailDTO line : lines) {
            // Inflated against llDetails but not attached, so the row gets that parent's layout
            // params; addView attaches it below.
            View row = getLayoutInflater().inflate(R.layout.order_details_list_item, binding.llDetails, false);
            ((TextView) row.findViewById(R.id.tv_product_name)).setText(
                    line.getProduct() != null ? line.getProduct().getName() : null);
            ((TextView) row.findViewById(R.id.tv_quantity)).setText(CommonUtils.formatDecimal(line.getQuantity()));
            ((TextView) row.findViewById(R.id.tv_price)).setText(CommonUtils.formatDecimal(line.getPrice()));
            binding.llDetails.addView(row);
        }
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // A null result is ignored.
        if (result == null) return;
        // Only an OrderDTO under the fetch tag is shown; any other data under this tag is ignored.
        if (CommonUtils.isEqual(result.getTag(), OrderByIdTask.taskKey) && result.getData() instanceof OrderDTO) {
            OrderDTO order = (OrderDTO) result.getData();
            viewModel.setOrderData(toApprovalOrder(order));
            binding.setCreatedBy(order.getCreatedBy() != null ? order.getCreatedBy().getName() : null);
            showLines(order.getDetailList());
            // Totals are computed from the lines and offers, not taken from the order's own amount
            // fields.
            viewModel.setTotals(order.getDetailList(), order.getOrderOfferList());
        } else if (CommonUtils.isEqual(result.getTag(), OrderApproveTask.taskKey) && result.getData() instanceof Boolean) {
            UiUtils.showOkDialog(context, R.string.dialog_title_success,
                    approving ? R.string.approve_successful : R.string.reject_successful);
            // Refetches so the approval state shown is the one the server now holds.
            loadDetails();
        }
    }
}
