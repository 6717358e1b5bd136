/*
 * Lets the user narrow a list by market inside a bottom sheet that opens fully expanded, then
 * hands the chosen filter back to the activity. A dialog-scoped ResultViewModel holds the filter
 * being edited. It is seeded from the activity-scoped MarketDetailViewModel in onActivityCreated.
 * The embedded MarketLevelFragment is then placed so it opens on that filter's division. Each pick
 * from the level fragment is written into the dialog's filter. Apply copies that filter into the
 * activity's view model and raises its loading flag; Cancel only dismisses.
 */
package com.dalveno.generic.ui.market;

import model.Market;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.MarketListFilterDialogFragmentBinding;

import app.filter.DivisionFilter;

import app.market2.ResultViewModel;
import app.market2.MarketDetailViewModel;

public class MarketFilterDialogFragment extends BottomSheetDialogFragment {


    private MarketListFilterDialogFragmentBinding binding;
    private ResultViewModel viewModel;
    private MarketDetailViewModel filterViewModel;


    public static MarketFilterDialogFragment newInstance() {
        return new MarketFilterDialogFragment();
    }

    /**
     * Embeds the cascading market picker in the sheet's container and preselects the division of
     * the filter being edited, or nothing when there is no filter yet. This must run after the
     * result is seeded in onActivityCreated, or the picker would open empty. The listener is
     * attached after commit(); this works because the child fragment only reports picks once its
     * spinners are shown.
     */
    private void showLevelFragment() {
        MarketLevelFragment marketLevelSelectFragment = MarketLevelFragment.newInstanceForMarket(viewModel.getResult().getValue() != null?viewModel.getResult().getValue().getDivision():null);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketLevelSelectFragment);
        fragmentTransaction.commit();

        marketLevelSelectFragment.setOnMarketLevelSelectListener(this::onParentPicked);
    }

    /**
     * The picker reports the deepest market chosen so far, or null when every level is back on its
     * placeholder. An empty DivisionFilter is created on the first pick so that setDivision always
     * has a target.
     */
    private void onParentPicked(Market market) {
        if(viewModel.getResult().getValue() == null) viewModel.setResult(new DivisionFilter());
        viewModel.getResult().getValue().setDivision(market);
    }

    private void setupClickListeners() {
        binding.filterTopBinding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.filterTopBinding.btnApply.setOnClickListener(this::onApplyClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Publishes the edited filter to the activity-scoped view model, where other screens observe
     * it. Setting loading to true before dismiss() signals that a reload is due for that filter.
     */
    private void onApplyClick(View view) {
        this.filterViewModel.setItem(viewModel.getResult().getValue());
        this.filterViewModel.setLoading(true);
        dismiss();
    }

    /**
     * Forces the sheet into the expanded state when it is shown, so that all level rows are
     * visible without dragging. The null check covers the case where the material layout has no
     * design_bottom_sheet view.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;

        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            expandBottomSheet(d);
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The edited filter lives in a view model tied to this dialog, so it survives recreation.
        // filterViewModel is shared with the host activity and stays untouched until Apply is
        // pressed.
        viewModel = new ViewModelProvider(this).get(ResultViewModel.class);
        binding.setViewModel(viewModel);
        filterViewModel = new ViewModelProvider(requireActivity()).get(MarketDetailViewModel.class);

        // Seeds the dialog's own filter from the activity's current item before the level picker
        // reads it, unless a filter being edited was kept across recreation.
        if (savedInstanceState == null || viewModel.getResult().getValue() == null) {
            viewModel.setResult(DivisionFilter.copy(filterViewModel.getItem()));
        }

        showLevelFragment();
        setupClickListeners();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.market_list_filter_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


}
