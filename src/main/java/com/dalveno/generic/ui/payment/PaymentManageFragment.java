/*
 * Collects a new payment for the chemist whose id is in the CHEMIST_ID argument and posts it with
 * PaymentAddTask. onViewCreated starts the method and bank-account loaders together. onResult
 * routes each result by tag: methods go into the fragment-scoped PaymentMethodViewModel, whose
 * LiveData rebuilds the method spinner, and accounts fill the bankAccounts field and spinner
 * directly. Both spinners start with a null "please select" entry at position 0, so spinner
 * positions match the backing lists one to one. submit checks the amount, the method and, when the
 * method demands it, the account before building the DTO. A Long result from the add task shows a
 * success dialog and navigates up.
 */
package com.dalveno.generic.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.bankaccount.BankAccountLoader;
import app.menu.BankAccountFormatter;
import app.payment2.PaymentMethodViewModel;
import app.paymentmethod.PaymentMethodLoader;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;
import payment.PaymentAddTask;

/**
 * Payment form for one chemist (dest_payment_manage, "CHEMIST_ID"): the payment method
 * (PaymentMethodLoader, held by PaymentMethodViewModel), the bank account (BankAccountLoader; asked
 * for where the method requires one), the amount and a note, sent through PaymentAddTask with the
 * time of collection.
 */
public class PaymentManageFragment extends Fragment implements TaskListener {

    private Context context;
    private PaymentMethodViewModel paymentMethodViewModel;
    private Spinner bankAccountSpinner;
    private EditText amountText;
    private EditText noteText;
    /**
     * Index 0 is the null placeholder once accounts have loaded. Until then the list is empty, so
     * any spinner position resolves to no account.
     */
    private final List<BankAccountDTO> bankAccounts = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_manage_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bankAccountSpinner = view.findViewById(R.id.spinner_bank_account);
        amountText = view.findViewById(R.id.et_amount);
        noteText = view.findViewById(R.id.et_note);
        // Scoped to this fragment, so the loaded methods and the selection survive a configuration
        // change of the fragment.
        paymentMethodViewModel = new ViewModelProvider(this).get(PaymentMethodViewModel.class);
        // Each emission rebuilds the spinner, and its item list, from the new method list.
        paymentMethodViewModel.getPaymentMethodList().observe(getViewLifecycleOwner(),
                methods -> showPaymentMethods(view.findViewById(R.id.spinner_payment_method), methods));
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        // Both loaders report to onResult, in whatever order they finish.
        new PaymentMethodLoader(context, this).execute();
        new BankAccountLoader(context, this).execute();
    }

    /** A leading "please select" entry stands for no method. */
    private void showPaymentMethods(Spinner spinner, List<PaymentMethodDTO> methods) {
        List<PaymentMethodDTO> items = new ArrayList<>();
        // Picking the placeholder sets the selected method to null, which submit rejects with a
        // warning.
        items.add(null);
        if (methods != null) items.addAll(methods);
        List<String> names = new ArrayList<>();
        for (PaymentMethodDTO method : items) {
            names.add(method == null ? getString(R.string.common_please_select) : UiUtils.dummyIfEmpty(context, method.getName()));
        }
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // items is the list this adapter was built from, so each position maps to the
                // method shown there, or to null at position 0.
                paymentMethodViewModel.setSelectedPaymentMethod(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** As the payment methods, with each account as BankAccountFormatter writes it. */
    private void showBankAccounts(List<BankAccountDTO> accounts) {
        // Clearing first means a second load replaces the entries instead of appending to them.
        bankAccounts.clear();
        bankAccounts.add(null);
        // accounts is non-null here, because onResult only calls this method after an instanceof
        // List check.
        bankAccounts.addAll(accounts);
        List<String> names = new ArrayList<>();
        for (BankAccountDTO account : bankAccounts) {
            names.add(account == null ? getString(R.string.common_please_select) : BankAccountFormatter.formatBankAccount(context, account));
        }
        bankAccountSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void submit() {
        Double amount = CommonUtils.toDouble(amountText.getText().toString());
        PaymentMethodDTO method = paymentMethodViewModel.getSelectedPaymentMethod().getValue();
        int accountPosition = bankAccountSpinner.getSelectedItemPosition();
        // Position 0, the placeholder, and any position outside the list, such as -1 before the
        // spinner is filled, give null. Position 2 gives bankAccounts.get(2), the second real
        // account.
        BankAccountDTO account = accountPosition > 0 && accountPosition < bankAccounts.size() ? bankAccounts.get(accountPosition) : null;
        // The checks run in order, amount, then method, then account, and only the first one that
        // fails shows its warning.
        if (amount == null || amount <= 0) {
            UiUtils.showWarning(context, R.string.payment_amount_validation);
            return;
        }
        if (method == null) {
            UiUtils.showWarning(context, R.string.validation_payment_method);
            return;
        }
        // An account is demanded only when the method flags it. Otherwise the selected account, or
        // null, is sent as it is.
        if (CommonUtils.isTrue(method.getBankAccountRequired()) && account == null) {
            UiUtils.showWarning(context, R.string.payment_bank_account_validation);
            return;
        }
        ChemistDTO chemist = new ChemistDTO();
        // requireArguments throws when the fragment has no arguments, and getLong gives 0 when
        // CHEMIST_ID is missing. Only the id is set on this chemist DTO.
        chemist.setId(requireArguments().getLong("CHEMIST_ID"));
        PaymentDTO payment = new PaymentDTO();
        payment.setChemist(chemist);
        payment.setPaymentMethod(method);
        payment.setBankAccount(account);
        payment.setAmount(amount);
        payment.setNote(noteText.getText().toString());
        // The collection time is the moment of submitting, sent as a formatted string.
        payment.setCollectionTime(DateUtils.formatDateTime(Calendar.getInstance()));
        new PaymentAddTask(context, this).addPayment(payment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        if (result == null) return;
        // Results are routed by tag. The casts check only that the data is a List, not the type of
        // its elements.
        if (CommonUtils.isEqual(result.getTag(), PaymentMethodLoader.requestId) && result.getData() instanceof List) {
            paymentMethodViewModel.setPaymentMethodList((List<PaymentMethodDTO>) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), BankAccountLoader.requestCode) && result.getData() instanceof List) {
            showBankAccounts((List<BankAccountDTO>) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), PaymentAddTask.taskKey) && result.getData() instanceof Long) {
            UiUtils.showDialogAndNavigateUp(context, requireView(), R.string.dialog_title_success,
                    R.string.payment_added_successfully);
        }
    }
}
