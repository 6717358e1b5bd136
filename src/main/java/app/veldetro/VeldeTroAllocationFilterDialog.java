/*
 * Bottom-sheet dialog that picks a month and year for the allocation list. Both view models it
 * uses are activity-scoped: MonthYearFilterViewModel supplies the spinner entries, and
 * AllocationMonthFilterViewModel holds the selection the list screen observes. On setup, the
 * spinners are positioned from the stored timestamp. Apply rebuilds that timestamp as the first
 * day of the chosen month, stores it with setSelection and posts applied before dismissing.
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

import app.filter.TimestampModel;
import app.ui.binding.VeldeTroAllocationListFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class VeldeTroAllocationFilterDialog extends BottomSheetDialogFragment {
    private Context context;
    private MonthYearFilterViewModel viewModel;
    private VeldeTroAllocationListFilterDialogFragmentBinding binding;
    private AllocationMonthFilterViewModel filterViewModel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sample_stock_allocation_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope lets the selection outlive the dialog and reach the list screen through
        // the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MonthYearFilterViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(AllocationMonthFilterViewModel.class);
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
        // Calendar.MONTH runs 0 to 11, matching the spinner positions, so it is used as the index
        // directly.
        if(filterViewModel.getSelection().getValue() != null && filterViewModel.getSelection().getValue().getTimestamp() != null) {
            binding.filterFields.monthField.monthSpinner.setSelection(filterViewModel.getSelection().getValue().getTimestamp().get(Calendar.MONTH));
        }
    }
    
    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this.context,
               android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());
        binding.filterFields.yearField.yearSpinner.setAdapter(yearAdapter);
        if(filterViewModel.getSelection().getValue() != null && filterViewModel.getSelection().getValue().getTimestamp() != null) {
            // Converts the stored year to a position. With currentYear Y, year Y - 1 gives 0, Y
            // gives 1 and Y + 1 gives 2.
            binding.filterFields.yearField.yearSpinner.setSelection(filterViewModel.getSelection().getValue().getTimestamp()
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
        // applySelection stores the selection with setValue before applied is posted, so observers
        // of applied read the new month.
        applySelection();
        filterViewModel.setApplied(true);
        dismiss();
    }
    
    private void applySelection() {
        TimestampModel timestampModel = filterViewModel.getSelection().getValue();
        // With no selection yet, a new TimestampModel is filled in, and today's date serves as the
        // starting Calendar.
        if(timestampModel == null) {
            timestampModel = new TimestampModel();
        }
        Calendar calendar = timestampModel.getTimestamp();
        if(calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The day is set to 1 before the month changes. Otherwise a date on the 31st moved to a
        // 30-day month would roll into the following month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);//select first day of month
        calendar.set(Calendar.MONTH, binding.filterFields.monthField.monthSpinner.getSelectedItemPosition());
        // Reverses the year mapping: position 0 with currentYear Y gives Y - 1, and position 2
        // gives Y + 1.
        calendar.set(Calendar.YEAR, viewModel.getCurrentYear() - 1 + binding.filterFields.yearField.yearSpinner.getSelectedItemPosition());
        timestampModel.setTimestamp(calendar);
        // setSelection also triggers recomputation of isCurrentMonth for observers.
        filterViewModel.setSelection(timestampModel);
        filterViewModel.setApplied(true);
        dismiss();
    }
    
    public static VeldeTroAllocationFilterDialog newInstance() {
        return new VeldeTroAllocationFilterDialog();
    }
}
