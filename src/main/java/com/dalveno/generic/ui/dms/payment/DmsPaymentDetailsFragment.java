/*
 * Shows one payment and lets a user with the APPROVE_PAYMENT permission approve or reject it.
 * onActivityCreated binds a fragment-scoped PaymentViewModel, reads the payment id, requests the
 * details with PaymentDetailsTask, wires the approval buttons and observes the selected payment.
 * onResult routes by tag. Fetched details go into the view model, whose observers fill in the user
 * line and show or hide the approval area. An approval outcome shows a dialog, navigates up and
 * sets applyEnabled on the activity-scoped SharedFilterViewModel, which DmsPaymentListFragment
 * observes to reload its list.
 */
package com.dalveno.generic.ui.dms.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.payment.PaymentDetailsTask;
import app.payment2.PaymentViewModel;
import app.payment2.SharedFilterViewModel;
import app.ui.binding.PaymentDetailsBaseBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import approval.PaymentApprovalTask;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import java.util.Locale;

public class DmsPaymentDetailsFragment extends Fragment implements TaskListener {

    private PaymentDetailsBaseBinding binding;
    private PaymentViewModel detailsViewModel;
    private SharedFilterViewModel sharedViewModel;

    private Context context;
    private Long paymentId;

    public DmsPaymentDetailsFragment() {
    }

    /**
     * A null user, or an empty name or code, is replaced by UiUtils.dummyIfEmpty before both are
     * put into the name_and_code_tv format. Locale.US keeps the formatting the same whatever the
     * device locale is.
     */
    public static String formatUserNameAndCode(Context context, PaymentDto.UserDto user) {
        String name = null, code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        name = UiUtils.dummyIfEmpty(context, name);
        code = UiUtils.dummyIfEmpty(context, code);
        return String.format(Locale.US,
                context.getString(R.string.name_and_code_tv),
                name, code);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Gives -1 when "ID" is missing. paymentId stays null if there are no arguments at
            // all, and that value is what gets sent to both tasks.
            paymentId = bundle.getLong("ID", -1);
        }
    }

    /**
     * Approve and reject show, for a user with APPROVE_PAYMENT, while the payment waits for
     * approval (approved null), and send the decision through PaymentApprovalTask.
     */
    private void setupViews() {
        View approveLayout = binding.getRoot().findViewById(R.id.approve_layout);
        boolean canApprove = PermissionUtil.hasPermission(context, Permission.APPROVE_PAYMENT);
        detailsViewModel.getSelectedPayment().observe(getViewLifecycleOwner(), payment ->
                approveLayout.setVisibility(canApprove && payment.getApproved() == null ? View.VISIBLE : View.GONE));
        // Each click starts a new PaymentApprovalTask: true approves and false rejects the payment
        // read in readArguments.
        approveLayout.findViewById(R.id.btn_approve).setOnClickListener(v ->
                new PaymentApprovalTask(context, this).approve(paymentId, true));
        approveLayout.findViewById(R.id.btn_reject).setOnClickListener(v ->
                new PaymentApprovalTask(context, this).approve(paymentId, false));
    }

    private void loadDetails() {
        requestDetails();
    }

    /**
     * Reads the payment back from the view model rather than using the delivered argument.
     */
    private void showDetails(PaymentDto dto) {
        showUserInfo();
    }

    private void showUserInfo() {
        if (detailsViewModel.getSelectedPayment().getValue() != null) {
            String text = formatUserNameAndCode(context, detailsViewModel.getSelectedPayment().getValue().getUser());
            binding.setUserNameAndCode(text);
        }
    }

    private void requestDetails() {
        new PaymentDetailsTask(context, this).fetchPaymentDetails(paymentId);
    }

    private void observeDetails() {
        observeDetailsData(detailsViewModel.getSelectedPayment());
    }

    private void observeDetailsData(LiveData<PaymentDto> data) {
        data.observe(getViewLifecycleOwner(), this::showDetails);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PaymentDetailsTask.taskId)) {
            try {
                // An EmptyResult or a failed cast is only printed, and the view model keeps its
                // previous payment.
                if (result.getData() instanceof EmptyResult) throw new Exception();
                PaymentDto dto = (PaymentDto) result.getData();
                detailsViewModel.setSelectedPayment(dto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), PaymentApprovalTask.taskId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // The default is the generic success message. A true flag switches it to the
                // approve message, a false flag to the reject message, and any other value keeps
                // the generic one.
                Boolean resultFlag = (Boolean) result.getData();
                int message = R.string.operation_successful;
                if (CommonUtils.isTrue(resultFlag)) {
                    message = R.string.approve_successful;
                } else if (CommonUtils.isFalse(resultFlag)) {
                    message = R.string.reject_successful;
                }
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(),
                        R.string.dialog_title_success,
                        message
                );
                // Setting this flag makes the list screen clear and refetch its payments, so the
                // approval shows there.
                sharedViewModel.setApplyEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must be bound before the observers and tasks use it. readArguments must
        // run before loadDetails so the request carries the payment id.
        detailsViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        binding.setViewModel(detailsViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        readArguments();
        loadDetails();
        setupViews();
        observeDetails();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_payment_details_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

}
