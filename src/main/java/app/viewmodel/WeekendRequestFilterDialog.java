/*
 * Bottom-sheet dialog for choosing an approval status and a year to filter weekend requests. It
 * edits a copy of the activity-shared filter kept in its own WeekendRequestFilterViewModel. The
 * status spinner writes the chosen status name into that copy. Apply stamps the chosen year into
 * its date, hands the copy to SharedFilterViewModel and raises filterApplied. Cancel only
 * dismisses, leaving the shared filter unchanged.
 */
package app.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.EventModel;
import app.ui.binding.WeekendRequestFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class WeekendRequestFilterDialog extends BottomSheetDialogFragment {

    private WeekendRequestFilterViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;
    private Context context;
    private WeekendRequestFilterDialogBinding binding;

    public WeekendRequestFilterDialog() {}

    private void bindListeners() {
        binding.buttons.cancel.setOnClickListener(v -> onCancelClicked(v));
        binding.buttons.apply.setOnClickListener(v -> onApplyClicked(v));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        // With no working filter nothing is copied back, but filterApplied is still raised below.
        if (viewModel.getFilter().getValue() != null) {
            Calendar date = viewModel.getFilter().getValue().getDate();
            // The set calls below change the Calendar held by the working filter, or a new
            // current-time Calendar when the filter had none.
            if (date == null) date = Calendar.getInstance();
            date.set(Calendar.DATE, 1);
            date.set(Calendar.MONTH, 1);
            // The year options start one year before the current year
            date.set(
                Calendar.YEAR,
                binding.yearLayout.yearSpinner.getSelectedItemPosition() +
                viewModel.getCurrentYear() -
                1
            );
            // As an example, spinner position 2 gives currentYear + 1 above. The same filter
            // object, not a copy, is then stored in the shared model.
            viewModel.getFilter().getValue().setDate(date);
            sharedViewModel.setFilter(viewModel.getFilter().getValue());
        }
        // Set after the shared filter, so whoever reacts to this flag can already read the new
        // filter.
        sharedViewModel.setFilterApplied(true);
        dismiss();
    }

    /**
     * Observer callback that moves the status spinner to the filter's name within statusNames.
     * Those indexes line up with the display names because both lists come from the same statuses
     * list. A null filter leaves the spinner unchanged.
     */
    private void selectFilterYear(EventModel filter) {
        if (filter != null) {
            binding.statusLayout.statusSpinner.setSelection(
                UiUtils.indexOfString(viewModel.getStatusNames(), filter.getName())
            );
        }
    }

    public static WeekendRequestFilterDialog newInstance() {
        return new WeekendRequestFilterDialog();
    }

    private void setupStatusSpinner() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getStatusDisplayNames()
        );
        binding.statusLayout.statusSpinner.setAdapter(statusAdapter);
        binding.statusLayout.statusSpinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                    AdapterView<?> adapterView,
                    View view,
                    int i,
                    long l
                ) {
                    // Creates the working filter when a status is picked before any filter exists.
                    if (viewModel.getFilter().getValue() == null) {
                        viewModel.setFilter(new EventModel());
                    }
                    // Position i indexes statuses directly, which relies on the display list being
                    // built from that list in the same order.
                    viewModel
                        .getFilter()
                        .getValue()
                        .setName(viewModel.getStatuses().get(i).name());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // do nothing
                }
            }
        );
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getYearOptions()
        );
        binding.yearLayout.yearSpinner.setAdapter(yearAdapter);
        if (
            viewModel.getFilter().getValue() != null &&
            viewModel.getFilter().getValue().getDate() != null
        ) {
            // Inverse of the year mapping in onApplyClicked: currentYear − 1 goes to position 0,
            // currentYear to 1. Without a date, the spinner stays on its first option.
            binding.yearLayout.yearSpinner.setSelection(
                viewModel.getFilter().getValue().getDate().get(Calendar.YEAR) -
                viewModel.getCurrentYear() +
                1
            );
        }
    }

    private void observeFilter(LiveData<EventModel> filter) {
        // Observing with the view lifecycle stops updates once the dialog's view is destroyed.
        filter.observe(getViewLifecycleOwner(), f -> selectFilterYear(f));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WeekendRequestFilterViewModel.class);
        // Scoped to the activity, so the screen that opened the dialog shares this same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        // Takes EventModel.copy of the shared filter only on a fresh start, or when this
        // fragment-scoped model has no filter. That way edits already made survive recreation.
        if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(EventModel.copy(sharedViewModel.getFilter()));
        }
        // Both view models must exist first, because these setup steps read them.
        setupStatusSpinner();
        setupYearSpinner();
        bindListeners();
        observeFilter(viewModel.getFilter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the spinner adapters.
        this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.weekend_request_list_filter_dialog_fragment,
                container,
                false
            );
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
