/*
 * Shows the cascading market picker in a bottom sheet that opens fully expanded. The caller
 * receives the deepest market picked once OK is pressed. The embedded MarketLevelFragment starts
 * with no preselection and all levels shown. Each pick replaces the value in a dialog-scoped
 * SelectedMarketViewModel. OK passes that value to the listener registered through
 * setOnMarketSelectListener, then dismisses; Cancel only dismisses.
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

import app.ui.binding.MarketDialogFragmentBinding;

import app.market2.SelectedMarketViewModel;

public class MarketSelectDialogFragment extends BottomSheetDialogFragment {

    private OnMarketSelectListener listener;

    private MarketDialogFragmentBinding binding;
    private SelectedMarketViewModel viewModel;

    public void setOnMarketSelectListener(OnMarketSelectListener listener) {
        this.listener = listener;
    }

    public static MarketSelectDialogFragment newInstance() {
        return new MarketSelectDialogFragment();
    }

    /**
     * Passing null leaves every spinner on its placeholder until the user chooses. The listener is
     * attached after commit(), before the child reports any pick.
     */
    private void showLevelFragment() {
        MarketLevelFragment marketLevelSelectFragment = MarketLevelFragment.newInstanceForMarket(null);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketLevelSelectFragment);
        fragmentTransaction.commit();

        marketLevelSelectFragment.setOnMarketLevelSelectListener(this::onMarketPicked);
    }

    /**
     * A null market is stored too; this happens when the user returns every level to its
     * placeholder.
     */
    private void onMarketPicked(Market market) {
        viewModel.setSelectedMarket(market);
    }

    private void setupClickListeners() {
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnOk.setOnClickListener(this::onConfirmClick);
    }
    /**
     * Expands the sheet on show so all level rows are visible at once. Nothing happens if the
     * material layout lacks the design_bottom_sheet view.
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

        viewModel = new ViewModelProvider(this).get(SelectedMarketViewModel.class);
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
                R.layout.market_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The listener gets the last stored pick, which may be null when nothing was chosen. Without a
     * listener, the dialog simply closes.
     */
    private void onConfirmClick(View view) {
        if(this.listener != null) {
            this.listener.onSelected(viewModel.getSelectedMarket());
        }
        dismiss();
    }


    public interface OnMarketSelectListener {
        void onSelected(Market market);
    }
}
