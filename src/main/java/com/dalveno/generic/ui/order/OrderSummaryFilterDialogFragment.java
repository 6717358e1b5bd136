/*
 * Bottom sheet that edits the order summary's date range. It must be shown from
 * OrderSummaryFragment's child fragment manager, since it reads the filter from its parent
 * fragment and hands it back there. Edits go to a copy, so Cancel or dismissing the sheet leaves
 * the summary's filter as it was; only Apply passes the copy to applyFilter.
 */
package com.dalveno.generic.ui.order;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import app.filter.QueryTwoDateFilter;
import app.util.DateUtils;

/**
 * Filter of the order summary (order_summary_filter_dialog_fragment): the date range, edited on a
 * copy of the summary's filter that only Apply hands back.
 */
public class OrderSummaryFilterDialogFragment extends BottomSheetDialogFragment {

    private QueryTwoDateFilter filter;
    private TextView startDate;
    private TextView endDate;

    public static OrderSummaryFilterDialogFragment newInstance() {
        return new OrderSummaryFilterDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_summary_filter_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws when the parent is missing or is not an OrderSummaryFragment.
        OrderSummaryFragment summary = (OrderSummaryFragment) requireParentFragment();
        filter = QueryTwoDateFilter.copy(summary.getFilter());
        // Falls back to a fresh filter with no dates when the copy is null.
        if (filter == null) filter = new QueryTwoDateFilter();
        startDate = view.findViewById(R.id.start_date);
        endDate = view.findViewById(R.id.end_date);
        // Shows the current dates before any pick.
        showDates();
        startDate.setOnClickListener(v -> pickDate(true));
        endDate.setOnClickListener(v -> pickDate(false));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            summary.applyFilter(filter);
            dismiss();
        });
    }

    private void showDates() {
        startDate.setText(filter.getFromDate() != null ? DateUtils.formatDate(filter.getFromDate()) : null);
        endDate.setText(filter.getToDate() != null ? DateUtils.formatDate(filter.getToDate()) : null);
    }

    /** Opens a date picker on the start or end date (today where none is set). */
    private void pickDate(boolean start) {
        Calendar date = start ? filter.getFromDate() : filter.getToDate();
        if (date == null) date = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // getInstance keeps the current time of day and set replaces only the date. The
            // picker's month is 0-based like Calendar's, so picking 5 March gives month 2, day 5.
            picked.set(year, month, day);
            if (start) {
                filter.setFromDate(picked);
            } else {
                filter.setToDate(picked);
            }
            // Redraws both labels after each pick.
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
