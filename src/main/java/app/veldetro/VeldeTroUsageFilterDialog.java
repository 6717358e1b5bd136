/*
 * The month and year spinners come from a fragment-scoped UsageMonthYearFilterViewModel and are
 * preselected from the shared filter's created date. Apply rewrites that date's month and year
 * from the spinner positions and clamps the day to the length of the new month. It then stores the
 * model back and posts applied before dismissing.
 */
package app.veldetro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.filter.CreatedDateModel;
import app.ui.binding.VeldeTroUsageListFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Month/year filter for the usage report. It reads and writes the usage filter of the
 * activity-scoped VeldeTroUsageReportViewModel.
 */
public class VeldeTroUsageFilterDialog extends BottomSheetDialogFragment {
    private Context context;
    private UsageMonthYearFilterViewModel viewModel;
    private VeldeTroUsageListFilterDialogFragmentBinding binding;
    private VeldeTroUsageReportViewModel sharedViewModel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_usage_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UsageMonthYearFilterViewModel.class);
        // Activity scope makes this the same instance the report screen observes.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(VeldeTroUsageReportViewModel.class);
        setupMonthSpinner();
        setupYearSpinner();
        bindClickListeners();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    private void setupMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, viewModel.getMonths());
        binding.filterFields.monthField.monthSpinner.setAdapter(monthAdapter);
        if(sharedViewModel.getUsageFilter().getValue() != null && sharedViewModel.getUsageFilter().getValue().getCreatedDate() != null) {
            // Calendar.MONTH 0 to 11 is used directly as the month spinner position.
            binding.filterFields.monthField.monthSpinner.setSelection(sharedViewModel.getUsageFilter().getValue().getCreatedDate().get(Calendar.MONTH));
        }
    }
    
    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this.context,
                android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
        binding.filterFields.yearField.yearSpinner.setAdapter(yearAdapter);
        if(sharedViewModel.getUsageFilter().getValue() != null && sharedViewModel.getUsageFilter().getValue().getCreatedDate() != null) {
            // With currentYear Y, a created date in Y - 1 selects position 0, in Y position 1, and
            // in Y + 1 position 2.
            binding.filterFields.yearField.yearSpinner.setSelection(sharedViewModel.getUsageFilter().getValue().getCreatedDate()
                    .get(Calendar.YEAR) - viewModel.getCurrentYear() + 1);
        }
    }
    
    private void bindClickListeners() {
        binding.actions.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.actions.applyButton.setOnClickListener(this::onApplyClicked);
    }
    
    private void onCancelClicked(View view) {
        dismiss();
    }
    
    private void onApplyClicked(View view) {
        // applySelection writes the filter with setValue before applied is posted here, so
        // observers see the new month.
        applySelection();
        sharedViewModel.setApplied(true);
        dismiss();
    }
    
    private void applySelection() {
        CreatedDateModel createdDateModel = sharedViewModel.getUsageFilter().getValue();
        // Only an existing CreatedDateModel is updated. With a null shared filter this method
        // writes nothing, and onApplyClicked still posts applied and dismisses.
        if(createdDateModel != null) {
            Calendar calendar = sharedViewModel.getUsageFilter().getValue().getCreatedDate();
            if(calendar == null) {
                calendar = Calendar.getInstance();
            }
            // The original day is remembered so it can be restored after the move.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Setting day 1 first stops the month and year changes from rolling over when the old
            // day is past the new month's end.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, binding.filterFields.monthField.monthSpinner.getSelectedItemPosition());
            calendar.set(Calendar.YEAR, viewModel.getCurrentYear() - 1 + binding.filterFields.yearField.yearSpinner.getSelectedItemPosition());
            // Restores the day, capped at the new month's length. For example, day 31 moved to
            // February of a non-leap year becomes min(31, 28) = 28, while day 15 stays 15.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            createdDateModel.setCreatedDate(calendar);
            // setValue stores the filter synchronously before applied is posted.
            sharedViewModel.setUsageFilter(createdDateModel);
            sharedViewModel.setApplied(true);
            dismiss();
        }
    }
    
    public static VeldeTroUsageFilterDialog newInstance() {
        return new VeldeTroUsageFilterDialog();
    }
}
