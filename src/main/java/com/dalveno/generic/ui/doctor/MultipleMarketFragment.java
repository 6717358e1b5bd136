/*
 * Keeps an editable list of markets, each paired by index with a doctor category and an average
 * prescription count, all held in SegmentSelectionViewModel. newInstance stores the three lists as
 * JSON strings in the arguments. onActivityCreated restores them into the view model only while
 * its doctors list is unset, so a surviving view model is not overwritten. The add button opens
 * MarketWithCategoryDialogFragment, whose result goes to viewModel.addDoctor, and tapping a row
 * asks for confirmation before viewModel.removeDoctor. Each change to the observed list redraws
 * the rows and reports the three lists to the listener.
 */
package com.dalveno.generic.ui.doctor;

import model.DoctorCategory;
import model.Market;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.doctor.filter.SegmentSelectionViewModel;
import app.ui.binding.MarketWithCategoryItemBinding;
import app.ui.binding.MultipleMarketWithCategoryFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.menu.LabelFormatter;

import com.dalveno.generic.ui.market.MarketWithCategoryDialogFragment;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A fragment to add market/category/option
 *
 * create an instance of this fragment using the factory method {@link
 * MultipleMarketFragment#newInstance}.
 */
public class MultipleMarketFragment extends Fragment {
  /**
   * Set in onCreateView and used by later lifecycle callbacks.
   */
  private MultipleMarketWithCategoryFragmentBinding binding;
  private OnMarketSelectedListener listener;
  private SegmentSelectionViewModel viewModel;

  public interface OnMarketSelectedListener {
    /**
     * The three lists are passed together and line up by index.
     */
    void onSelectionChanged(List<Market> markets, List<DoctorCategory> doctorCategories, List<Integer> averagePrescriptionCounts);
  }

  /**
   * Saved in onAttach and used to inflate rows and show the delete dialog.
   */
  private Context context;
  /**
   * Show market dialog
   */
  private void showMarketDialog() {
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    MarketWithCategoryDialogFragment fragment = MarketWithCategoryDialogFragment.newInstance();
    // The dialog's result goes straight to the view model, and the observer then redraws the list.
    fragment.setListener(viewModel::addDoctor);
    fragment.show(ft, "market_dialog");
  }
  /**
   * Restore argument if any
   */
  private void restoreArguments() {
    Bundle b = this.getArguments();
    // newInstance writes arguments only when markets is non-null, so their absence means a fresh,
    // empty selection.
    if (b != null && b.containsKey("MARKET_LIST")) {
      String marketListString = b.getString("MARKET_LIST");
      String doctorCategoryList = b.getString("doctor_category_list");
      String averageCountList = b.getString("average_rx_count_list");

      Gson gson = new Gson();
      // A TypeToken supplies the generic element type, which Gson cannot get from the erased List
      // class.
      Type marketListType = new TypeToken<ArrayList<Market>>() {}.getType();
      List<Market> markets = gson.fromJson(marketListString, marketListType);
      // The markets are set first; segments and options follow in the same order that newInstance
      // wrote them.
      viewModel.postDoctors(markets);

      Type doctorCategoryListType = new TypeToken<ArrayList<DoctorCategory>>() {}.getType();
      List<DoctorCategory> doctorCategories = gson.fromJson(doctorCategoryList, doctorCategoryListType);
      viewModel.setSelectedSegments(doctorCategories);

      Type averageCountListType = new TypeToken<ArrayList<Integer>>() {}.getType();
      List<Integer> averageCounts = gson.fromJson(averageCountList, averageCountListType);
      viewModel.setSelectedOptions(averageCounts);
    }
  }
  private void setupClickListeners() {
    binding.addMarketContainer.addMarketButton.setOnClickListener(this::onAddMarketClick);
  }
  private void onAddMarketClick(View view) {
    showMarketDialog();
  }
  private void onItemClick(int index, String formattedLabel, View view) {
    showDeleteConfirmation(index, formattedLabel);
  }
  private void onDeleteConfirmed(int index, DialogInterface dialog, int which) {
    // Removal uses the market's position in the full list, and the observer then redraws.
    viewModel.removeDoctor(index);
  }
  private void onMarketsLoaded(List<Market> markets) {
    renderMarketList(markets);
    // The listener gets the new markets along with the view model's current segments and options.
    if (listener != null) listener.onSelectionChanged(markets, viewModel.getSelectedSegments(), viewModel.getSelectedOptions());
  }
  /**
   * Factory method to create a new instance of MultipleMarketFragment.
   *
   * @param markets optional list of markets to pre-load
   * @return a new MultipleMarketFragment instance
   */
  public static MultipleMarketFragment newInstance(@Nullable List<Market> markets, List<DoctorCategory> doctorCategories, List<Integer> averageCounts) {
    MultipleMarketFragment fragment = new MultipleMarketFragment();
    // With null markets no arguments are set, and the other two lists are dropped as well.
    if (markets != null) {
      Bundle args = new Bundle();
      Gson gson = new Gson();
      args.putString("MARKET_LIST", gson.toJson(markets));
      args.putString("doctor_category_list", gson.toJson(doctorCategories));
      args.putString("average_rx_count_list", gson.toJson(averageCounts));
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.multiple_market_with_category_fragment, container,false);
    // Lets LiveData expressions in the layout follow this fragment's lifecycle.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, so the selection outlives a configuration change while the fragment
    // is kept.
    viewModel = new ViewModelProvider(this).get(SegmentSelectionViewModel.class);
    binding.setShowAddButton(true);
    // Arguments are read only while the view model has no list yet, so restored state is not
    // replaced on recreation.
    if (viewModel.getDoctors().getValue() == null) {
      restoreArguments();
    }
    // The observer is registered after the restore, so its first delivery already includes the
    // restored markets.
    setupClickListeners();
    observeMarkets();
  }
  /**
   * Set the listener to be notified whenever the selected target list changes.
   *
   * @param listener the callback
   */
  public void setOnMarketSelectedListener(OnMarketSelectedListener listener) {
    this.listener = listener;
  }
  /**
   * Render dynamic market list
   *
   * @param markets markets
   */
  private void renderMarketList(List<Market> markets) {
    // Each call rebuilds every row from scratch.
    binding.addMarketContainer.marketList.removeAllViews();
    if (!CommonUtils.isNotEmpty(markets)) {
      return;
    }
    // i keeps counting past null or deleted markets, so the category and count lookups and the
    // delete index stay tied to positions in the full lists.
    for(int i = 0; i < markets.size(); i++) {
      Market market = markets.get(i);
      // Markets marked deleted, and null entries, get no row.
      if (market == null || CommonUtils.isTrue(market.getDeleted())) {
        continue;
      }
      MarketWithCategoryItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.market_with_category_list_item, null, false);
      itemBinding.setMarket(market);
      itemBinding.setCategory(viewModel.getSelectedSegments().get(i));
      itemBinding.setRxCount(viewModel.getSelectedOptions().get(i));
      // Label shown in the delete confirmation for this row.
      String formattedValue = LabelFormatter.formatSiteLabel(market);
      int index = i;
      itemBinding.itemLayout.setOnClickListener(e -> onItemClick(index, formattedValue, e));
      binding.addMarketContainer.marketList.addView(itemBinding.getRoot());
    }
  }
  /**
   * Show delete confirmation
   *
   * @param index index
   * @param removeItemName removeItemName
   */
  private void showDeleteConfirmation(int index, String removeItemName) {
    // The index captured for this row is passed to onDeleteConfirmed once the warning is accepted.
    UiUtils.showDeleteWarning(
            context, removeItemName, (dialog, which) -> onDeleteConfirmed(index, dialog, which));
  }
  /**
   * Observe markets
   */
  private void observeMarkets() {
    LiveData<List<Market>> markets = viewModel.getDoctors();
    observeLiveData(markets);
  }
  /**
   * Observe live data
   */
  private void observeLiveData(LiveData<List<Market>> markets) {
    // Tied to the view lifecycle, so updates stop when the view is destroyed; this runs from
    // onActivityCreated, after the view exists.
    markets.observe(this.getViewLifecycleOwner(), this::onMarketsLoaded);
  }

}
