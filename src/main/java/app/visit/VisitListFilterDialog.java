/*
 * Bottom sheet where the user picks an approval status and a start and end date for the visit
 * list. Edits go into a PeriodModel held by the fragment-scoped VisitFilterViewModel, which starts
 * as a copy of the filter in the activity-scoped SharedFilterViewModel. Apply writes the edited
 * filter back to the shared model and signals applied, while Cancel only dismisses, leaving the
 * shared filter untouched. Setup runs in onActivityCreated, after onCreateView has inflated the
 * binding that the spinner and listeners need.
 */
package app.visit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.PeriodModel;

import app.ui.binding.VisitListFilterDialogBinding;

import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Visit List Filter Dialog
 */
public class VisitListFilterDialog extends BottomSheetDialogFragment {
    private VisitFilterViewModel filterViewModel;
    private SharedFilterViewModel sharedViewModel;

    private VisitListFilterDialogBinding binding;
    /**
     * Saved in onAttach and used to build the spinner adapter and the date picker dialog.
     */
    private Context context;

    public VisitListFilterDialog() {
    }

    private void bindListeners() {
        binding.buttonBar.cancelButton.setOnClickListener(this::onCancelClick);
        binding.buttonBar.applyButton.setOnClickListener(this::onApplyClick);

        binding.dateRange.startDateButton.setOnClickListener(this::onStartDateClick);
        binding.dateRange.endDateButton.setOnClickListener(this::onEndDateClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // The filter is stored before the applied signal, so an observer of applied reads the
        // edited filter.
        sharedViewModel.setFilter(filterViewModel.getFilter().getValue());
        sharedViewModel.setApplied(Boolean.TRUE);
        dismiss();
    }

    private void onStartDateClick(View view) {
        showDatePicker(view.getId());
    }

    private void onEndDateClick(View view) {
        showDatePicker(view.getId());
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the container view that the Material bottom sheet dialog places
        // the content in; expanding it on show keeps the sheet from opening half collapsed.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet)
                    .setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void updateFilterUi(PeriodModel filter) {
        if (filter != null) {
            // Only the status spinner is synced from the filter. The label holds a status name,
            // which is looked up in nameList to get the spinner position.
            binding.statusFilter.statusSpinner.setSelection(UiUtils.indexOfString(filterViewModel.getNameList(), filter.getLabel()));
        }
    }

    public static VisitListFilterDialog newInstance() {
        VisitListFilterDialog dialog = new VisitListFilterDialog();
        return dialog;
    }

    private void setupStatusSpinner() {
        // spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getDisplayList());
        binding.statusFilter.statusSpinner.setAdapter(adapter);
        // Spinner positions line up with getStatuses because the adapter shows getDisplayList,
        // which is built from that same list.
        binding.statusFilter.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new PeriodModel());
                }
                // Mutates the held PeriodModel in place without setValue, so observers of the
                // filter are not notified of this change.
                filterViewModel.getFilter().getValue().setLabel(filterViewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }

        });
    }

    /**
     * Picks the stored start or end date for the tapped button. The date is null when there is no
     * filter or no date yet, and openDatePicker then opens on today.
     */
    private void showDatePicker(int viewId) {
        Calendar calendar = null;
        if (filterViewModel.getFilter().getValue() != null) {
            if (viewId == binding.dateRange.startDateButton.getId()) {
                calendar = filterViewModel.getFilter().getValue().getStartDate();
            } else if (viewId == binding.dateRange.endDateButton.getId()) {
                calendar = filterViewModel.getFilter().getValue().getEndDate();
            }
        }
        openDatePicker(viewId, calendar);
    }

    private void openDatePicker(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // getInstance keeps the current time of day; only the year, month and day are
                // replaced. DatePicker months are zero-based like Calendar, so picking 5 March
                // gives MONTH 2.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, month);
                selectedDate.set(Calendar.DATE, dayOfMonth);
                // Created on the first pick, when no status or date has been chosen yet.
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new PeriodModel());
                }
                if (viewId == binding.dateRange.startDateButton.getId()) {
                    filterViewModel.getFilter().getValue().setStartDate(selectedDate);
                } else if (viewId == binding.dateRange.endDateButton.getId()) {
                    filterViewModel.getFilter().getValue().setEndDate(selectedDate);
                }
            }
        };
        if (calendar == null) calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        dialog.show();
    }

    private void observeFilter(LiveData<PeriodModel> source) {
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        source.observe(getViewLifecycleOwner(), this::updateFilterUi);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so an edit in progress survives a configuration change, while
        // the shared model is scoped to the activity and is read by the host screen.
        filterViewModel = new ViewModelProvider(this).get(VisitFilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Copies from the shared model only on a fresh start, or after a restore that holds no
        // filter, so restored edits are not overwritten. Working on a copy keeps edits out of the
        // shared filter until Apply.
        if (savedInstanceState == null || filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(PeriodModel.copy(sharedViewModel.getFilter()));
        }

        setupStatusSpinner();

        bindListeners();

        observeFilter(filterViewModel.getFilter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            VisitListFilterDialog.expandBottomSheet(dialogInterface);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_list_filter_dialog_fragment, container, false);
        // Lets the layout's bound expressions observe LiveData for as long as this fragment is
        // alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
