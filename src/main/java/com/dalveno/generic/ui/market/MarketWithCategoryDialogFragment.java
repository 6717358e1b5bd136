/*
 * Shows a bottom sheet where the user picks a market, a doctor category and an optional maximum
 * average Rx count, then passes all three to a listener. A child MarketLevelFragment supplies the
 * market, which goes into MarketViewModel. The category spinner is filled from view model LiveData
 * and writes its choice back to the same view model, so submit reads both values from there.
 * Submit validates, reads the count from the text field, calls the listener if one is set and
 * dismisses; cancel only dismisses.
 */
package com.dalveno.generic.ui.market;

import model.DoctorCategory;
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.MarketWithCategoryDialogFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import app.market2.MarketViewModel;

public class MarketWithCategoryDialogFragment extends BottomSheetDialogFragment {

    /**
     * Fragment-scoped view model holding the selected market and category, plus the required flags
     * and the count limit that validation reads.
     */
    private MarketViewModel viewModel;
    private MarketWithCategoryDialogFragmentBinding binding;
    /**
     * Captured in onAttach and used for the adapter, the labels and the toasts.
     */
    private Context context;
    private MarketCategorySelectListener listener;
    /* callback delivering market + selected category */
    public interface MarketCategorySelectListener {
        /**
         * maxAverageRxCount is null when the field was left blank.
         */
        void onMarketCategorySelected(Market market, DoctorCategory category, Integer maxAverageRxCount);
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_with_category_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the helper calls below because the market callback, the spinner listener
        // and the category observer all read or write it.
        viewModel = new ViewModelProvider(this).get(MarketViewModel.class);
        setupMarketFragment();
        bindClickListeners();
        observeCategories(viewModel.getMarkets());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The static helper runs on each show, so the sheet always opens fully expanded.
        dialog.setOnShowListener(MarketWithCategoryDialogFragment::expandBottomSheet);
        return dialog;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    /** Creates a new instance of this fragment. */
    public static MarketWithCategoryDialogFragment newInstance() {
        return new MarketWithCategoryDialogFragment();
    }

