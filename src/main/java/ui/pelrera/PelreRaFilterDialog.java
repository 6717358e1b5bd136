/*
 * A bottom sheet dialog for choosing the filter for a claim list: status, month and year, a
 * location and a market. Choices are written into a filter model held by a dialog-scoped
 * TaDaFilterViewModel, seeded once from the activity-scoped SharedFilterViewModel. Each spinner is
 * first filled and set to the current filter value, then its listener writes new choices back. The
 * location spinner waits for the location list from the view model. Apply builds the date from the
 * month and year spinners, stores the filter in the shared model, signals the apply event and
 * closes the sheet. Cancel only closes it.
 */
package ui.pelrera;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.SaleModel;
import app.ui.binding.PelreRaListFilterDialogFragmentBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import model.Market;
import model.MarketAmount;

/**
 * Filter for ta da claim list
 */
public class PelreRaFilterDialog extends BottomSheetDialogFragment {

    /**
     * Scoped to this dialog, so the filter being edited survives recreation without touching the
     * shared filter until Apply.
     */
    private TaDaFilterViewModel filterViewModel;
    /**
     * Scoped to the activity, so whichever screen opened the dialog sees the applied filter and
     * the apply event.
     */
    private SharedFilterViewModel sharedViewModel;
    /**
     * Set in onAttach, and used to build spinner adapters.
     */
    private Context context;
    private PelreRaListFilterDialogFragmentBinding binding;

    public PelreRaFilterDialog() {
    }

    private void bindListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(v -> {
            onCancelClicked(v);
        });

        binding.layoutButtons.btnApply.setOnClickListener(v -> {
            onApplyClicked(v);
        });
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    /**
     * Starts from the edited filter, or a new SaleModel when there is none, and reuses its
     * Calendar so the other date fields are kept.
     */
    private void onApplyClicked(View view) {
        SaleModel model = filterViewModel.getFilterData().getValue();
        if (model == null) {
            model = new SaleModel();
        }
        Calendar calendar = model.getDate();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The day is set to 1 before the month. Otherwise a day of 31 combined with a 30-day month
        // would roll into the next month when the lenient Calendar computes.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, binding.layoutMonthYear.layoutMonth.spinner.getSelectedItemPosition());
        // The year spinner lists current year minus one, current, plus one. With current year Y,
        // position 0 gives Y + 0 - 1 = Y - 1 and position 2 gives Y + 1.
        calendar.set(Calendar.YEAR,
                filterViewModel.getCurrentYear() + binding.layoutMonthYear.layoutYear.spinner.getSelectedItemPosition() - 1);
        model.setDate(calendar);
        // The filter is stored with setValue before the apply event is posted, so observers of the
        // event find the new filter already in place.
        sharedViewModel.setFilter(model);
        sharedViewModel.setApplyEvent(true);
        this.dismiss();
    }

    /**
     * Expand bottom sheet to full screen by default
     *
     * @param dialogInterface bottom sheet dialog
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material container view. Setting it to STATE_EXPANDED on show
        // opens the sheet fully instead of at its peek height.
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Creates a filter model if none exists, then re-reads it so the market is stored on the
     * instance the view model holds.
     */
    private void onMarketSelected(Market market) {
        SaleModel saleModel = filterViewModel.getFilterData().getValue();
        if (saleModel == null) {
            filterViewModel.setFilter(new SaleModel());
        }
        saleModel = filterViewModel.getFilterData().getValue();
        saleModel.setStatus(market);
    }

    /**
     * Create a new instance of this fragment
     *
     * @return instance of filter dialog
     */
    public static PelreRaFilterDialog newInstance() {
        return new PelreRaFilterDialog();
    }

