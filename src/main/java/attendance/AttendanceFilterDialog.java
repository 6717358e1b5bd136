/*
 * Shows a bottom-sheet filter for the monthly attendance report and edits a BookingModel held by
 * its own MonthlyReportViewModel before handing it to the activity's
 * AttendanceMonthlyReportViewModel. onActivityCreated copies the activity's filter into the
 * dialog's view model, then wires the status spinner, the child market fragment, the date buttons
 * and the observers. The input handlers create a BookingModel when the filter is empty and then
 * change that object in place: the status spinner sets its title, the market fragment its status,
 * the market spinner its price and the date pickers its start and end dates. Apply passes the
 * result back and marks it applied; Cancel only dismisses.
 */
package attendance;

import app.filter.BookingModel;
import model.Market;
import model.MarketAmount;
import app.ui.binding.MonthlyReportFilterBinding;
import app.util.UiUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceFilterDialog extends BottomSheetDialogFragment {
    /**
     * Kept from onAttach and used to build the adapters and the date picker dialog.
     */
    private Context context;
    /**
     * Dialog-scoped view model whose filter holds the edits until Apply.
     */
    private MonthlyReportViewModel viewModel;
    private MonthlyReportFilterBinding binding;
    /**
     * Activity-scoped view model that supplies the starting filter and receives the applied one.
     */
    private AttendanceMonthlyReportViewModel activityViewModel;

    /**
     * Opens a DatePickerDialog preset to the given date, or to today when it is null. The picked
     * day goes into the start or end date, chosen by comparing viewId with the two date views; an
     * id matching neither is ignored. Calendar and DatePicker both count months from zero, so
     * month values pass through unchanged.
     */
    private void showDatePicker(final int viewId, Calendar date) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from the current moment, so only year, month and day come from the picker
                // and the time-of-day fields keep the time of the pick.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The filter may still be empty when the first value is picked, so a fresh
                // BookingModel is stored before it is changed.
                if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new BookingModel());
                if (viewId == binding.layoutDateRange.endDate.getId()) {
                    // Changes the stored object in place instead of calling setFilter, so the
                    // filter LiveData does not emit and updateViews does not run for this change.
                    viewModel.getFilter().getValue().setEndDate(calendar);
                } else if (viewId == binding.layoutDateRange.startDate.getId()) {
                    viewModel.getFilter().getValue().setStartDate(calendar);
                }
            }
        };
        if (date == null) date = Calendar.getInstance();
        new DatePickerDialog(context, dateSetListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void observeFilter(LiveData<BookingModel> liveData) {
        // Re-selects the status spinner whenever a new filter value is set on the dialog's view
        // model.
        liveData.observe(this, filter -> updateViews(filter));
    }

    private void observeMarkets(LiveData<List<MarketAmount>> liveData) {
        // Tied to the view lifecycle, so the market spinner is rebuilt on each delivery only while
        // the dialog's view exists.
        liveData.observe(getViewLifecycleOwner(), data -> setupMarketSpinner(data));
    }

    /**
     * Both date handlers forward the clicked view's own id, so showDatePickerFor decides start
     * versus end from the view itself, whichever handler is attached.
     */
    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        binding.layoutDateRange.endDate.setOnClickListener(this::onStartDateClick);
        binding.layoutDateRange.startDate.setOnClickListener(this::onEndDateClick);
    }

    private void onCancelClick(final View view) {
        dismiss();
    }

    private void onApplyClick(final View view) {
        // The dialog's current filter, which may be null if nothing was chosen, becomes the
        // activity's filter before the applied flag is raised and the sheet closes.
        activityViewModel.setFilter(viewModel.getFilter().getValue());
        activityViewModel.setFilterApplied(true);
        dismiss();
    }

    private void onStartDateClick(final View view) {
        showDatePickerFor(view.getId());
    }

    private void onEndDateClick(final View view) {
        showDatePickerFor(view.getId());
    }

    /**
     * Receives the choice from the child MarketLevelFragment and stores it as the filter's status.
     */
    private void onMarketSelected(Market market) {
        if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new BookingModel());
        viewModel.getFilter().getValue().setStatus(market);
    }
    /**
     * Moves the status spinner to the entry whose name equals the filter's title, the value the
     * status spinner writes; a null filter leaves the spinner as it is.
     */
    private void updateViews(BookingModel filter) {
        if (filter == null) return;
        int indexInMarket = UiUtils.indexOfString(viewModel.getStatusNames(), filter.getTitle());
        binding.layoutStatus.spinner.setSelection(indexInMarket);
    }

    public AttendanceFilterDialog() {
        // Required empty public constructor
    }

    public static AttendanceFilterDialog newInstance() {
        AttendanceFilterDialog fragment = new AttendanceFilterDialog();
        return fragment;
    }

    /**
     * Display names and statuses come from the same list in MonthlyReportViewModel, so a spinner
     * position indexes both: position 2 shows the display name of APPROVED and stores the name of
     * APPROVED as the filter's title.
     */
    private void setupStatusSpinner() {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, viewModel.getDisplayList());
        binding.layoutStatus.spinner.setAdapter(dataAdapter);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new BookingModel());
                viewModel.getFilter().getValue().setTitle(viewModel.getStatuses().get(position).name());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Starts the child MarketLevelFragment at the market saved in the filter's status, or with
     * null when there is no filter, and replaces whatever the container held.
     */
    private void setupMarketFragment() {
        BookingModel filter = viewModel.getFilter().getValue();
        Market initialMarket = filter != null ? filter.getStatus() : null;
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstanceForMarket(initialMarket);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        transaction.commit();

        // The listener is set on the instance right after commit; the commit itself runs later, so
        // the child is attached after this method returns.
        marketFragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
    }

    /**
     * Builds a market spinner whose first entry is All, backed by a null in the list, followed by
     * each MarketAmount by id and name; positions in idList, nameList and finalMarkets line up.
     * For markets A with id 5 and B with id 7, the list becomes null, A, B, the names All, A, B
     * and the ids null, 5, 7.
     */
    private void setupMarketSpinner(List<MarketAmount> markets) {
        if (markets == null) markets = new ArrayList<>();
        // Inserts the leading null into the given list itself; the check skips it when the first
        // item is already null, so delivering the same list again does not add a second All entry.
        if (markets.isEmpty() || markets.get(0) != null) markets.add(0, null);
        final List<MarketAmount> finalMarkets = markets;
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (MarketAmount marketAmount : markets) {
            if (marketAmount == null) {
                idList.add(null);
                nameList.add(getResources().getString(R.string.all));
            } else {
                idList.add(marketAmount.getId());
                nameList.add(UiUtils.dummyIfEmpty(context, marketAmount.getName()));
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.layoutMarketAmount.spinner.setAdapter(dataAdapter);
        // Defaults to All at position 0; with a saved price, its id is looked up in idList, so in
        // the example above a saved price with id 7 maps to the entry for B.
        int indexInMarket = 0;
        final BookingModel filter = viewModel.getFilter().getValue();
        if (filter != null) {
            MarketAmount market = filter.getPrice();
            if (market != null) indexInMarket = UiUtils.indexOfId(idList, market.getId());
        }
        binding.layoutMarketAmount.spinner.setSelection(indexInMarket);
        binding.layoutMarketAmount.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new BookingModel());
                // Stores the MarketAmount at the chosen position, which is null for All.
                viewModel.getFilter().getValue().setPrice(finalMarkets.get(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Looks up the date already stored for the clicked view. It stays null when there is no
     * filter, no stored date, or an id matching neither view, and the picker then opens at today.
     */
    private void showDatePickerFor(int viewerId) {
        Calendar calendar = null;
        if (viewModel.getFilter().getValue() != null) {
            if (viewerId == binding.layoutDateRange.endDate.getId()) {
                calendar = viewModel.getFilter().getValue().getEndDate();
            } else if (viewerId == binding.layoutDateRange.startDate.getId()) {
                calendar = viewModel.getFilter().getValue().getStartDate();
            }
        }
        showDatePicker(viewerId, calendar);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before the setup calls below read it; binding is already set because
        // onCreateView runs earlier.
        viewModel = new ViewModelProvider(this).get(MonthlyReportViewModel.class);
        binding.setViewModel(viewModel);
        activityViewModel = new ViewModelProvider(requireActivity()).get(AttendanceMonthlyReportViewModel.class);
        // The activity's filter must be in place before setupMarketFragment reads its status for
        // the initial market.
        viewModel.setFilter(activityViewModel.getFilter());
        binding.setFilterOptions(activityViewModel.getFilterOptions());

        setupStatusSpinner();
        setupMarketFragment();
        bindClickListeners();
        // Observers are attached after the spinners have adapters, since their callbacks select
        // spinner entries.
        observeFilter(viewModel.getFilter());
        observeMarkets(viewModel.getSummaries());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_monthly_report_filter_dialog_fragment, container, false);
        // Lets the layout's binding expressions observe LiveData with this fragment as owner.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
