/*
 * Shows a bottom-sheet dialog where the user edits a draft QueryMarketLevelFilter held by a
 * fragment-scoped ApprovalViewModel: status, area, market level, division and a from/to date
 * range. onAttach stores the Context and onCreateView inflates the binding. onActivityCreated then
 * gets both view models, seeds the draft from the activity-scoped ReportViewModel, and wires the
 * spinners, the child market fragment, the click listeners and the observers. Each widget writes
 * its choice straight into the current draft object. Only Apply hands that object to the shared
 * ReportViewModel, while Cancel just dismisses.
 */
package app.prescription;

import app.entity.Area;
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.QueryMarketLevelFilter;
import app.ui.binding.SummaryFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;

public class FilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and used for the adapters, the display-name fallbacks and the date picker
     * dialog.
     */
    private Context context;
    private SummaryFilterDialogBinding binding;
    /**
     * Scoped to this fragment, so the draft it holds survives a configuration change of the dialog
     * but not its dismissal.
     */
    private ApprovalViewModel filterViewModel;
    private ReportViewModel sharedViewModel;

    /**
     * Replaces whatever sits in market_fragment_container with a new MarketLevelFragment seeded
     * with the current division, or with null when no draft exists yet.
     */
    private void showMarketFragment() {
        QueryMarketLevelFilter marketLevelFilter = filterViewModel.getStatusUpdate().getValue();
        Market selectedMarket = null;
        if (marketLevelFilter != null) {
            selectedMarket = marketLevelFilter.getDivision();
        }
        // Create new fragment and transaction
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstanceForMarket(selectedMarket);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        // commit only schedules the transaction, so attaching the listener afterwards still comes
        // before any selection made in the child.
        marketLevelFragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
    }

    /**
     * Rebuilds the area spinner each time the observed market list emits, then restores the
     * selection from the draft's current area.
     */
    private void bindMarkets(List<Area> markets) {
        if (markets == null) markets = new ArrayList<>();
        // Puts a null sentinel at index 0 for the "all" row, and the first-element check stops a
        // repeated emission of the same list from gaining a second sentinel. The list passed in is
        // changed in place. For example, [A(id 5), B(id 7)] becomes [null, A, B], giving ids
        // [null, 5, 7].
        if (markets.isEmpty() || markets.get(0) != null) markets.add(0, null);

        List<Long> ids = new ArrayList<>();
        List<String> displayNames = new ArrayList<>();
        for (Area mMarket : markets) {
            if (mMarket == null) {
                ids.add(null);
                displayNames.add(
                        getResources().getString(R.string.all)
                );
            } else {
                ids.add(mMarket.getId());
                displayNames.add(
                        UiUtils.dummyIfEmpty(context, mMarket.getName())
                );
            }
        }

        ArrayAdapter<String> marketLevelAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                displayNames
        );
        binding.areaLayout.spinner.setAdapter(marketLevelAdapter);
        QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
        int marketIndex = 0;
        if (statusUpdate != null) {
            Area area = statusUpdate.getArea();
            if (area != null) {
                // The position comes from UiUtils.indexOfId over ids, which line up one-to-one
                // with the adapter rows. With no draft or no area, the spinner stays on the "all"
                // row at 0.
                marketIndex = UiUtils.indexOfId(ids, area.getId());
            }
        }
        binding.areaLayout.spinner.setSelection(marketIndex);
        final List<Area> items = markets;
        binding.areaLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getStatusUpdate().getValue() == null) {
                    filterViewModel.postStatus(new QueryMarketLevelFilter());
                }
                QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
                // Writes into the existing draft instead of posting a new one, so filter observers
                // such as bindFilterSelection do not re-run. Picking row 0 stores a null area.
                statusUpdate.setArea(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Presets the picker to the draft's from date or to date, depending on which field was tapped.
     * With no draft, or an id that matches neither field, initTime stays null and showDatePicker
     * falls back to today.
     */
    private void showDatePickerFor(final int id) {
        Calendar initTime = null;
        if (filterViewModel.getStatusUpdate().getValue() != null) {
            if (id == binding.dateLayout.startDate.getId()) {
                initTime = filterViewModel.getStatusUpdate().getValue().getFromDate();
            } else if (id == binding.dateLayout.endDate.getId()) {
                initTime = filterViewModel.getStatusUpdate().getValue().getToDate();
            }
        }
        showDatePicker(id, initTime);
    }

    private void showDatePicker(final int id, Calendar initTime) {
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from now and overwrites only the date fields, so the stored Calendar
                // keeps the current time of day. The month is zero-based, as DatePicker reports
                // it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (filterViewModel.getStatusUpdate().getValue() == null) {
                    filterViewModel.postStatus(new QueryMarketLevelFilter());
                }
                // The id captured when the picker opened decides which end of the range is set.
                if (id == binding.dateLayout.startDate.getId()) {
                    filterViewModel.getStatusUpdate().getValue().setFromDate(calendar);
                } else if (id == binding.dateLayout.endDate.getId()) {
                    filterViewModel.getStatusUpdate().getValue().setToDate(calendar);
                }
            }
        };

        Calendar calendar = initTime;
        if (calendar == null) calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickerListener, currentYear,
                currentMonth, currentDay);
        datePickerDialog.show();
    }

    /**
     * Each observer also receives the current value once the view lifecycle becomes active, so
     * both spinners get bound right away and not only on later changes.
     */
    private void observeData() {
        observeFilter(filterViewModel.getStatusUpdate());
        observeMarkets(filterViewModel.getMarketList());
    }

    private void observeFilter(LiveData<QueryMarketLevelFilter> filterData) {
        // Tied to the view lifecycle owner rather than to the fragment, so observers go away with
        // the view and are not doubled when the view is recreated.
        filterData.observe(getViewLifecycleOwner(), this::bindFilterSelection);
    }

    private void observeMarkets(LiveData<List<Area>> markets) {
        markets.observe(getViewLifecycleOwner(), this::bindMarkets);
    }

    private void setClickListeners() {
        binding.buttonLayout.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.buttonLayout.applyButton.setOnClickListener(this::onApplyClicked);
        binding.dateLayout.startDate.setOnClickListener(this::onStartDateClicked);
        binding.dateLayout.endDate.setOnClickListener(this::onEndDateClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Hands the draft object to the shared view model and raises its loading flag before closing.
     * A null draft is passed on as it is.
     */
    private void onApplyClicked(View view) {
        QueryMarketLevelFilter selectedFilter = filterViewModel.getStatusUpdate().getValue();
        sharedViewModel.postReportStatus(selectedFilter);
        sharedViewModel.setLoading(true);
        dismiss();
    }

    private void onStartDateClicked(View view) {
        showDatePickerFor(view.getId());
    }

    private void onEndDateClicked(View view) {
        showDatePickerFor(view.getId());
    }

    /**
     * Runs from the dialog's show listener. It finds the Material bottom-sheet container by its
     * library id and forces it fully expanded, so the whole form shows without dragging. If the
     * view isn't found, the sheet keeps its default state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Callback from the child MarketLevelFragment. It stores the picked market as the draft's
     * division, changing the draft in place as the spinners do.
     */
    private void onMarketSelected(Market market) {
        if (filterViewModel.getStatusUpdate().getValue() == null)
            filterViewModel.postStatus(new QueryMarketLevelFilter());
        QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
        statusUpdate.setDivision(market);
    }

    /**
     * Runs on each emission of the filter LiveData and moves the status spinner to the position of
     * filter.getQuery() among the view model's status names. That query holds the enum name
     * written by the status spinner listener.
     */
    private void bindFilterSelection(QueryMarketLevelFilter filter) {
        if (filter != null) {
            binding.statusLayout.spinner.setSelection(UiUtils.indexOfString(filterViewModel.getStatusNames(), filter.getQuery()));
        }
    }

    public static FilterDialogFragment newInstance() {
        return new FilterDialogFragment();
    }

    /**
     * Adapter rows come from getStatusDisplayNames, while a selection maps back through
     * getStatusFilters at the same position, so the two lists must keep the same order.
     */
    private void setupStatusSpinner() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item,
                filterViewModel.getStatusDisplayNames()
        );
        binding.statusLayout.spinner.setAdapter(statusAdapter);
        binding.statusLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getStatusUpdate().getValue() == null) {
                    filterViewModel.postStatus(new QueryMarketLevelFilter());
                }
                QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
                ApprovalStatus selectedStatus = filterViewModel.getStatusFilters().get(position);
                // Stores the enum constant's name(), the same string form that bindFilterSelection
                // looks up in getStatusNames.
                statusUpdate.setQuery(selectedStatus.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Uses the same sentinel scheme as bindMarkets, but row 0 reads "please select" and the list
     * comes once from getSubordinateLevels rather than from LiveData.
     */
    private void bindMarketLevels(List<MarketLevelDTO> marketLevels) {
        if (marketLevels == null) marketLevels = new ArrayList<>();
        if (marketLevels.isEmpty() || marketLevels.get(0) != null) marketLevels.add(0, null);

        List<Long> ids = new ArrayList<>();
        List<String> displayNames = new ArrayList<>();
        for (MarketLevelDTO marketLevel : marketLevels) {
            if (marketLevel == null) {
                displayNames.add(
                        getResources().getString(R.string.common_please_select)
                );
                ids.add(null);
            } else {
                displayNames.add(
                        UiUtils.dummyIfEmpty(context, marketLevel.getName())
                );
                ids.add(marketLevel.getId());
            }
        }

        ArrayAdapter<String> marketLevelAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                displayNames
        );
        binding.marketLevelLayout.spinner.setAdapter(marketLevelAdapter);
        QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
        int levelIndex = 0;
        if (statusUpdate != null) {
            BaseEntityDTO marketLevelDTO = statusUpdate.getMarketLevel();
            if (marketLevelDTO != null) {
                levelIndex = UiUtils.indexOfId(ids, marketLevelDTO.getId());
            }
        }
        binding.marketLevelLayout.spinner.setSelection(levelIndex);
        final List<MarketLevelDTO> levels = marketLevels;
        binding.marketLevelLayout.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getStatusUpdate().getValue() == null) {
                    filterViewModel.postStatus(new QueryMarketLevelFilter());
                }
                QueryMarketLevelFilter statusUpdate = filterViewModel.getStatusUpdate().getValue();
                MarketLevelDTO selectedMarketLevel = levels.get(position);
                // Row 0 stores a null market level, clearing any earlier choice.
                statusUpdate.setMarketLevel(selectedMarketLevel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(ApprovalViewModel.class);
        binding.setViewModel(filterViewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        // Seeds the draft from the shared report status on first creation, or when a restored view
        // model has no draft. Otherwise it keeps the edits that survived recreation.
        if (savedInstanceState == null || filterViewModel.getStatusUpdate().getValue() == null) {
            filterViewModel.postStatus(QueryMarketLevelFilter.copy(sharedViewModel.getReportStatus().getValue()));
        }
        // The status spinner is set up first so that bindFilterSelection, fired through
        // observeData last, has an adapter to select in. The market fragment and the market-level
        // spinner read the draft seeded just above.
        setupStatusSpinner();
        showMarketFragment();
        bindMarketLevels(filterViewModel.getSubordinateLevels());
        setClickListeners();
        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion has to wait for the show event, because the bottom-sheet view is only attached
        // once the dialog is shown.
        dialog.setOnShowListener(
                dialogInterface -> expandBottomSheet(dialogInterface)
        );
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SummaryFilterDialogBinding) DataBindingUtil.inflate(
                inflater, R.layout.prescription_summary_filter_dialog_fragment, container, false
        );
        // Lets data-binding expressions that read LiveData refresh on their own. The view model
        // itself is bound later, in onActivityCreated.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
