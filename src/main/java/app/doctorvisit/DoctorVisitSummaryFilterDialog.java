/*
 * Bottom-sheet dialog for editing a doctor-visit summary filter. The filter holds a name picked
 * from a spinner, a market picked in a child MarketLevelFragment, and start and end dates picked
 * in DatePickerDialogs. Edits go to a RentalModel in the fragment-scoped
 * DoctorVisitSummaryFilterViewModel, which is first seeded from the activity-scoped shared filter
 * through RentalModel.copy. Apply hands the edited value to DoctorVisitSummarySharedViewModel and
 * raises its applied flag, while Cancel only dismisses. Every edit handler creates an empty
 * RentalModel first when the local filter is null, and the sheet is expanded each time it is
 * shown.
 */
package app.doctorvisit;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.RentalModel;
import model.Market;
import app.ui.binding.DoctorVisitSummaryFilterDialogFragmentBinding;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class DoctorVisitSummaryFilterDialog extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and used for the spinner adapter and the DatePickerDialog, so those calls
     * only work while the fragment is attached.
     */
    private Context context;
    private DoctorVisitSummaryFilterViewModel viewModel;
    private DoctorVisitSummarySharedViewModel sharedViewModel;
    private DoctorVisitSummaryFilterDialogFragmentBinding binding;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is expanded from the show listener because design_bottom_sheet is looked up
        // inside the shown dialog's content.
        dialog.setOnShowListener(DoctorVisitSummaryFilterDialog::expandBottomSheet);
        return dialog;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_filter_dialog_fragment, container, false);
        // Makes the fragment the lifecycle owner so LiveData bound in the layout, such as the view
        // model's filter, refreshes the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local view model is scoped to this fragment and survives configuration changes. The
        // shared one is scoped to the activity, so the screen that opened the dialog sees what
        // Apply writes.
        viewModel = new ViewModelProvider(this).get(DoctorVisitSummaryFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummarySharedViewModel.class);
        // The filter is seeded from the shared one on first creation, or when the local filter was
        // lost. On recreation with a retained local filter, the edits in progress are kept.
        if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(RentalModel.copy(sharedViewModel.getFilter().getValue()));
        }
        // Order matters here. setupMarketFragment reads the filter seeded above, and the spinner
        // adapter must exist before observeFilter's first callback calls setSelection on it.
        setupSpinner();
        setupMarketFragment();
        bindClickListeners();
        observeFilter(viewModel.getFilter());
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    private void observeFilter(LiveData<RentalModel> filterLiveData) {
        // Tied to the view lifecycle, so the observer goes away with the view. Each new filter
        // value re-selects the matching spinner row.
        filterLiveData.observe(getViewLifecycleOwner(), this::selectSpinnerItem);
    }
    
    private void bindClickListeners() {
        binding.actions.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.actions.applyButton.setOnClickListener(this::onApplyClicked);
        binding.dateFields.startDateField.setOnClickListener(this::onStartDateClicked);
        binding.dateFields.endDateField.setOnClickListener(this::onEndDateClicked);
    }
    
    private void onCancelClicked(View view) {
        dismiss();
    }
    
    private void onApplyClicked(View view) {
        // The shared model receives the local filter object returned by getValue, which may be
        // null if nothing was ever set.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setApplied(true);
        dismiss();
    }
    
    private void onStartDateClicked(View view) {
        pickDate(view.getId());
    }
    
    private void onEndDateClicked(View view) {
        pickDate(view.getId());
    }
    
    /**
     * Picks the start or end date from the clicked view's id. The calendar stays null when there
     * is no filter or the id matches neither field, and showDatePickerDialog then opens on today.
     */
    private void pickDate(int id) {
        Calendar calendar = null;
        if(viewModel.getFilter().getValue() != null) {
            if(id == binding.dateFields.startDateField.getId()) {
                calendar = viewModel.getFilter().getValue().getStartDate();
            } else if(id == binding.dateFields.endDateField.getId()) {
                calendar = viewModel.getFilter().getValue().getEndDate();
            }
        }
        showDatePickerDialog(id, calendar);
    }
    
    /**
     * Static because it needs only the dialog passed to the show listener. The null check covers a
     * dialog with no design_bottom_sheet view.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
    
    /**
     * The market chosen in the child fragment is stored as the filter's status, which
     * setupMarketFragment reads back to preselect it.
     */
    private void onMarketSelected(Market market) {
        if(viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new RentalModel());
        }
        viewModel.getFilter().getValue().setStatus(market);
    }
    
    private void selectSpinnerItem(RentalModel filter) {
        if(filter != null) {
            // Looks up the filter name in getNames, while the adapter is built from getLabels, so
            // the two lists must share one order for the index to land on the right row.
            binding.spinnerFields.spinner.setSelection(UiUtils.indexOfString(viewModel.getNames(), filter.getName()));
        }
    }
    
    private void setupSpinner() {
        // Rows come from getLabels. Their positions are reused as indexes into getStatuses and
        // getNames, so all three lists line up by position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getLabels());
        binding.spinnerFields.spinner.setAdapter(adapter);
        binding.spinnerFields.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new RentalModel());
                }
                // The row position indexes getStatuses and the enum constant's name is stored. For
                // example, the third row stores getStatuses().get(2).name().
                viewModel.getFilter().getValue().setName(viewModel.getStatuses().get(position).name());
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    
    private void setupMarketFragment() {
        RentalModel filter = viewModel.getFilter().getValue();
        // Passes the current status so the child fragment can preselect it. A null filter passes
        // null.
        com.dalveno.generic.ui.market.MarketLevelFragment fragment = com.dalveno.generic.ui.market.MarketLevelFragment.newInstanceForMarket(filter != null ? filter.getStatus() : null);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.market_fragment_container, fragment);
        ft.commit();
        // The listener is attached to the same instance that the commit adds, so it is in place
        // whether or not the transaction has run yet.
        fragment.setOnMarketLevelSelectListener(this::onMarketSelected);
    }
    
    private void showDatePickerDialog(int id, Calendar calendar) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day, and only year, month and day
                // are replaced. The month is zero-based in both DatePicker and Calendar, so it
                // passes straight through: March arrives and is stored as 2.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if(viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new RentalModel());
                }
                if(id == binding.dateFields.startDateField.getId()) {
                    viewModel.getFilter().getValue().setStartDate(c);
                } else if(id == binding.dateFields.endDateField.getId()) {
                    viewModel.getFilter().getValue().setEndDate(c);
                }
            }
        };
        // With no stored date, the picker opens on today's date.
        if(calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    
    public static DoctorVisitSummaryFilterDialog newInstance() {
        return new DoctorVisitSummaryFilterDialog();
    }
}
