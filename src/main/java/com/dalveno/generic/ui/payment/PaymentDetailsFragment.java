/*
 * Shows the payment held in the activity-scoped PaymentDetailViewModel through a data-binding
 * layout, and sends an approve or reject decision for it. Both buttons call approve. It reads the
 * current payment and starts a PaymentApprover with this fragment as listener. onResult then
 * matches the approver's tag and a Boolean result before showing a success dialog that navigates
 * up.
 */
package com.dalveno.generic.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.PaymentDetailBindingBase;
import app.util.CommonUtils;
import app.util.UiUtils;
import payment.PaymentApprover;
import payment.PaymentDetailViewModel;

/**
 * One payment of the payment list (dest_payment_details), held by the activity's
 * PaymentDetailViewModel and shown through PaymentDetailBinding; where the payment may be
 * approved, Approve and Reject send the decision (PaymentApprover) and go back to the list.
 */
public class PaymentDetailsFragment extends Fragment implements TaskListener {

    private Context context;
    private PaymentDetailBindingBase binding;
    private PaymentDetailViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PaymentDetailBindingBase.inflate(inflater, container, false);
        // The binding needs a lifecycle owner for LiveData expressions in the layout to update
        // when the payment changes.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this is the same instance PaymentListFragment filled in
        // openDetails just before navigating here.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentDetailViewModel.class);
        binding.setViewModel(viewModel);
        binding.approveLayout.btnApprove.setOnClickListener(v -> approve(true));
        binding.approveLayout.btnReject.setOnClickListener(v -> approve(false));
    }

    private void approve(boolean approved) {
        PaymentDTO payment = viewModel.getPayment().getValue();
        // With no payment in the ViewModel, a tap sends nothing. Otherwise only the payment id and
        // the decision are sent.
        if (payment != null) new PaymentApprover(context, this).approve(payment.getId(), approved);
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result != null && CommonUtils.isEqual(result.getTag(), PaymentApprover.requestTag)
                && result.getData() instanceof Boolean) {
            // The returned Boolean picks the message: true shows approve_successful and false
            // shows reject_successful. Results with any other tag or data type show nothing.
            UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                    (Boolean) result.getData() ? R.string.approve_successful : R.string.reject_successful);
        }
    }
}
