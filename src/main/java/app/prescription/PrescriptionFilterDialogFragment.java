/*
 * Runs a bottom-sheet dialog that edits a draft QueryFullFilter held in a fragment-scoped
 * FilterViewModel. The draft is seeded from the activity-scoped DialogStateViewModel's filter. The
 * status spinner, area and amount spinners, market-level child fragment and date pickers all write
 * into the draft, creating an empty filter first when none exists. Apply hands the draft to the
 * shared view model and raises a close request, while close just dismisses. Observers on the
 * filter, area list and market-level list keep the spinners' options and selections in step.
 */
package app.prescription;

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

import app.filter.QueryFullFilter;
import app.entity.Area;
import model.Market;
import model.MarketAmount;
import app.ui.binding.PrescriptionListFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrescriptionFilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Stored in onAttach and used for adapters, inflation and date dialogs, so those calls need
     * the fragment to be attached.
     */
    private Context context;
    /**
     * Scoped to this fragment, so the draft survives rotation and is discarded when the dialog
     * goes away.
     */
    private FilterViewModel filterViewModel;
    /**
     * Scoped to the activity, so it is the channel through which the applied filter and the close
     * request reach the host screen.
     */
    private DialogStateViewModel sharedViewModel;
    private PrescriptionListFilterDialogBinding binding;

    public static PrescriptionFilterDialogFragment newInstance() {
        return new PrescriptionFilterDialogFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The binding already exists here because onCreateView runs before this callback.
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DialogStateViewModel.class);
        binding.setSharedViewModel(sharedViewModel);
        // The draft is seeded only on a fresh start or when no draft exists, so an edit in
        // progress survives rotation instead of being reset to the shared filter.
        if (savedInstanceState == null || filterViewModel.getFilter().getValue() == null) {
            filterViewModel.setFilter(QueryFullFilter.copy(sharedViewModel.getFilter()));
        }
        // The spinner and child fragment are set up after seeding because setupMarketFragment
        // reads the draft's division, and before observeFilter so the status adapter exists when
        // the first selection update arrives.
        setupEnumSpinner();
        setupMarketFragment();
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.applyButton.setOnClickListener(this::onApplyClicked);
        binding.startDateButton.setOnClickListener(this::onStartDateClicked);
        binding.endDateButton.setOnClickListener(this::onEndDateClicked);
        observeFilter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog shows as an expanded sheet rather than peeking halfway.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(PrescriptionFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_list_filter_dialog_fragment, container, false);
        // Bound to the fragment's lifecycle so data-binding expressions against the two view
        // models update automatically.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * setup enum spinner
     */
    private void setupEnumSpinner() {
        // The adapter shows getDisplayList, but a selected position is looked up in
        // getStatusTypes, so both lists must share order and length.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getDisplayList());
        binding.statusSpinner.setAdapter(adapter);
        binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) {
                    filterViewModel.setFilter(new QueryFullFilter());
                }
                // Stores the enum constant's name as the query, and updateSpinnerSelection maps it
                // back to a position through getNameList. This edits the held filter in place,
                // which does not itself notify the filter's observers.
                filterViewModel.getFilter().getValue().setQuery(filterViewModel.getStatusTypes().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * setup market fragment
     */
    private void setupMarketFragment() {
        final QueryFullFilter filter = filterViewModel.getFilter().getValue();
        // The child fragment is given the draft's current division, or null when no draft exists,
        // to preselect.
        MarketLevelFragment levelSpinnerFragment = MarketLevelFragment.newInstanceForMarket(filter != null ? filter.getDivision() : null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, levelSpinnerFragment);
        // commit only schedules the transaction, so the listener below is attached to the new
        // child before it runs. A new child replaces the old one on every call, including after
        // rotation.
        transaction.commit();
        levelSpinnerFragment.setOnMarketLevelSelectListener(this::onChamberSelected);
    }

    /**
     * On market selected
     *
     * @param chamber market
     */
    private void onChamberSelected(Market chamber) {
        if(filterViewModel.getFilter().getValue() == null){
            filterViewModel.setFilter(new QueryFullFilter());
        }
        filterViewModel.getFilter().getValue().setDivision(chamber);
    }

    /**
     * observe filter change
     */
    private void observeFilter() {
        // Each observer is registered once per view, and LiveData delivers the current value right
        // away, so the spinners fill as soon as data is available.
        LiveData<QueryFullFilter> filterState = filterViewModel.getFilter();
        observeFilterState(filterState);
        LiveData<List<Area>> area = filterViewModel.getMarkets();
        observeFirstSpinnerOptions(area);
        LiveData<List<MarketAmount>> market = filterViewModel.getMarketLevels();
        observeSecondSpinnerOptions(market);
    }

    /**
     * Close button click handler
     *
     * @param view {@link View}
     */
    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Apply button click handler
     *
     * @param view {@link View}
     */
    private void onApplyClicked(View view) {
        // Passes the draft object as held, which may be null if nothing was ever seeded or edited.
        // The close request is raised before dismissing so the host sees both.
        sharedViewModel.setFilter(filterViewModel.getFilter().getValue());
        sharedViewModel.setCloseRequest(true);
        dismiss();
    }

    /**
     * Start date click handler
     *
     * @param view {@link View}
     */
    private void onStartDateClicked(View view) {
        // Both date buttons route through showDatePickerFor, which tells them apart by view id.
        showDatePickerFor(view.getId());
    }

    /**
     * End date click handler
     *
     * @param view {@link View}
     */
    private void onEndDateClicked(View view) {
        showDatePickerFor(view.getId());
    }

    /**
     * Open full screen view
     *
     * @param dialogInterface {@link DialogInterface}
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // Looks up the sheet container by the Material components id and forces it to
        // STATE_EXPANDED. If the container is absent, the dialog is left as it is.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Populate area spinner, with an "all" entry first
     *
     * @param chambers area list
     */
    private void populateFirstSpinner(List<Area> chambers) {
        // A null list is treated as empty so that the "all" row still appears.
        if (chambers == null) {
            chambers = new ArrayList<>();
        }
        // Inserts a leading null standing for "all" unless one is already there. LiveData may
        // redeliver the same list instance, for example after the view is recreated, and this
        // guard stops a second "all" row from being added. Note that the list from the view model
        // is mutated in place.
        if (chambers.isEmpty() || chambers.get(0) != null) {
            chambers.add(0, null);
        }
        final List<Area> list = chambers;
        // idList and nameList stay index-aligned with list. For example, areas A(id 5) and B(id 9)
        // become list [null, A, B], ids [null, 5, 9] and names [all, A, B].
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (Area iChamber : list) {
            String name;
            if (iChamber == null) {
                idList.add(null);
                name = getResources().getString(R.string.all);
            } else {
                idList.add(iChamber.getId());
                name = UiUtils.dummyIfEmpty(context, iChamber.getName());
            }
            nameList.add(name);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.areaSpinnerLayout.areaSpinner.setAdapter(spinnerArrayAdapter);
        int index = 0; // previously Selected Position
        QueryFullFilter filter = filterViewModel.getFilter().getValue();
        if (filter != null && filter.getArea() != null) {
            // Continuing the example, a draft area with id 9 selects index 2. With no area, index
            // stays 0, which is "all".
            index = UiUtils.indexOfId(idList, filter.getArea().getId());
        }
        // The selection is set before the listener is attached.
        binding.areaSpinnerLayout.areaSpinner.setSelection(index);
        binding.areaSpinnerLayout.areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) filterViewModel.setFilter(new QueryFullFilter());
                // Position 0 yields null, which clears the area back to "all".
                filterViewModel.getFilter().getValue().setArea(list.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Populate second spinner, with an "all" entry first
     *
     * @param Amounts spinner items
     */
    private void populateSecondSpinner(List<MarketAmount> Amounts) {
        // Mirrors populateFirstSpinner, but for market amounts, reading and writing the filter's
        // product instead of its area.
        if (Amounts == null) {
            Amounts = new ArrayList<>();
        }
        // The same guard against a duplicate leading "all" row applies, and it also mutates the
        // incoming list.
        if (Amounts.isEmpty() || Amounts.get(0) != null) {
            Amounts.add(0, null);
        }
        final List<MarketAmount> list = Amounts;
        List<Long> idList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (MarketAmount iAmount : list) {
            String name;
            if (iAmount == null) {
                idList.add(null);
                name = getResources().getString(R.string.all);
            } else {
                idList.add(iAmount.getId());
                name = UiUtils.dummyIfEmpty(context, iAmount.getName());
            }
            nameList.add(name);
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, nameList);
        binding.amountSpinnerLayout.amountSpinner.setAdapter(spinnerArrayAdapter);
        int index = 0; // previously Selected Position
        QueryFullFilter filter = filterViewModel.getFilter().getValue();
        // The preselection compares against the filter's product id, so the spinner ids must be
        // the same kind of id as the product.
        if (filter != null && filter.getProduct() != null) {
            index = UiUtils.indexOfId(idList, filter.getProduct().getId());
        }
        binding.amountSpinnerLayout.amountSpinner.setSelection(index);
        binding.amountSpinnerLayout.amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (filterViewModel.getFilter().getValue() == null) filterViewModel.setFilter(new QueryFullFilter());
                // Selecting "all" at position 0 sets the product to null.
                filterViewModel.getFilter().getValue().setProduct(list.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Show date picker
     *
     * @param viewId view id
     */
    private void showDatePickerFor(int viewId) {
        Calendar calendar = null;
        // Opens at the draft's current from or to date. With no draft, or an unset date, calendar
        // stays null and showDatePicker falls back to today.
        if (filterViewModel.getFilter().getValue() != null) {
            if (viewId == binding.startDateButton.getId()) {
                calendar = filterViewModel.getFilter().getValue().getFromDate();
            } else if (viewId == binding.endDateButton.getId()) {
                calendar = filterViewModel.getFilter().getValue().getToDate();
            }
        }
        showDatePicker(viewId, calendar);
    }

    /**
     * Show date picker
     *
     * @param viewId   view Id
     * @param calendar calendar
     */
    private void showDatePicker(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateChangeListener = (DatePicker view, int year, int monthOfYear, int dayOfMonth) -> {
            // Starts from the current moment and overrides only year, month and day, so the stored
            // date keeps the current time of day. DatePicker and Calendar both count months from 0
            // (March is 2), so monthOfYear is copied straight in.
            final Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.MONTH, monthOfYear);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            if (filterViewModel.getFilter().getValue() == null)
                filterViewModel.setFilter(new QueryFullFilter());
            // The button id captured when the dialog opened decides whether the from date or the
            // to date is set.
            if (viewId == binding.startDateButton.getId()) {
                filterViewModel.getFilter().getValue().setFromDate(calendar1);
            } else if (viewId == binding.endDateButton.getId()) {
                filterViewModel.getFilter().getValue().setToDate(calendar1);
            }
        };
        if (calendar == null) {
            // A missing date opens the picker on today.
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateChangeListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /********************
     ******************** Live observe
     ********************/

    /**
     * observe filter
     *
     * @param liveData live data
     */
    private void observeFilterState(LiveData<QueryFullFilter> liveData) {
        // Observed with the view lifecycle owner so observers are dropped when the view is
        // destroyed and not duplicated when it is recreated.
        liveData.observe(getViewLifecycleOwner(), this::updateSpinnerSelection);
    }

    /**
     * observe area list
     *
     * @param liveData live data
     */
    private void observeFirstSpinnerOptions(LiveData<List<Area>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::populateFirstSpinner);
    }

    /**
     * observe second spinner list
     *
     * @param liveData live data
     */
    private void observeSecondSpinnerOptions(LiveData<List<MarketAmount>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::populateSecondSpinner);
    }


    /**
     * update status spinner selection from filter object
     *
     * @param queryFullFilter filter object
     */
    private void updateSpinnerSelection(QueryFullFilter queryFullFilter) {
        // A null filter leaves the current status selection as it is.
        if (queryFullFilter != null) {
            binding.statusSpinner.setSelection(UiUtils.indexOfString(filterViewModel.getNameList(), queryFullFilter.getQuery()));
        }
    }
}
