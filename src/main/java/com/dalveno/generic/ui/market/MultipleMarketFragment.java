/*
 * Keeps an editable list of markets for a host screen. The starting list arrives as Gson JSON in
 * the arguments, new entries come from a MarketSelectDialogFragment, and rows are removed after a
 * delete confirmation. Every change goes through MarketListViewModel, whose observer redraws all
 * rows and passes the full list to the listener. Each remove button carries its row's position in
 * the full list, counting the entries that are not shown.
 */
package com.dalveno.generic.ui.market;

import model.Market;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.MultipleMarketFragmentBinding;
import app.ui.binding.MarketListItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.menu.LabelFormatter;

import app.market2.MarketListViewModel;

public class MultipleMarketFragment extends Fragment {

    /**
     * Fragment-scoped, so it keeps the current list across configuration changes and is the only
     * holder of it.
     */
    private MarketListViewModel viewModel;
    private MultipleMarketFragmentBinding binding;
    private Context context;
    private MarketListListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.multiple_market_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MarketListViewModel.class);
        binding.setEditable(true);
        // Runs before observing and only while the view model holds no list, so the first
        // rendered list is the one passed in and a retained list keeps the user's edits.
        if (viewModel.getMarketList().getValue() == null) {
            loadMarketsFromArguments();
        }
        bindClickListeners();
        loadMarkets();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The listener is called on every list change, including the first value the observer
     * delivers.
     */
    public void setListener(MarketListListener listener) {
        this.listener = listener;
    }

    public interface MarketListListener {
        void onMarketListChanged(List<Market> marketList);
    }

    /**
     * A null list leaves the fragment with no arguments, so nothing is loaded from them.
     */
    public static MultipleMarketFragment newInstance(List<Market> marketList) {
        MultipleMarketFragment fragment = new MultipleMarketFragment();

        if (marketList != null) {
            Bundle args = new Bundle();
            // Serialized so the list fits in a Bundle string; loadMarketsFromArguments reads it
            // back under the same key.
            args.putString("MARKET_LIST", new com.google.gson.Gson().toJson(marketList));
            fragment.setArguments(args);
        }

        return fragment;
    }

    private void loadMarketsFromArguments() {

        Bundle args = getArguments();

        if (args != null && args.containsKey("MARKET_LIST")) {

            String json = args.getString("MARKET_LIST");

            // TypeToken keeps the generic element type, so Gson builds Market objects instead of
            // plain maps.
            List<Market> marketList =
                    new com.google.gson.Gson().fromJson(
                            json,
                            new com.google.gson.reflect.TypeToken<ArrayList<Market>>() {
                            }.getType()
                    );

            viewModel.setMarketList(marketList);
        }
    }

    // -------------------------------------------------------------------------
    // Click binding
    // -------------------------------------------------------------------------

    private void bindClickListeners() {
        binding.layoutMarkets.btnAdd.setOnClickListener(this::onAddClick);
    }

    private void onAddClick(View v) {
        openMarketDialog();
    }

    // -------------------------------------------------------------------------
    // Market dialog interaction
    // -------------------------------------------------------------------------

    private void openMarketDialog() {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        MarketSelectDialogFragment dialog = MarketSelectDialogFragment.newInstance();

        // Each pick is handed to the view model's toggleMarket. The dialog goes through the child
        // fragment manager under the tag market_dialog.
        dialog.setOnMarketSelectListener(this::onMarketAdded);

        dialog.show(ft, "market_dialog");
    }

    private void onMarketAdded(Market market) {

        viewModel.toggleMarket(market);
    }

    // -------------------------------------------------------------------------
    // Market list rendering
    // -------------------------------------------------------------------------

    private void showMarkets(List<Market> marketList) {

        binding.layoutMarkets.llMarkets.removeAllViews();

        // A null or empty list leaves the container cleared, with no rows.
        if (!CommonUtils.isNotEmpty(marketList)) {
            return;
        }

        // Counts every entry, shown or not, so the index given to removeMarket matches the view
        // model list.
        int index = 0;

        for (Market market : marketList) {

            // Null and deleted entries are skipped but still advance the index: for [A, deleted B,
            // C], the row for C gets index 2.
            if (market == null || CommonUtils.isTrue(market.getDeleted())) {
                index++;
                continue;
            }

            MarketListItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.market_list_item,
                    null,
                    false);

            itemBinding.setMarket(market);

            final String label = LabelFormatter.formatSiteLabel(market);
            // Copied into finals for the lambda; the label also becomes the text of the delete
            // warning.
            final int itemIndex = index;

            itemBinding.btnRemove.setOnClickListener(v ->
                    onItemClick(itemIndex, label, v));

            binding.layoutMarkets.llMarkets.addView(itemBinding.getRoot());

            index++;
        }
    }

    // -------------------------------------------------------------------------
    // Interaction
    // -------------------------------------------------------------------------

    private void onItemClick(int index, String label, View v) {

        confirmDelete(index, label);
    }

    private void onDeleteConfirmed(int index, DialogInterface dialog, int which) {

        // Removes by position in the current list. Each change redraws the rows, so their stored
        // positions follow the latest list.
        viewModel.removeMarket(index);
    }

    private void confirmDelete(int index, String label) {

        UiUtils.showDeleteWarning(
                context,
                label,
                (dialog, which) -> onDeleteConfirmed(index, dialog, which));
    }

    private void loadMarkets() {

        observeMarketList(viewModel.getMarketList());
    }

    private void observeMarketList(LiveData<List<Market>> liveData) {
        // The view lifecycle owner stops updates once the view is gone, and a re-created view
        // receives the current value again.
        liveData.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    private void onMarketsChanged(List<Market> marketList) {
        showMarkets(marketList);
        if (listener != null) {
            listener.onMarketListChanged(marketList);
        }
    }
}
