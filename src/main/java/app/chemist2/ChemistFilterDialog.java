/*
 * Shows a bottom-sheet form for editing a chemist list filter covering status, market,
 * sub-segments and a single chemist. On first open it copies the filter held by the
 * activity-scoped ChemistFilterStateViewModel into its own fragment-scoped ChemistFilterViewModel.
 * Every control then writes into that working copy in place. Apply hands the working copy back to
 * the shared model and raises applyRequested. Cancel only dismisses, so edits never reach the
 * shared model, and the sheet is forced fully expanded when it is shown.
 */
package app.chemist2;

import model.Address;
import model.Market;
import model.Segment;
import model.SubSegment;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.GuestListModel;
import app.ui.binding.ChemistFilterDialogBinding;
import app.util.UiUtils;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import segment.SegmentPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ChemistFilterDialog extends BottomSheetDialogFragment {

    /**
     * Fragment-scoped model that holds the working copy of the filter plus the status options and
     * the chemist list.
     */
    private ChemistFilterViewModel viewModel;
    /**
     * Activity-scoped model that anything else in the same activity can obtain. Here it is read
     * once when seeding and written only on Apply.
     */
    private ChemistFilterStateViewModel sharedViewModel;
    private Context context;
    private ChemistFilterDialogBinding binding;

    public static ChemistFilterDialog newInstance() {
        return new ChemistFilterDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building spinner adapters and for resolving text in later callbacks.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ChemistFilterViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ChemistFilterStateViewModel.class);
        // Seeds from a copy only on a fresh start or when the working model is empty, so after
        // recreation the unsaved edits in the surviving fragment-scoped model are kept. Copying
        // keeps edits off the shared filter until Apply.
        if (savedInstanceState == null || viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(GuestListModel.copy(sharedViewModel.getFilter()));
        }
        // Each setup reads the seeded filter to preselect its control, so setup must follow the
        // seeding above. The observers come last and re-apply the status selection from the
        // current filter.
        setupStatusSpinner();
        setupMarketFragment();
        setupSegmentFragment();
        bindClickListeners();
        observeFilter(viewModel.getFilter());
        observeChemists(viewModel.getChemists());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A method reference to a static helper, so the show listener holds no reference to this
        // fragment.
        dialog.setOnShowListener(ChemistFilterDialog::expandBottomSheet);
        return dialog;
    }

    private void bindClickListeners() {
        binding.buttons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.buttons.btnApply.setOnClickListener(this::onApplyClicked);
    }

    private void setupStatusSpinner() {
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
        binding.statusSection.spinner.setAdapter(statusAdapter);
        binding.statusSection.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Every listener follows the same pattern: create an empty filter if none exists,
                // then mutate the current value in place. In-place changes do not notify LiveData
                // observers, so a pick does not re-trigger showSelectedFilter.
                if (viewModel.getFilter().getValue() == null) viewModel.setFilter(new GuestListModel());
                // The position indexes statuses, which is parallel by index to the display list in
                // the adapter. The enum's name() is what gets stored, not the shown text.
                viewModel.getFilter().getValue().setName(viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Runs on every emission of the chemists LiveData and rebuilds the adapter, the preselection
     * and the listener each time.
     */
    private void setupChemistSpinner(List<Address> addressList) {
        if (addressList == null) addressList = new ArrayList<>();
        // A leading null entry stands for "all"
        if (addressList.isEmpty() || addressList.get(0) != null) addressList.add(0, null);
        // Final alias so the anonymous listener can capture the list, since addressList is
        // reassigned above and cannot be captured. The insertion above changes the list instance
        // passed in, and the get(0) check keeps a redelivered list from gaining a second null.
        final List<Address> addresses = addressList;
        // Ids and labels stay parallel to addresses by index. Example: addresses [A id 5, B id 9]
        // become [null, A, B], with ids [null, 5, 9] and labels [the all label, A's name, B's
        // name]. A filter holding id 9 then selects index 2.
        final List<Long> chemistIdList = new ArrayList<>();
        final List<String> chemistNameList = new ArrayList<>();
        for(Address address: addressList) {
            String chemistName;
            if(address == null) {
                chemistIdList.add(null);
                chemistName = getResources().getString(R.string.all);
            } else {
                chemistIdList.add(address.getId());
                chemistName = UiUtils.dummyIfEmpty(context, address.getName());
            }
            chemistNameList.add(chemistName);
        }
        ArrayAdapter<String> chemistAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, chemistNameList);
        binding.chemistSection.spinner.setAdapter(chemistAdapter);
        int selectedIndex = 0;
        GuestListModel filter = viewModel.getFilter().getValue();
        if(filter != null) {
            Address address = filter.getAddress();
            // No address in the filter selects the all entry at index 0.
            selectedIndex = address == null? 0: UiUtils.indexOfId(chemistIdList, address.getId());
        }
        binding.chemistSection.spinner.setSelection(selectedIndex);
        binding.chemistSection.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new GuestListModel());
                // Picking the all entry stores null, which clears the chemist restriction.
                viewModel.getFilter().getValue().setAddress(addresses.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupMarketFragment() {
        GuestListModel filter = viewModel.getFilter().getValue();
        // The filter's status getter holds the Market used to preselect the market picker.
        Market market = filter == null? null: filter.getStatus();
        MarketLevelFragment marketLevelFragment = MarketLevelFragment.newInstanceForMarket(market);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Uses replace, so a single market fragment occupies the container each time this runs.
        transaction.replace(R.id.market_fragment_container, marketLevelFragment);
        transaction.commit();
        // commit only schedules the transaction, so setting the listener right after it still
        // comes before any user selection.
        marketLevelFragment.setOnMarketLevelSelectListener(marketItem -> onMarketSelected(marketItem));
    }

    private void setupSegmentFragment() {
        GuestListModel filter = viewModel.getFilter().getValue();
        List<SubSegment> subSegments = filter == null? null: filter.getGuests();
        // Preselects the filter's current guests list; when there is no filter, null is passed.
        SegmentPickerDialog segmentPickerDialog = SegmentPickerDialog.newInstance(true, false, subSegments);
        segmentPickerDialog.setSelectionCallback(new SegmentPickerDialog.SelectionCallback() {
            @Override
            public void onSegmentsSelected(List<Segment> list) {}

            @Override
            public void onSubSegmentsSelected(List<SubSegment> list) {
                if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new GuestListModel());
                // Replaces the whole guests list with the latest selection.
                viewModel.getFilter().getValue().setGuests(list);
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.segment_sub_segment_fragment_container, segmentPickerDialog);
        transaction.commit();
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        // Expands fully so the whole form is visible without dragging. The null check covers a
        // dialog that lacks the standard sheet container.
        if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void observeFilter(LiveData<GuestListModel> filter) {
        // Bound to the view lifecycle, so observation stops when the view is destroyed even if the
        // fragment object lives on.
        filter.observe(getViewLifecycleOwner(), this::showSelectedFilter);
    }

    private void observeChemists(LiveData<List<Address>> chemistLiveData) {
        chemistLiveData.observe(getViewLifecycleOwner(), this::setupChemistSpinner);
    }

    private void onMarketSelected(Market marketItem) {
        if(viewModel.getFilter().getValue() == null) viewModel.setFilter(new GuestListModel());
        viewModel.getFilter().getValue().setStatus(marketItem);
    }

    private void showSelectedFilter(GuestListModel filter) {
        // Only the status spinner follows the filter here; the chemist spinner chooses its
        // selection in setupChemistSpinner.
        if (filter != null)
            binding.statusSection.spinner.setSelection(UiUtils.indexOfString(viewModel.getStatusNames(), filter.getName()));
    }

    private void onCancelClicked(View v) {
        // Nothing is written back, so the working edits are discarded with this dialog.
        dismiss();
    }

    private void onApplyClicked(View v) {
        // Passes the working object itself, not a copy. The filter is set synchronously before
        // applyRequested is posted, so an observer of applyRequested already sees the new filter.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setApplyRequested(true);
        dismiss();
    }
}
