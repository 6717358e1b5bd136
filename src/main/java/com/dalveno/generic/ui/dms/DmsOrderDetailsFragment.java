/*
 * Shows one order and lets the user approve or reject it. The ID argument is read once,
 * OrderDetailsTask loads the order, and onResult passes it to OrderApprovalViewModel, which the
 * layout binds. Each button runs ApproveTask with true or false. Its Boolean result brings up a
 * success dialog and a fresh load of the order, so the screen then shows the order as loaded
 * again.
 */
package com.dalveno.generic.ui.dms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.dms.ApproveTask;
import app.dms.OrderDetailsTask;
import app.order.ui.OrderApprovalViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.OrderDetailBindingBase;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.OrderDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * A DMS order (dest_dms_order_details, argument ID) with approve and reject, offered as the view
 * model allows; after an approval the order is loaded again.
 */
public class DmsOrderDetailsFragment extends Fragment implements TaskListener {

    private OrderDetailBindingBase binding;
    private OrderApprovalViewModel viewModel;
    private Context context;
    /**
     * Stays null when the arguments lack ID, and is then passed as null to both tasks.
     */
    private Long orderId;
    /**
     * Holds the choice from the latest approve call; onResult reads it to pick the approve or
     * reject message.
     */
    private boolean approving;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the order data outlives configuration changes while this
        // fragment remains.
        viewModel = new ViewModelProvider(this).get(OrderApprovalViewModel.class);
        binding.setViewModel(viewModel);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ID")) {
            orderId = bundle.getLong("ID");
        }
        binding.approveLayout.btnApprove.setOnClickListener(v -> approve(true));
        binding.approveLayout.btnReject.setOnClickListener(v -> approve(false));
        // The first load runs right after the buttons are wired, with whatever orderId the
        // arguments gave.
        loadDetails();
    }

    private void loadDetails() {
        new OrderDetailsTask(context, this).loadOrderDetails(orderId);
    }

    private void approve(boolean approve) {
        approving = approve;
        new ApproveTask(context, this).approve(orderId, approve);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), OrderDetailsTask.requestTag) && result.getData() instanceof OrderDto) {
            OrderDto order = (OrderDto) result.getData();
            viewModel.setOrderData(order);
            // Created-by stays null when the order has no user.
            binding.setCreatedBy(order.getUser() != null ? order.getUser().getName() : null);
        } else if (CommonUtils.isEqual(result.getTag(), ApproveTask.requestTag) && result.getData() instanceof Boolean) {
            UiUtils.showOkDialog(context, R.string.dialog_title_success,
                    approving ? R.string.approve_successful : R.string.reject_successful);
            // Loads the order again so the bound view model shows its state after the action.
            loadDetails();
        }
    }
}
