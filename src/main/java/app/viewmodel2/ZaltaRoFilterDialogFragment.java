/*
 * Inflates the filter layout in onCreateView, then in onActivityCreated gets the view models,
 * fills both spinners and binds the buttons. That order matters because the spinners read both
 * view models. The spinners start at the list view model's selected month. Apply rebuilds that
 * Calendar from the spinner positions and writes it back.
 */
package app.viewmodel2;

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

import app.ui.binding.ZaltaRoFilterDialogBinding;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Bottom sheet for picking the month and year of the tour plan list. It writes the choice into the
 * activity-scoped ZaltaRoListViewModel shared with the list screen.
 */
public class ZaltaRoFilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Saved in onAttach for the spinner ArrayAdapters.
     */
    private Context context;
    private ZaltaRoFilterDialogBinding binding;
    private ZaltaRoFilterViewModel filterViewModel;
    private ZaltaRoListViewModel zaltaRoViewModel;

    public static ZaltaRoFilterDialogFragment newInstance() {
        return new ZaltaRoFilterDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tour_plan_filter_dialog_fragment, container, false);
        // Lets LiveData expressions in the layout update while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> months4Adapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getMonths());
        this.binding.layoutFilter.layoutMonth.spinner.setAdapter(months4Adapter);
        if (zaltaRoViewModel.getSelectedMonth().getValue() != null) {
            // The month list is ordered January to December, so the Calendar.MONTH value (January
            // = 0) is used directly as the spinner index.
            binding.layoutFilter.layoutMonth.spinner.setSelection(zaltaRoViewModel.getSelectedMonth().getValue().get(Calendar.MONTH));
        }
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getYears());
        binding.layoutFilter.layoutYear.spinner.setAdapter(yearsAdapter);
        if (zaltaRoViewModel.getSelectedMonth().getValue() != null) {
            // The years are [current-1, current, current+1], so the index is year - current + 1; a
            // selected month in next year gives index 2.
            binding.layoutFilter.layoutYear.spinner.setSelection(zaltaRoViewModel.getSelectedMonth().getValue().get(Calendar.YEAR) - filterViewModel.getCurrentYear() + 1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The filter view model is scoped to this fragment. The list view model is scoped to the
        // activity, so the list screen sees the same instance.
        filterViewModel = new ViewModelProvider(this).get(ZaltaRoFilterViewModel.class);
        zaltaRoViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoListViewModel.class);

        // initialize all controls
        setupMonthSpinner();
        setupYearSpinner();
        bindListeners();
    }

    private void bindListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        Calendar selected = zaltaRoViewModel.getSelectedMonth().getValue();
        if (selected == null) selected = Calendar.getInstance();
        // The LiveData's own Calendar is changed in place. The day is set to 1 before the month so
        // that, say, the 31st moved to February does not roll over into March.
        selected.set(Calendar.DATE, 1);
        selected.set(Calendar.MONTH, binding.layoutFilter.layoutMonth.spinner.getSelectedItemPosition());
        int year = filterViewModel.getCurrentYear();
        // Index 0 gives last year, 1 the current year and 2 next year.
        selected.set(Calendar.YEAR, year - 1 + binding.layoutFilter.layoutYear.spinner.getSelectedItemPosition());
        zaltaRoViewModel.setSelectedMonth(selected);
        // Sets resetDone TRUE for its observers after the new month is stored.
        zaltaRoViewModel.setResetDone(Boolean.TRUE);
        dismiss();
    }
}
