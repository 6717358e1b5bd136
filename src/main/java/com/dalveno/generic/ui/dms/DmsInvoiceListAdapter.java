package com.dalveno.generic.ui.dms;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InvoiceListItemBase;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of DMS invoices, each bound through invoice_list_item.
 */
public class DmsInvoiceListAdapter extends RecyclerView.Adapter<DmsInvoiceListAdapter.InvoiceViewHolder> {

    private List<InvoiceListDto> invoices = new ArrayList<>();

    /** Null shows no rows. */
    public void setInvoices(List<InvoiceListDto> invoices) {
        this.invoices = invoices != null ? invoices : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvoiceViewHolder(InvoiceListItemBase.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        holder.binding.setDto(invoices.get(position));
        holder.binding.executePendingBindings();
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
