/*
 * Records a payment against one invoice. onActivityCreated gets a fragment-scoped payment-method
 * view model and an activity-scoped DoctorUtils view model, reads the invoice id and amounts from
 * the arguments, starts PaymentMethodLoader and observes the method list so that every new list
 * rebuilds the spinner. Both PaymentMethodLoader and InvoicePaymentTask report back through
 * onResult, which tells them apart by tag. On submit, validateInput must pass before a
 * PaymentByInvoiceRequest is built from the amount field and the selected method. A successful
 * payment sets the shared payment-added flag and shows a success dialog before navigating up.
 */
package com.dalveno.generic.ui.dms.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.DmsEntryPaymentFragmentBinding;
import app.payment.InvoicePaymentTask;
import app.payment2.PaymentMethodViewModel;
import app.paymentmethod.PaymentMethodLoader;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import shared.DoctorUtils;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class DmsEntryPaymentFragment extends Fragment implements TaskListener {

    private DmsEntryPaymentFragmentBinding binding;
    private PaymentMethodViewModel paymentMethodViewModel;
    private DoctorUtils sharedViewModel;

    /**
     * Set in onAttach. The tasks, the system service lookup and the spinner adapter all use it, so
     * they only work once the fragment is attached.
     */
    private Context context;

    /**
     * Stays null when there are no arguments, and the request then carries a null invoice id.
     */
    private Long invoiceId;
    /**
     * Upper bound for the entered amount in validateInput. It is 0 without arguments, and then
     * every amount is rejected, because values at or below 0 fail the earlier check.
     */
    private double dueAmount;

    public DmsEntryPaymentFragment() {
    }

    private void submitPayment() {
        boolean isValid = validateInput();
        if (isValid) {
            // Drops focus from the amount field and hides the soft keyboard using the root view's
            // window token. getSystemService may return null, hence the check.
            binding.etAmount.clearFocus();
            //noinspection ConstantConditions
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }
            PaymentByInvoiceRequest dto = new PaymentByInvoiceRequest();
            dto.setInvoiceId(invoiceId);

            // The amount is read again here; validateInput has already checked that it is
            // non-empty, positive and no more than dueAmount.
            if (binding.etAmount.getText() != null) {
                dto.setAmount(CommonUtils.toDouble(binding.etAmount.getText().toString()));
            }
            if (paymentMethodViewModel.getSelectedPaymentMethod().getValue() != null) {
                dto.setPaymentMethodId(paymentMethodViewModel.getSelectedPaymentMethod().getValue().getId());
            }
            // The outcome comes back to onResult tagged with InvoicePaymentTask.taskId.
            new InvoicePaymentTask(context, this).submitInvoicePayment(dto);
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong gives 0 when "ID" is absent.
            invoiceId = bundle.getLong("ID");
            dueAmount = bundle.getDouble("due_amount");
            double unprocessedAmount = bundle.getDouble("unprocessed_amount");
            // The displayed figure is due minus unprocessed. For example, due 500 and unprocessed
            // 120 shows "380.0". Validation still compares against the full dueAmount, not this
            // difference.
            binding.setPayableAmount(Double.toString(dueAmount - unprocessedAmount));
        }
    }

    private void setupClickListeners() {
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
    }

    private void loadPaymentMethods() {
        fetchPaymentMethods();
    }

    private void onSubmitClicked(View view) {
        submitPayment();
    }

    private void setupPaymentMethodSpinner(List<PaymentMethodDTO> paymentMethods) {
        if (paymentMethods == null) paymentMethods = new ArrayList<>();
        // A leading null entry stands for the "please select" option
        if (paymentMethods.isEmpty() || paymentMethods.get(0) != null) paymentMethods.add(0, null);
        List<String> paymentMethodNames = new ArrayList<>();
        for (PaymentMethodDTO paymentMethod : paymentMethods) {
            String name = paymentMethod == null ? getResources().getString(R.string.common_please_select) :
                    UiUtils.dummyIfEmpty(context, paymentMethod.getName());
            paymentMethodNames.add(name);
        }

        // items stays index-parallel to paymentMethodNames, so spinner position pos maps to
        // items.get(pos). Picking position 0 stores null as the selection.
        final List<PaymentMethodDTO> items = paymentMethods;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, paymentMethodNames);
        binding.layoutPaymentMethod.spinner.setAdapter(adapter);
        int position = 0;
        // Restores an earlier choice by matching its name in the display list.
        if (paymentMethodViewModel.getSelectedPaymentMethod().getValue() != null) {
            position = UiUtils.indexOfString(paymentMethodNames, paymentMethodViewModel.getSelectedPaymentMethod().getValue().getName());
        }
        // Size 2 means the placeholder plus exactly one method, so that method is preselected,
        // overriding any restored position.
        if (paymentMethods.size() == 2) position = 1;

        binding.layoutPaymentMethod.spinner.setSelection(position);
        binding.layoutPaymentMethod.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                paymentMethodViewModel.setSelectedPaymentMethod(items.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    private void fetchPaymentMethods() {
        new PaymentMethodLoader(context, this).execute();
    }

    private void observePaymentMethods() {
        observePaymentMethodData(paymentMethodViewModel.getPaymentMethodList());
    }

    private void observePaymentMethodData(LiveData<List<PaymentMethodDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::setupPaymentMethodSpinner);
    }

    /**
     * Checks run in order, and the first failure shows its warning and returns false. The order
     * is: empty text, a value of 0 or less, a value above dueAmount, no method selected. For
     * example, with dueAmount 300, "350" stops at the third check, while "300" passes the amount
     * checks.
     */
    private boolean validateInput() {
        if (binding.etAmount.getText() == null || CommonUtils.isEmpty(binding.etAmount.getText().toString())) {
            UiUtils.showWarning(context, R.string.invoice_entry_payment_amount_validation);
            return false;
        }
        if (CommonUtils.toDouble(binding
                .etAmount.getText().toString()) <= 0) {
            UiUtils.showWarning(context, R.string.invoice_due_amount_less_than_zero_validation);
            return false;
        }
        if (CommonUtils.toDouble(binding
                .etAmount.getText().toString()) > dueAmount) {
            UiUtils.showWarning(context, R.string.invoice_due_amount_less_than_input_validation);
            return false;
        }
        if (paymentMethodViewModel.getSelectedPaymentMethod().getValue() == null) {
            UiUtils.showWarning(context, R.string.validation_payment_method);
            return false;
        }
        return true;
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PaymentMethodLoader.requestId)) {
            try {
                // An EmptyResult is turned into an exception. It and any other failure in the
                // block, including a bad cast, is only printed, and the spinner stays as it was.
                if (result.getData() instanceof EmptyResult) throw new Exception();
                @SuppressWarnings("unchecked")
                List<PaymentMethodDTO> paymentMethods = (List<PaymentMethodDTO>) result.getData();
                // Updating the LiveData triggers the observer from observePaymentMethodData, which
                // rebuilds the spinner.
                paymentMethodViewModel.setPaymentMethodList(paymentMethods);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), InvoicePaymentTask.taskId)) {
            try {
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // The flag lives in the activity-scoped view model, so it outlives this fragment
                // after navigating up.
                sharedViewModel.setPaymentAdded(true);
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                        R.string.payment_added_successfully);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View models must exist before loadPaymentMethods and observePaymentMethods use them. The
        // observer is registered after the loader starts, but LiveData hands its latest value to a
        // newly active observer, so an early list is not lost.
        paymentMethodViewModel = new ViewModelProvider(this).get(PaymentMethodViewModel.class);
        sharedViewModel   = new ViewModelProvider(requireActivity()).get(DoctorUtils.class);
        readArguments();
        loadPaymentMethods();
        setupClickListeners();
        observePaymentMethods();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.dms_entry_payment_fragment, container, false);
        // Lets binding expressions that read LiveData refresh as it changes.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be a HomeActivity; any other host throws
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

}