    /** Sets the selection callback. */
    public void setListener(MarketCategorySelectListener listener) {
        this.listener = listener;
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private void setupMarketFragment() {
        // Null means the child starts with no market preselected, and replace keeps a single child
        // in the container. Setting the listener after commit still works because commit only
        // schedules the transaction.
        MarketLevelFragment fragment = MarketLevelFragment.newInstanceForMarket(null);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        fragment.setOnMarketLevelSelectListener(this::onMarketSelected);
    }

    private void bindClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void observeCategories(LiveData<List<DoctorCategory>> liveData) {
        // Tied to the view lifecycle, so the spinner is rebuilt for each new list and updates stop
        // once the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::populateCategorySpinner);
    }

    private void populateCategorySpinner(List<DoctorCategory> categories) {
        // A null list becomes empty so the spinner still shows the placeholder.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        // Add null placeholder at the first position
        if (categories.isEmpty() || categories.get(0) != null) {
            // The check keeps the placeholder unique if the same list instance arrives again: [A,
            // B] becomes [null, A, B], and a second delivery finds null at index 0 and adds
            // nothing. The list is changed in place, so the LiveData value carries the placeholder
            // too.
            categories.add(0, null);
        }

        final List<DoctorCategory> items = categories;

        // Build display labels
        List<String> displayLabels = new ArrayList<>();
        for (DoctorCategory category : items) {
            // Labels are built in item order, so spinner position i always maps to items.get(i).
            String label = (category == null)
                    ? getResources().getString(R.string.common_please_select)
                    : UiUtils.dummyIfEmpty(context, category.getName());
            displayLabels.add(label);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                context, android.R.layout.simple_spinner_dropdown_item, displayLabels);

        binding.filterSpinner.spinner.setAdapter(adapter);
        // Position 0 is the placeholder, so the category stays null until the user picks one.
        binding.filterSpinner.spinner.setSelection(0);

        binding.filterSpinner.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Picking the placeholder stores null, which validateInput treats as no
                    // category chosen.
                    viewModel.setSelectedMarketState(items.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // -------------------------------------------------------------------------
    // Click handlers
    // -------------------------------------------------------------------------

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onSubmitClick(View v) {

        // On failure validateInput has already shown a toast, and the sheet stays open.
        if(!validateInput()) {
            return;
        }

        if (listener != null) {

            String text = CommonUtils.trim(binding.tilAverageRxCount.getEditText().getText().toString());

            // Integer.valueOf cannot fail on text that passed validation, because
            // isRxCountWithinLimit rejects anything Integer.parseInt cannot read. Blank text gives
            // null.
            Integer maxAverageRxCount =
                    CommonUtils.isNotEmpty(text) ? Integer.valueOf(text) : null;

            listener.onMarketCategorySelected(
                    viewModel.getSelectedMarket(),
                    viewModel.getSelectedMarketState().getValue(),
                    maxAverageRxCount
            );
        }

        // Dismisses even when no listener is set, in which case the selection is dropped.
        dismiss();
    }

    // -------------------------------------------------------------------------
    // BottomSheet helpers
    // -------------------------------------------------------------------------

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material container id for the sheet; if it is not found, the
        // sheet is left in its default state.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }



    // -------------------------------------------------------------------------
    // Market selection callback
    // -------------------------------------------------------------------------

    private void onMarketSelected(Market market) {
        // Stored rather than forwarded, so submit reads the most recent market from the view
        // model.
        this.viewModel.setSelectedMarket(market);
    }

    private boolean validateInput(){

        boolean requireDoctorCategory =
                CommonUtils.isTrue(viewModel.isDoctorCategoryRequired());

        // True when a category is required but the spinner is still on the placeholder. Checks run
        // in this order: category, count limit, required count. The first failure shows its toast
        // and stops.
        boolean validMarketCategoryExists =
                requireDoctorCategory && this.viewModel.getSelectedMarketState().getValue() == null;

        if (validMarketCategoryExists) {
            UiUtils.toastResource(this.context, R.string.doctor_category_select_warning);
            return false;
        }

        // True when the entry is over the limit or is not a valid integer. For a limit of 50 and
        // an entry of 60, the toast shows the limit 50.
        boolean validRxCountLimitExists = CommonUtils.isNotTrue(isRxCountWithinLimit());

        if(validRxCountLimitExists){

            Integer maxPatientCount = this.viewModel.getMaxAveragePatientCount();

            UiUtils.showToast(
                    this.context,
                    UiUtils.formatResource(
                            this.context,
                            R.string.max_average_rx_count_warning,
                            maxPatientCount
                    )
            );
            return false;
        }

        // A blank field fails only when the view model says the count is required, because the
        // limit check lets blank text through as 0.
        boolean emptyRxCountExists = this.viewModel.isAverageRxCountRequired()
                && this.binding.tilAverageRxCount.getEditText() != null
                && this.binding.tilAverageRxCount.getEditText().getText() != null
                && CommonUtils.isEmpty(this.binding.tilAverageRxCount.getEditText().getText().toString());

        if(emptyRxCountExists){
            UiUtils.toastResource(this.context, R.string.market_average_rx_count_is_required);
            return false;
        }

        return true;
    }

    private boolean isRxCountWithinLimit(){

        boolean checkPassed = false;

        // Blank or missing text counts as 0, which passes any limit.
        Integer customerRxCount = 0;

        if(this.binding.tilAverageRxCount.getEditText() != null
                && this.binding.tilAverageRxCount.getEditText().getText() != null){
            String textValue = CommonUtils.trim(this.binding.tilAverageRxCount.getEditText().getText().toString());
            if(CommonUtils.isNotEmpty(textValue)){
                try {
                    customerRxCount = Integer.parseInt(textValue);
                } catch (NumberFormatException e) {
                    // Text that is not a number, or is outside int range, fails the check
                    // outright.
                    return false;
                }
            }
        }

        Integer maxPatientCount = this.viewModel.getMaxAveragePatientCount();

        // A limit of 0 means no limit. Otherwise the entry must not exceed it: a limit of 50
        // passes 50 and fails 51.
        if(maxPatientCount == 0 || maxPatientCount >= customerRxCount) checkPassed = true;

        return checkPassed;
    }
}
