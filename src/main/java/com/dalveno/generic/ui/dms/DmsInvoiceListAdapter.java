/*
 * Adapts a list of invoices for a RecyclerView. setInvoices replaces the whole list and redraws
 * it, and each bound row gets its invoice through data binding. A click navigates to the details
 * screen with the invoice's ID.
 */
package com.dalveno.generic.ui.dms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InvoiceListItemBase;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of DMS invoices, each bound through invoice_list_item. A row opens its invoice's details
 * (dest_dms_invoice_details).
 */
public class DmsInvoiceListAdapter extends RecyclerView.Adapter<DmsInvoiceListAdapter.InvoiceViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data is set.
     */
    private List<InvoiceListDto> invoices = new ArrayList<>();

    /** Null shows no rows. */
    public void setInvoices(List<InvoiceListDto> invoices) {
        // The caller's list is kept as it is, not copied, so later changes to it appear only after
        // another notify call.
        this.invoices = invoices != null ? invoices : new ArrayList<>();
        // A full refresh with no per-item diffing.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvoiceViewHolder(InvoiceListItemBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        InvoiceListDto invoice = invoices.get(position);
        holder.binding.setDto(invoice);
        // Applies the binding right away so that a recycled row does not briefly show the previous
        // invoice.
        holder.binding.executePendingBindings();
        // The listener is set again on each bind so that it captures the invoice now at this
        // position.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // Without an id, the bundle has no ID key, and the details screen's getLong then
            // yields 0.
            if (invoice.getId() != null) {
                args.putLong("ID", invoice.getId());
            }
            Navigation.findNavController(v).navigate(R.id.dest_dms_invoice_details, args);
        });
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        final InvoiceListItemBase binding;

        InvoiceViewHolder(InvoiceListItemBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
