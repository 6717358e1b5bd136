/*
 * Fills a month spinner and a year spinner from ZaltaRoFilterViewModel, and preselects both from
 * the month held by the activity-scoped ZaltaRoViewModel when one is set. On apply, the chosen
 * month is written back there. Month positions map straight to Calendar.MONTH, and year positions
 * are offset from the view model's current year by the same rule in both directions.
 */
package app.daldeno;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.ZaltaRoFilterDialogBinding;

import java.util.Calendar;

import app.viewmodel2.ZaltaRoFilterViewModel;

/**
 * Bottom sheet for choosing the month and year of the tour plan. The choice is written into the
 * activity-scoped ZaltaRoViewModel, so the screen that opened the sheet sees it.
 */
public class ZaltaRoFilterDialog extends BottomSheetDialogFragment {

    private ZaltaRoFilterDialogBinding binding;
    private ZaltaRoFilterViewModel filterViewModel;
    private ZaltaRoViewModel sharedViewModel;
    private Context context;

    public ZaltaRoFilterDialog() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ZaltaRoFilterDialogBinding) DataBindingUtil.inflate(inflater, R.layout.tour_plan_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(ZaltaRoFilterViewModel.class);
        // Both view models must exist before the spinners are set up, since the preselection reads
        // the shared month.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoViewModel.class);

        setupMonthSpinner();
        setupYearSpinner();
        bindListeners();
    }

    private void bindListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(x -> onCancelClick(x));
        binding.layoutButtons.btnApply.setOnClickListener(x -> onApplyClick(x));
    }

    private void onCancelClick(View x) {
        dismiss();
    }

    /**
     * Changes the current shared Calendar in place, or a new one set to now when none is stored,
     * then sets it back and turns the summary on.
     */
    private void onApplyClick(View x) {
        Calendar calendar = sharedViewModel.getSelectedMonth().getValue();
        calendar = (calendar == null) ? Calendar.getInstance() : calendar;
        // The day is set to 1 before the month, so a day such as 31 cannot roll a 30-day month
        // over into the next one.
        calendar.set(Calendar.DATE, 1);
        // Spinner position is used directly as Calendar.MONTH, so getMonths must list January
        // first.
        calendar.set(Calendar.MONTH, binding.layoutFilter.layoutMonth.spinner.getSelectedItemPosition());
        // Inverse of the year preselection: with current year Y, position 0 means Y-1 and position
        // 1 means Y.
        calendar.set(Calendar.YEAR, binding.layoutFilter.layoutYear.spinner.getSelectedItemPosition() + filterViewModel.getCurrentYear() - 1);
        sharedViewModel.setSelectedMonth(calendar);
        sharedViewModel.setSummaryVisible(true);
        dismiss();
    }

    public static ZaltaRoFilterDialog newInstance() {
        return new ZaltaRoFilterDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getMonths());
        binding.layoutFilter.layoutMonth.spinner.setAdapter(monthAdapter);
        // Without a stored month, the spinner keeps its first entry selected.
        if (sharedViewModel.getSelectedMonth().getValue() != null) {
            binding.layoutFilter.layoutMonth.spinner.setSelection(sharedViewModel.getSelectedMonth().getValue().get(Calendar.MONTH));
        }

    }

    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getYears());
        binding.layoutFilter.layoutYear.spinner.setAdapter(yearAdapter);
        // Maps the stored year to a position as year + 1 - current year, the inverse of the rule
        // used in onApplyClick.
        if (sharedViewModel.getSelectedMonth().getValue() != null) {
            binding.layoutFilter.layoutYear.spinner.setSelection(sharedViewModel.getSelectedMonth().getValue().get(Calendar.YEAR)
                    + 1 - filterViewModel.getCurrentYear());
        }
    }

}
