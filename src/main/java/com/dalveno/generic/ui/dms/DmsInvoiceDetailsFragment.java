/*
 * Loads one invoice, identified by the ID argument, through InvoiceDetailsTask and shows it.
 * onResult binds the invoice header and fills llItems with one inflated row per invoice item. The
 * loaded invoice is kept in a field, and the payment button reads it to build the payment screen's
 * arguments. Until a matching result arrives, the button does nothing.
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
import androidx.navigation.Navigation;

import app.dms.InvoiceDetailsTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.InvoiceDetailsFragmentBinding;
import app.ui.binding.InvoiceItemBaseBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.InvoiceItemDto;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * One DMS invoice (dest_dms_invoice_details, argument ID), as InvoiceDetailsTask loads it: the
 * invoice and its product lines. The payment button opens the payment entry for the invoice
 * (dest_dms_entry_payment) with its due and unprocessed amounts.
 */
public class DmsInvoiceDetailsFragment extends Fragment implements TaskListener {

    private InvoiceDetailsFragmentBinding binding;
    private Context context;
    /**
     * Null until a matching result arrives; onPaymentClick depends on that to do nothing before
     * the invoice is loaded.
     */
    private InvoiceListDto invoice;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set before the load starts, so taps that come early find invoice still
        // null and return.
        binding.btnPayment.setOnClickListener(this::onPaymentClick);
        // requireArguments throws if the fragment was opened without arguments, and getLong
        // returns 0 when the ID key is absent.
        new InvoiceDetailsTask(context, this).loadInvoice(requireArguments().getLong("ID"));
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // All three checks must pass; a result with any other tag or data type is ignored without
        // error.
        if (result != null && CommonUtils.isEqual(result.getTag(), InvoiceDetailsTask.requestTag)
                && result.getData() instanceof InvoiceListDto) {
            invoice = (InvoiceListDto) result.getData();
            binding.layoutInvoice.setDto(invoice);
            // Cleared before refilling so that loading again does not duplicate the item rows.
            binding.llItems.removeAllViews();
            if (invoice.getItems() != null) {
                for (InvoiceItemDto item : invoice.getItems()) {
                    // Passing true attaches each row to llItems as it is inflated, so no addView
                    // call is needed.
                    InvoiceItemBaseBinding row = InvoiceItemBaseBinding.inflate(LayoutInflater.from(context),
                            binding.llItems, true);
                    row.setItem(item);
                }
            }
        }
    }

    /** Nothing is opened before the invoice has arrived. */
    private void onPaymentClick(View view) {
        if (invoice == null) {
            return;
        }
        Bundle args = new Bundle();
        // The payment screen receives the same ID as this invoice.
        args.putLong("ID", invoice.getId());
        // A null amount leaves its key out of the bundle, so the payment screen falls back to
        // whatever default it reads with.
        if (invoice.getDueAmount() != null) {
            args.putDouble("due_amount", invoice.getDueAmount());
        }
        if (invoice.getUnprocessedAmount() != null) {
            args.putDouble("unprocessed_amount", invoice.getUnprocessedAmount());
        }
        Navigation.findNavController(view).navigate(R.id.dest_dms_entry_payment, args);
    }
}
