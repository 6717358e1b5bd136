/*
 * Shows a bottom-sheet form for the mileage claim filter: status, month, year and market division.
 * It copies the activity-scoped filter into a fragment-scoped working model, preselects each
 * control from that copy, and writes status and division picks into it as they happen. Month and
 * year have no listeners. Apply reads their spinner positions and turns them into the first day of
 * that month. It stores that as the from-date and hands the filter back to the shared model before
 * raising applyRequested.
 */
package ui.mileagefilter;

import model.Market;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.filter.QueryCalendarDivisionFilter;
import app.ui.binding.SyveZaFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class SyveZaFilterDialog extends BottomSheetDialogFragment {

    private SyveZaFilterOptionsViewModel viewModel;
    private MileageFilterStateViewModel sharedViewModel;
    private Context context;
    private SyveZaFilterDialogBinding binding;

    public static SyveZaFilterDialog newInstance() {
        return new SyveZaFilterDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyveZaFilterOptionsViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageFilterStateViewModel.class);
        // Seeds only on a fresh start or when the working model is empty, so edits survive
        // recreation. The shared LiveData's value is null if the host never set one.
        if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(QueryCalendarDivisionFilter.copy(sharedViewModel.getFilter().getValue()));
        }
        // Each setup reads the seeded filter, so all of them must follow the seeding step.
        setupStatusSpinner();
        setupMonthSpinner();
        setupYearSpinner();
        setupMarketFragment();
        bindClickListeners();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(SyveZaFilterDialog::expandBottomSheet);
        return dialog;
    }

    private void bindClickListeners() {
        binding.buttons.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.buttons.applyButton.setOnClickListener(this::onApplyClicked);
    }

    private void setupStatusSpinner() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.statusSection.statusSpinner.setAdapter(statusAdapter);
        int selectedIndex = 0;
        QueryCalendarDivisionFilter filter = viewModel.getFilter().getValue();
        if(filter != null)
            selectedIndex = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getQuery());
        binding.statusSection.statusSpinner.setSelection(selectedIndex);
        binding.statusSection.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new QueryCalendarDivisionFilter());
                // Stores name() of the chosen status in the query field; for example, position 1
                // stores PENDING's name.
                viewModel.getFilter().getValue().setQuery(viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void setupMonthSpinner() {
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getMonthNames());
        binding.dateSection.monthSection.monthSpinner.setAdapter(monthAdapter);
        int selectedIndex = 0;
        QueryCalendarDivisionFilter monthFilter = viewModel.getFilter().getValue();
        if(monthFilter != null) {
            Calendar date = monthFilter.getFromDate();
            // Calendar.MONTH is zero-based, matching the month list that starts with January; a
            // March from-date gives index 2.
            if(date != null) selectedIndex = date.get(Calendar.MONTH);
        }
        binding.dateSection.monthSection.monthSpinner.setSelection(selectedIndex);
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearNames());
        binding.dateSection.yearSection.yearSpinner.setAdapter(yearAdapter);
        // With Y as the options model's year, the entries are Y-1, Y and Y+1. A from-date in Y
        // gives index 1, one in Y+1 gives index 2, and no from-date leaves index 0.
        int selectedIndex = 0;
        QueryCalendarDivisionFilter yearFilter = viewModel.getFilter().getValue();
        if(yearFilter != null) {
            Calendar date = yearFilter.getFromDate();
            // The year list starts one year before the current year
            if(date != null) selectedIndex = date.get(Calendar.YEAR) - viewModel.getYear() + 1;
        }
        binding.dateSection.yearSection.yearSpinner.setSelection(selectedIndex);
    }

    private void setupMarketFragment() {
        QueryCalendarDivisionFilter filter = viewModel.getFilter().getValue();
        // Preselects the picker with the filter's current division.
        Market market = filter == null? null: filter.getDivision();
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstanceForMarket(market);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        // The listener is set right after commit, which only schedules the transaction.
        marketLevelFragment.setOnMarketLevelSelectListener(marketItem -> onMarketSelected(marketItem));
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Opens the sheet fully expanded; this is skipped if the standard sheet container is not
        // found.
        if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onMarketSelected(Market marketItem) {
        if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new QueryCalendarDivisionFilter());
        // Mutates the working copy in place; observers are not notified.
        viewModel.getFilter().getValue().setDivision(marketItem);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onApplyClicked(View v) {
        QueryCalendarDivisionFilter filter = viewModel.getFilter().getValue();
        // A fresh filter covers the case where seeding left none.
        if(filter == null) filter = new QueryCalendarDivisionFilter();
        Calendar date = filter.getFromDate();
        // Without a from-date, the current date and time supply the fields that are not
        // overwritten below.
        if(date == null) date = Calendar.getInstance();
        // Pinning the day to 1 keeps every month valid. Otherwise a from-date on the 31st with
        // February chosen would roll into March under the default lenient Calendar. Time-of-day
        // fields are left as they were.
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.MONTH, binding.dateSection.monthSection.monthSpinner.getSelectedItemPosition());
        // The inverse of the year preselection: positions 0, 1 and 2 become Y-1, Y and Y+1, where
        // Y is the year captured by the options model.
        date.set(Calendar.YEAR, binding.dateSection.yearSection.yearSpinner.getSelectedItemPosition() + viewModel.getYear() - 1);
        // The Calendar may be the filter's own instance changed in place; setting it back also
        // covers a newly created one.
        filter.setFromDate(date);
        // A synchronous set followed by the posted apply flag, so observers of the flag see the
        // new filter.
        sharedViewModel.setFilter(filter);
        sharedViewModel.setApplyRequested(true);
        dismiss();
    }
}
