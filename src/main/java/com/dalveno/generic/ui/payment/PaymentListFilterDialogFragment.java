/*
 * A bottom sheet that edits a copy of the parent payment list's date range and approval status,
 * and hands that copy back through applyFilter when Apply is pressed. onViewCreated casts
 * requireParentFragment to PaymentListFragment, so the sheet must be shown from that fragment's
 * child fragment manager. The date labels are redrawn by showDates after each pick. The status
 * spinner writes the chosen status name into the copy as the selection changes. Cancel dismisses
 * without touching the list.
 */
package com.dalveno.generic.ui.payment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.filter.QueryTwoDateFilter;
import app.util.DateUtils;
import enums.ApprovalStatus;

/**
 * Filter of the payment list (payment_list_filter_dialog_fragment): the date range and the
 * approval status, edited on a copy of the list's filter that only Apply hands back.
 */
public class PaymentListFilterDialogFragment extends BottomSheetDialogFragment {

    private QueryTwoDateFilter filter;
    private TextView startDate;
    private TextView endDate;

    public static PaymentListFilterDialogFragment newInstance() {
        return new PaymentListFilterDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_list_filter_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the parent is any other fragment, and IllegalStateException
        // if there is no parent.
        PaymentListFragment list = (PaymentListFragment) requireParentFragment();
        filter = QueryTwoDateFilter.copy(list.getFilter());
        // A null copy is replaced with an empty filter, so the dates and query below can be read
        // without a null check on the filter.
        if (filter == null) filter = new QueryTwoDateFilter();
        startDate = view.findViewById(R.id.start_date);
        endDate = view.findViewById(R.id.end_date);
        showDates();
        startDate.setOnClickListener(v -> pickDate(true));
        endDate.setOnClickListener(v -> pickDate(false));

        // The display list and the name list are both built from this same list. Spinner position
        // i, the i-th name and statuses.get(i) therefore refer to the same status.
        List<ApprovalStatus> statuses = Arrays.asList(ApprovalStatus.values());
        Spinner statusSpinner = view.findViewById(R.id.spinner_status);
        statusSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item,
                ApprovalStatus.getDisplayList(statuses)));
        // indexOf gives -1 when the query is null or not a known status name. Math.max turns that
        // into 0, so the first status is shown; for example, a null query selects position 0.
        int selected = ApprovalStatus.getNameList(statuses).indexOf(filter.getQuery());
        statusSpinner.setSelection(Math.max(selected, 0));
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The name is written into the copy only; the list's own filter is unchanged until
                // Apply.
                filter.setQuery(statuses.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // The list keeps this copy object as its filter and reloads with it.
            list.applyFilter(filter);
            dismiss();
        });
    }

    private void showDates() {
        // A missing date clears its label.
        startDate.setText(filter.getFromDate() != null ? DateUtils.formatDate(filter.getFromDate()) : null);
        endDate.setText(filter.getToDate() != null ? DateUtils.formatDate(filter.getToDate()) : null);
    }

    /** Opens a date picker on the start or end date (today where none is set). */
    private void pickDate(boolean start) {
        // The picker opens on the date already set for that end of the range, or on today when
        // none is set.
        Calendar date = start ? filter.getFromDate() : filter.getToDate();
        if (date == null) date = Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // getInstance starts from the current moment, and set(year, month, day) replaces only
            // the date, so the time of day stays that of the pick. DatePickerDialog's month is
            // zero-based like Calendar.MONTH, so it is passed straight through.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (start) {
                filter.setFromDate(picked);
            } else {
                filter.setToDate(picked);
            }
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
