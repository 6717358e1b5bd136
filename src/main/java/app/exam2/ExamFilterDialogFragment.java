/*
 * Edits a working copy of the exam list filter held in a fragment-scoped ExamFilterViewModel,
 * apart from the activity-scoped ExamFilterSharedViewModel. On creation the working copy is seeded
 * with FlagModel.copy of the shared result. A child MarketLevelFragment is then shown on the
 * current status and writes each picked status back into the working copy. Apply hands that copy
 * to setResult and raises the submitting flag before dismissing; Cancel only dismisses, so edits
 * made in the sheet are dropped.
 */
package app.exam2;

import model.Market;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.filter.FlagModel;
import app.ui.binding.ExamListV2FilterDialogFragmentBinding;

import com.dalveno.generic.ui.market.MarketLevelFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for choosing the exam list filter. The choice reaches the shared
 * ExamFilterSharedViewModel only when Apply is pressed.
 */
public class ExamFilterDialogFragment extends BottomSheetDialogFragment {

    // binding
    private ExamListV2FilterDialogFragmentBinding binding;

    // others
    private ExamFilterSharedViewModel sharedViewModel;
    private ExamFilterViewModel filterViewModel;

    public static ExamFilterDialogFragment newInstance() {
        return new ExamFilterDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Ensure sheet fully expands rather than peeking at screen
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            // If the view can't be found, the sheet keeps its default state instead of expanding.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the working copy survives a configuration change of the
        // sheet, while the shared model below is scoped to the activity and outlives the dialog.
        filterViewModel =  new ViewModelProvider(this).get(ExamFilterViewModel.class);
        binding.setViewModel(filterViewModel);   // required for data binding
        sharedViewModel =  new ViewModelProvider(requireActivity()).get(ExamFilterSharedViewModel.class);
        // Seeds on a fresh open; after re-creation the retained working copy is kept unless it is
        // null, so in-progress edits are not overwritten by the shared result.
        if (savedInstanceState == null || filterViewModel.getFilterState().getValue() == null) {
            filterViewModel.setFilterState(FlagModel.copy(sharedViewModel.getResult().getValue()));
        }
        // Must follow seeding, since it reads status and active from the working copy at this
        // moment.
        showMarketFragment();

        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnApply.setOnClickListener(this::onApplyClick);

        observeFilter();
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState
    ) {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.exam_list_v2_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void showMarketFragment() {
        FlagModel filterState = filterViewModel.getFilterState().getValue();
        Market status     = filterState != null ? filterState.getStatus() : null;
        // Captured once here: the selection lambda reuses this value, so every pick rewrites
        // active with what it was when the sheet opened.
        boolean isActive  = filterState != null && filterState.getActive();

        MarketLevelFragment marketLevelFragment =
                MarketLevelFragment.newInstanceForMarket(status);

        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container,
                marketLevelFragment);
        transaction.commit();

        marketLevelFragment.setOnMarketLevelSelectListener(selectedStatus ->
                applyFilter(isActive, selectedStatus));
    }

    /**
     * Mutates the FlagModel held in the LiveData in place, which notifies no observer; only the
     * null case goes through setFilterState and setValue.
     */
    private void applyFilter(boolean active, Market status) {
        if (filterViewModel.getFilterState().getValue() == null) {
            filterViewModel.setFilterState(new FlagModel());
        }

        filterViewModel.getFilterState().getValue().setStatus(status);
        filterViewModel.getFilterState().getValue().setActive(active);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onApplyClick(View v) {
        // Publishes whatever the working copy holds, which is still the seeded value when no
        // status was picked.
        sharedViewModel.setResult(filterViewModel.getFilterState().getValue());
        sharedViewModel.setSubmitting(true);
        dismiss();
    }

    private void observeFilter() {
        observeFilterData(filterViewModel.getFilterState());
    }

    private void observeFilterData(LiveData<FlagModel> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void onFilterChanged(FlagModel filter) {

    }
}
