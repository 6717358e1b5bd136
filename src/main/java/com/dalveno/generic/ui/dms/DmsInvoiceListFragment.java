/*
 * Shows invoices in a RecyclerView. The view is set up with a vertical list, dividers and an empty
 * adapter, and then InvoiceListTask runs, limited to one chemist when the arguments ask for that.
 * The task answers through onResult, and the list it returns replaces the adapter's contents.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dms.InvoiceListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.InvoiceListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * DMS invoices (dest_dms_invoice_list), those of one chemist when opened with TYPE 1 and a
 * CHEMIST_ID.
 */
public class DmsInvoiceListFragment extends Fragment implements TaskListener {

    private InvoiceListFragmentBinding binding;
    private DmsInvoiceListAdapter adapter;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvInvoices.setLayoutManager(layoutManager);
        // The divider orientation follows the layout manager, which is vertical by default.
        binding.rvInvoices.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        adapter = new DmsInvoiceListAdapter();
        // The adapter is attached before the task starts, so a result always has an adapter to
        // fill.
        binding.rvInvoices.setAdapter(adapter);
        InvoiceListTask task = new InvoiceListTask(context, this);
        Bundle bundle = getArguments();
        // TYPE must be 1 and a CHEMIST_ID key must be present. For example, TYPE 1 without
        // CHEMIST_ID runs the task with no chemist set.
        if (bundle != null && bundle.getInt("TYPE", 0) == 1 && bundle.containsKey("CHEMIST_ID")) {
            task.setChemistId(bundle.getLong("CHEMIST_ID"));
        }
        task.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Only List data carrying this task's tag is taken, and its elements are cast to
        // InvoiceListDto unchecked.
        if (result != null && CommonUtils.isEqual(result.getTag(), InvoiceListTask.requestTag)
                && result.getData() instanceof List) {
            adapter.setInvoices((List<InvoiceListDto>) result.getData());
        }
    }
}