    /**
     * Spinner positions follow the order of getStatuses, so the display names, the stored names
     * and the enum list line up by index.
     */
    private void setupDistributorSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, filterViewModel.getStatusDisplayNames());
        binding.layoutStatus.spinner.setAdapter(adapter);

        SaleModel model = filterViewModel.getFilterData().getValue();
        int index = 0;
        if (model != null) {
            // Preselects the entry whose stored name matches the filter's name. Without a filter
            // the first entry is selected.
            index = UiUtils.indexOfString(filterViewModel.getStatusNames(),
                    model.getName());
        }
        binding.layoutStatus.spinner.setSelection(index);
        binding.layoutStatus.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SaleModel model = filterViewModel.getFilterData().getValue();
                if (model == null) {
                    filterViewModel.setFilter(new SaleModel());
                }
                model = filterViewModel.getFilterData().getValue();
                // For example, position 2 maps to APPROVED, and its enum name becomes the filter's
                // name.
                ApprovalStatus name = filterViewModel.getStatuses().get(position);
                model.setName(name.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    /**
     * Opens the market picker on the market already in the filter, or on none, and routes each
     * pick into onMarketSelected.
     */
    private void setupMarketFragment() {
        // get market
        SaleModel model = filterViewModel.getFilterData().getValue();
        Market oldMarket = null;
        if (model != null) {
            oldMarket = model.getStatus();
        }
        // attach market fragment
        MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(oldMarket);
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        // The transaction is committed asynchronously, so the listener below is attached to the
        // fragment instance that will be shown.
        transaction.commit();
        // set callback
        fragment.setOnMarketLevelSelectListener(market -> onMarketSelected(market));
    }

    /**
     * Calendar.MONTH counts from 0, like the month name list, so January is index 0 in both.
     */
    private void setupMonthSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, filterViewModel.getMonthNames());
        binding.layoutMonthYear.layoutMonth.spinner.setAdapter(adapter);

        SaleModel model = filterViewModel.getFilterData().getValue();
        int monthIndex = 0;
        if (model != null) {
            Calendar old = model.getDate();
            if (old != null) {
                monthIndex = old.get(Calendar.MONTH);
            }
        }
        binding.layoutMonthYear.layoutMonth.spinner.setSelection(monthIndex);
    }

    /**
     * Builds parallel id and name lists from the locations, with a leading "all" entry whose id is
     * null, then preselects the filter's location by id.
     */
    private void populateLocationSpinner(List<MarketAmount> marketAmounts) {
        if (marketAmounts == null) {
            marketAmounts = new ArrayList<>();
        }
        // A null placeholder is added at the front unless one is already there, so a repeated
        // delivery of the same list does not get a second "all" entry.
        if (marketAmounts.isEmpty() || (marketAmounts.get(0) != null)) {
            marketAmounts.add(0, null);
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (MarketAmount amount : marketAmounts) {
            if (amount == null) {
                ids.add(null);
                names.add(getResources().getString(R.string.all));
            } else {
                ids.add(amount.getId());
                names.add(UiUtils.dummyIfEmpty(context, amount.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.layoutLocation.spinner.setAdapter(adapter);

        SaleModel model = filterViewModel.getFilterData().getValue();
        int index = 0;
        if (model != null) {
            MarketAmount marketAmount = model.getPrice();
            if (marketAmount != null) {
                index = UiUtils.indexOfId(ids, marketAmount.getId());
            }
        }
        binding.layoutLocation.spinner.setSelection(index);
        // The parameter is reassigned above, so this second variable is what the listener can
        // capture. Each spinner position indexes this list, and position 0 yields null for "all".
        List<MarketAmount> amounts = marketAmounts;
        binding.layoutLocation.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SaleModel model = filterViewModel.getFilterData().getValue();
                if (model == null) {
                    filterViewModel.setFilter(new SaleModel());
                }
                model = filterViewModel.getFilterData().getValue();
                MarketAmount marketAmount = amounts.get(position);
                model.setPrice(marketAmount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    /**
     * Preselects the filter's year. The index is year - Y + 1, so the current year Y gives 1 and Y
     * + 1 gives 2.
     */
    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_dropdown_item, filterViewModel.getYearNames());
        binding.layoutMonthYear.layoutYear.spinner.setAdapter(adapter);

        SaleModel model = filterViewModel.getFilterData().getValue();
        int yearIndex = 0;
        if (model != null) {
            Calendar old = model.getDate();
            if (old != null) {
                yearIndex = old.get(Calendar.YEAR)
                        - filterViewModel.getCurrentYear() + 1;
            }
        }
        binding.layoutMonthYear.layoutYear.spinner.setSelection(yearIndex);
    }

    /**
     * Observing with the view's lifecycle owner stops updates once the dialog's view is destroyed,
     * and refills the spinner whenever the locations change.
     */
    private void observeLocations(LiveData<List<MarketAmount>> locations) {
        locations.observe(getViewLifecycleOwner(), marketAmounts -> {
            populateLocationSpinner(marketAmounts);
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(TaDaFilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        binding.setViewModel(sharedViewModel);
        // Seeding happens on first creation, or when the dialog model lost its value. Otherwise
        // the edits kept by the dialog-scoped view model after recreation are not overwritten.
        if (savedInstanceState == null || filterViewModel.getFilterData().getValue() == null) {
            filterViewModel.setFilter(SaleModel.copy(sharedViewModel.getFilterData().getValue()));
        }
        setupDistributorSpinner();
        setupMonthSpinner();
        setupYearSpinner();
        setupMarketFragment();

        bindListeners();
        observeLocations(filterViewModel.getLocations());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_list_filter_dialog_fragment,
                container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
