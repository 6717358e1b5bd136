/*
 * A bottom-sheet dialog for editing filter criteria: a region spinner and a child market-level
 * fragment both write into one PriceStatusModel held by this fragment's own
 * SyvaNorFilterViewModel. onActivityCreated seeds that model from the filter in the
 * activity-scoped SharedFilterViewModel, keeping any criteria already held after a restore. It
 * then installs the market fragment, the button listeners and the region observer. Apply hands the
 * edited criteria to the shared view model, posts an event there and dismisses; Cancel only
 * dismisses. onCreateView must run before onActivityCreated, because the binding it creates is
 * used there.
 */
package syvanor;

import app.filter.PriceStatusModel;
import model.Market;
import model.MarketAmount;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.FieldForceListFilterDialogFragmentBinding;

import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SyvaNorFilterDialog extends BottomSheetDialogFragment {
    private FieldForceListFilterDialogFragmentBinding binding;
    /**
     * Captured in onAttach; used for the spinner adapter and for name fallbacks.
     */
    private Context context;
    private SharedFilterViewModel sharedViewModel;
    private SyvaNorFilterViewModel viewModel;

    private void bindListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(v -> onCancelClicked(v));
        binding.layoutButtons.btnApply.setOnClickListener(v -> onApplyClicked(v));
    }

    /**
     * Called from the show listener so the sheet opens fully expanded. If the design_bottom_sheet
     * container is not found, the state is left alone.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        FrameLayout bottomSheet =
                ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onApplyClicked(View v) {
        // Hands over the same PriceStatusModel instance the local view model holds.
        sharedViewModel.setFilter(viewModel.getFilterCriteria().getValue());
        sharedViewModel.postClearEvent(true);
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void observeRegions(LiveData<List<MarketAmount>> regions) {
        // Observing with the view lifecycle owner stops updates once the dialog's view is
        // destroyed. Each emitted list rebuilds the spinner.
        regions.observe(getViewLifecycleOwner(), locations -> {
            populateRegions(locations);
        });
    }

    private void populateRegions(List<MarketAmount> regions) {
        // A null list becomes empty; the next step turns it into a single "All" entry.
        if (regions == null) {
            regions = new ArrayList<>();
        }
        // the first entry stands for "all"
        if (regions.isEmpty() || regions.get(0) != null) {
            // The null placeholder is inserted only if it is not already first, so a list
            // delivered again gains no second placeholder. For example, [A, B] becomes [null, A,
            // B]. This mutates the list the LiveData emitted.
            regions.add(0, null);
        }
        // ids and names are built in step with regions, so a spinner position indexes all three
        // lists alike.
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (MarketAmount marketAmount : regions) {
            String name = null;
            if (marketAmount == null) {
                ids.add(null);
                name = getResources().getString(R.string.all);
            } else {
                ids.add(marketAmount.getId());
                name = marketAmount.getName();
                name = UiUtils.dummyIfEmpty(context, name);
            }
            names.add(name);
        }
        // An effectively final alias, so the anonymous listener below can read the list.
        final List<MarketAmount> amounts = regions;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, names);
        binding.layoutRegion.spinner.setAdapter(adapter);
        PriceStatusModel filter = viewModel.getFilterCriteria().getValue();
        MarketAmount price = null;
        // Position 0, the "All" entry, is used when there is no filter or no price. Otherwise the
        // position comes from UiUtils.indexOfId on the price's id.
        int selection = 0;
        if (filter != null) {
            price = filter.getPrice();
            if (price != null) {
                selection = UiUtils.indexOfId(ids, price.getId());
            }
        }
        // The selection is set before the listener below is attached.
        binding.layoutRegion.spinner.setSelection(selection);
        binding.layoutRegion.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Criteria are created on first use so that setPrice has a target. Choosing
                // position 0 stores null as the price.
                if (viewModel.getFilterCriteria().getValue() == null) {
                    viewModel.setFilterCriteria(new PriceStatusModel());
                }
                viewModel.getFilterCriteria().getValue().setPrice(amounts.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void setupMarketFragment() {
        // With no criteria, the market fragment is created with a null market.
        PriceStatusModel criteria = viewModel.getFilterCriteria().getValue();
        Market market = null;
        if (criteria != null) {
            market = criteria.getStatus();
        }
        MarketLevelFragment marketFragment = MarketLevelFragment.newInstanceForMarket(market);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.market_fragment_container, marketFragment);
        ft.commit();
        // commit only schedules the transaction, so the listener is attached before the fragment
        // has run its lifecycle.
        marketFragment.setOnMarketLevelSelectListener(mkt -> setFilterCriteria(mkt));
    }

    private void setFilterCriteria(Market mkt) {
        // Same lazy creation as in the spinner listener; the chosen market replaces the status.
        if (viewModel.getFilterCriteria().getValue() == null) {
            viewModel.setFilterCriteria(new PriceStatusModel());
        }
        viewModel.getFilterCriteria().getValue().setStatus(mkt);
    }

    public static SyvaNorFilterDialog newInstance() {
        return new SyvaNorFilterDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The editing model is scoped to this fragment. The shared model is scoped to the
        // activity, so it outlives the dialog.
        viewModel = new ViewModelProvider(this).get(SyvaNorFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(this.requireActivity())
                .get(SharedFilterViewModel.class);
        // On a fresh start the criteria are always reseeded from PriceStatusModel.copy of the
        // shared filter. After recreation, non-null criteria already held by the view model are
        // kept.
        if (savedInstanceState == null || viewModel.getFilterCriteria().getValue() == null) {
            viewModel.setFilterCriteria(PriceStatusModel.copy(sharedViewModel.getFilter()));
        }
        setupMarketFragment();
        bindListeners();
        observeRegions(viewModel.getRegions());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is expanded only once the dialog is shown, when its container view exists.
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.field_force_list_filter_dialog_fragment, container, false);
        // A lifecycle owner is required for LiveData used in binding expressions to update the
        // layout.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
