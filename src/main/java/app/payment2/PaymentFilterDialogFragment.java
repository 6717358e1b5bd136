/*
 * Bottom-sheet dialog that lets the user edit payment filter criteria: a date range, an approval
 * status chosen from a spinner, and a market chosen in a child MarketLevelFragment. Edits go into
 * a ChargeModel held by the fragment-scoped PaymentFilterViewModel, which is seeded from the
 * activity-scoped SharedFilterViewModel when the dialog starts fresh. Each control writes into
 * that model, first creating an empty ChargeModel if none is held. Only Apply hands the working
 * criteria back to the shared model and raises its apply-visible flag; Cancel just dismisses and
 * leaves the shared criteria untouched.
 */
package app.payment2;

import model.Market;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.ChargeModel;
import app.ui.binding.MarketFilterBindingBase;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class PaymentFilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Fragment-scoped working criteria; the view model outlives configuration changes, so a
     * restored dialog keeps edits that were not yet applied.
     */
    private PaymentFilterViewModel filterViewModel;
    /**
     * Obtained from the activity scope, so anything else in the activity that reads
     * SharedFilterViewModel sees what Apply writes.
     */
    private SharedFilterViewModel sharedViewModel;

    /**
     * Set in onAttach and used to build the date picker and the spinner adapter, so both must run
     * after attach.
     */
    private Context context;

    /**
     * Assigned in onCreateView; onActivityCreated and every listener read it, which relies on the
     * view having been created first.
     */
    private MarketFilterBindingBase binding;

    /**
     * Show DatePicker dialog
     *
     * @param dateViewID text View ID
     * @param date       Date
     */
    private void showDatePicker(int dateViewID, Calendar date) {
        // Runs when the user confirms a date. It builds a Calendar from the current moment with
        // the picked year, month and day, so the time of day stays the current time. The result is
        // stored as createdDate for the start field or dueDate for the end field, and any other
        // view ID stores nothing. The month is 0-based: picking the third month arrives as 2 and
        // is passed to Calendar.MONTH unchanged.
        DatePickerDialog.OnDateSetListener onDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    /**
                     * @param view the picker associated with the dialog
                     * @param year the selected year
                     * @param month the selected month (0-11 for compatibility with
                     *     {@link Calendar#MONTH})
                     * @param dayOfMonth the selected day of the month (1-31, depending on month)
                     */
                    public void onDateSet(
                            DatePicker view,
                            int year,
                            int month,
                            int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DATE, dayOfMonth);
                        // Guards against no criteria being held, so the setter below always has a
                        // target.
                        if (filterViewModel.getFilterCriteria().getValue() == null) {
                            filterViewModel.setFilterCriteria(new ChargeModel());
                        }
                        if (dateViewID == binding.filterDateRangeLayout.startDate.getId()) {
                            filterViewModel
                                    .getFilterCriteria()
                                    .getValue()
                                    .setCreatedDate(calendar);
                        } else if (dateViewID == binding.filterDateRangeLayout.endDate.getId()) {
                            filterViewModel
                                    .getFilterCriteria()
                                    .getValue()
                                    .setDueDate(calendar);
                        }
                    }
                };
        // default
        if (date == null) {
            // With no stored date, the picker opens on today.
            date = Calendar.getInstance();
        }
        DatePickerDialog dialog =
                new DatePickerDialog(
                        this.context,
                        onDateSetListener,
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH),
                        date.get(Calendar.DATE));
        dialog.show();
    }

    /**
     * Re-selects the spinner only when a new ChargeModel is set on the view model. Changes made
     * through the held model's own setters never call setValue, so they do not reach this
     * observer.
     */
    private void observeFilter(LiveData<ChargeModel> filterCriteria) {
        filterCriteria.observe(getViewLifecycleOwner(), this::updateStatusSpinner);
    }

    /**
     * Both date fields share openDatePicker, which tells them apart by view ID.
     */
    private void bindListeners() {
        binding.filterTopLayout.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.filterTopLayout.btnApply.setOnClickListener(this::onApplyClicked);
        binding.filterDateRangeLayout.startDate.setOnClickListener(this::onStartDateClicked);
        binding.filterDateRangeLayout.endDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    /**
     * Passes the held ChargeModel reference itself to the shared model. The apply-visible flag is
     * posted, so its observers update later on the main thread.
     */
    private void onApplyClicked(View view) {
        sharedViewModel.setCriteria(filterViewModel.getFilterCriteria().getValue());
        sharedViewModel.setApplyVisible(true);
        this.dismiss();
    }

    private void onStartDateClicked(View view) {
        openDatePicker(view.getId());
    }

    private void onEndDateClicked(View view) {
        openDatePicker(view.getId());
    }

    /**
     * Called from the show listener set in onCreateDialog, so the dialog it receives is the
     * BottomSheetDialog built there.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // when the bottom sheet is shown expand it
        // so that it is fully expanded when it is opened
        // its default behavior is not fully expanded
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        // If the sheet view is not found, nothing is changed and the sheet keeps its default
        // height.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Listener for the child MarketLevelFragment; it stores the picked market in the criteria's
     * status field, which showMarketFragment reads back to preselect it.
     */
    private void onMarketSelected(Market market) {
        if (filterViewModel.getFilterCriteria().getValue() == null) {
            filterViewModel.setFilterCriteria(new ChargeModel());
        }
        filterViewModel.getFilterCriteria().getValue().setStatus(market);
    }

    /**
     * Looks up the criteria's notes value, which the spinner listener fills with an ApprovalStatus
     * name, in statusNames and selects that row; a null filter leaves the spinner as it is.
     */
    private void updateStatusSpinner(ChargeModel filter) {
        if (filter != null) {
            int index =
                    UiUtils.indexOfString(filterViewModel.getStatusNames(), filter.getNotes());
            binding.filterApprovalLayout.spStatus.setSelection(index);
        }
    }

    public static PaymentFilterDialogFragment newInstance() {
        return new PaymentFilterDialogFragment();
    }

    /**
     * The adapter shows display names, while the listener maps the chosen position through
     * getStatuses, so both lists must share one order. Example: choosing position 2 stores the
     * name of APPROVED in the criteria's notes.
     */
    private void setupStatusSpinner() {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        this.context,
                        android.R.layout.simple_spinner_dropdown_item,
                        filterViewModel.getStatusDisplayNames());
        binding.filterApprovalLayout.spStatus.setAdapter(adapter);
        binding.filterApprovalLayout.spStatus.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
                        if (filterViewModel.getFilterCriteria().getValue() == null) {
                            filterViewModel.setFilterCriteria(new ChargeModel());
                        }
                        filterViewModel
                                .getFilterCriteria()
                                .getValue()
                                .setNotes(filterViewModel.getStatuses().get(position).name());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }

    /**
     * Preselects the market already held in the criteria, or none when there are no criteria, and
     * swaps the child fragment into market_fragment_container. The listener is attached to the
     * fragment instance after commit, which schedules the transaction rather than running it at
     * once.
     */
    private void showMarketFragment() {
        ChargeModel filter = filterViewModel.getFilterCriteria().getValue();
        Market market = filter != null ? filter.getStatus() : null;
        MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(market);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        fragment.setOnMarketLevelSelectListener(this::onMarketSelected);
    }

    /**
     * Reads the stored date for whichever field was tapped: createdDate for the start field,
     * dueDate for the end field. With no criteria or an unknown ID it passes null, and the picker
     * falls back to today.
     */
    private void openDatePicker(int dateViewID) {
        Calendar date = null;
        if (filterViewModel.getFilterCriteria().getValue() != null) {
            if (dateViewID == binding.filterDateRangeLayout.startDate.getId()) {
                date = filterViewModel.getFilterCriteria().getValue().getCreatedDate();
            } else if (dateViewID == binding.filterDateRangeLayout.endDate.getId()) {
                date = filterViewModel.getFilterCriteria().getValue().getDueDate();
            }
        }
        this.showDatePicker(dateViewID, date);
    }

    /**
     * Setup runs here because it needs the binding from onCreateView and the activity for the
     * shared model. A fresh dialog, or a restored one whose criteria are empty, is seeded from
     * ChargeModel.copy of the shared criteria; otherwise the restored working criteria are kept.
     * The spinner adapter is set before the observer is registered, so the first observed value
     * selects a row in a populated spinner.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(PaymentFilterViewModel.class);
        this.binding.setViewModel(filterViewModel);
        sharedViewModel =
                new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        if (savedInstanceState == null || filterViewModel.getFilterCriteria().getValue() == null) {
            filterViewModel.setFilterCriteria(ChargeModel.copy(sharedViewModel.getCriteria()));
        }
        setupStatusSpinner();
        showMarketFragment();
        bindListeners();
        observeFilter(filterViewModel.getFilterCriteria());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Adds a show listener that fully expands the sheet each time it appears.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> expandBottomSheet(dialog1));
        return dialog;
    }

    /**
     * Inflates through data binding and makes this fragment the lifecycle owner, so LiveData-bound
     * expressions in the layout update.
     */
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.dms_payment_list_filter_dialog_fragment,
                        container,
                        false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
