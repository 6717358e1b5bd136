/*
 * Creates a market under a parent the user picks, then stores the server's copy locally. The
 * parent is chosen through an embedded MarketLevelFragment with the bottom level hidden, and each
 * pick is kept in MarketEditorViewModel. Name and code come from that view model's observable
 * fields. Submit first validates input, including that the parent sits on the second-deepest
 * level. It then sends a DTO through MarketAddLoader. The returned id is fetched through
 * MarketDetailsLoader, and onResult saves the result to MarketRepository before showing a dialog
 * that navigates up.
 */
package com.dalveno.generic.ui.market;

import model.Market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.MarketMapper;

import app.market.MarketAddLoader;
import app.market.MarketDetailsLoader;

import app.util.CommonUtils;
import app.util.UiUtils;

import app.market2.MarketEditorViewModel;

import app.menu.UserPrefs;

import app.repository.MarketRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.MarketManageFragmentBinding;

import java.util.Collections;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Mantain a market
 */
public class MarketManageFragment extends Fragment implements TaskListener {

    private Context context;

    private MarketManageFragmentBinding binding;
    private MarketEditorViewModel viewModel;

    private void onParentSelected(Market market) {
        if (viewModel.getSelectedMarket() == null) viewModel.setSelectedMarket(new Market());
        viewModel.setSelectedMarket(market);
    }

    /**
     * Hiding one bottom level means the deepest selectable market is one level above the bottom.
     * That matches the parent level demanded by validateInput.
     */
    private void setupParentSelection() {
        MarketLevelFragment marketLevelSelectFragment = MarketLevelFragment.newInstance(null, 1);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketLevelSelectFragment);
        fragmentTransaction.commit();

        marketLevelSelectFragment.setOnMarketLevelSelectListener(this::onParentSelected);
    }

    /**
     * The new market is placed on the level with the largest positive rank, with the chosen market
     * as its parent, referenced by id only. Example: ranks 1, 2, 3 give the rank-3 level. The name
     * and code are trimmed and always set, even when no parent is selected. With no levels or no
     * positive rank, no market level is attached.
     */
    private MarketDTO buildMarketDto() {
        MarketDTO marketDto = new MarketDTO();
        if (viewModel.getSelectedMarket().getValue() != null) {
            List<MarketLevelDTO> marketLevels = getUserMarketLevels();
            MarketLevelDTO marketLevel = null;
            if (CommonUtils.isNotEmpty(marketLevels)) {
                int rank = 0;
                for (MarketLevelDTO ml : marketLevels) {
                    if (ml != null && ml.getRank() != null) {
                        if (ml.getRank() > rank) {
                            rank = ml.getRank();
                            marketLevel = ml;
                        }
                    }
                }

            }
            MarketDTO parentMarket = new MarketDTO();
            parentMarket.setId(viewModel.getSelectedMarket().getValue().getId());
            marketDto.setParent(parentMarket);
            if(marketLevel != null) {
                MarketLevelDTO marketLevelDto = new MarketLevelDTO();
                marketLevelDto.setId(marketLevel.getId());
                marketDto.setMarketLevel(marketLevelDto);
            }
        }
        marketDto.setName(CommonUtils.trim(viewModel.getMarketName().get()));
        marketDto.setCode(CommonUtils.trim(viewModel.getMarketCode().get()));
        return marketDto;
    }

    private static int compareByRank(MarketLevelDTO a, MarketLevelDTO b) {
        return a.getRank().compareTo(b.getRank());
    }

    private List<MarketLevelDTO> sortMarketLevels(List<MarketLevelDTO> marketLevels) {
        if (CommonUtils.isNotEmpty(marketLevels)) {
            Collections.sort(
                    marketLevels,
                    (a, b) -> MarketManageFragment.compareByRank(a, b)
            );
        }
        return marketLevels;
    }

    private List<MarketLevelDTO> getUserMarketLevels() {
        final UserDTO user = UserPrefs.getUser(context);
        return (user != null) ? user.getMarketLevelHierarchy() : null;
    }

    /**
     * Sorts the user's levels by ascending rank and takes the one before the last, which is the
     * second-largest rank. Example: ranks 1, 2, 3 give rank 2. A single level is returned as is,
     * and an empty or missing list gives null.
     */
    private MarketLevelDTO getSecondLowestMarketLevel() {
        List<MarketLevelDTO> marketLevels = getUserMarketLevels();
        marketLevels = sortMarketLevels(marketLevels);
        MarketLevelDTO ml = null;
        try {
            if(CommonUtils.isNotEmpty(marketLevels)) {
                int count = marketLevels.size();
                if(count > 1) {
                    ml = marketLevels.get(count - 2);
                } else if(count == 1) {
                    ml = marketLevels.get(0);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ml;
    }

    private void setupListeners() {
        binding.btnSubmit.setOnClickListener(this::onSubmitButtonClicked);
    }

    private void submitMarket() {
        MarketDTO marketDto = buildMarketDto();
        loadMarketManage(marketDto);
    }

    private void loadMarketDetails(Long id) {
        MarketDetailsLoader marketDetailsLoader = new MarketDetailsLoader(context, this);
        marketDetailsLoader.loadMarket(id);
    }

    /**
     * Returns false and shows a toast at the first failed check. A code is required only when
     * auto-generation is turned off.
     */
    private boolean validateInput() {
        if (CommonUtils.isEmpty(viewModel.getMarketName().get())) {
            UiUtils.toastResource(context, R.string.market_name_select_warning);
            return false;
        }
        if (CommonUtils.isFalse(viewModel.isAutoGenerateMarketCode())) {
            if (CommonUtils.isEmpty(viewModel.getMarketCode().get())) {
                UiUtils.toastResource(context, R.string.market_code_select_warning);
                return false;
            }
        }
        Market marketParent = viewModel.getSelectedMarket().getValue();
        if (marketParent == null) {
            UiUtils.toastResource(context, R.string.market_parent_select_warning);
            return false;
        }

        // The parent must sit on the level just above the one buildMarketDto assigns to the new
        // market. The check is skipped when no level is known or the parent has no level id.
        MarketLevelDTO highestLevel = getSecondLowestMarketLevel();
        if (highestLevel != null && marketParent.getMarketLevelId() != null) {
            if (!highestLevel.getId().equals(marketParent.getMarketLevelId())) {
                UiUtils.showToast(
                        context,
                        UiUtils.formatResourceWithString(
                                context,
                                R.string.second_lowest_market_level_select_warning,
                                highestLevel.getName()
                        )
                );
                return false;
            }
        }
        return true;
    }

    private void loadMarketManage(MarketDTO marketDto) {
        MarketAddLoader loader = new MarketAddLoader(context, this);
        loader.addMarket(marketDto);
    }

    private void setToolbarTitle() {
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.setActionBarTitleRes(R.string.navigation_market_create);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        viewModel = new ViewModelProvider(this).get(MarketEditorViewModel.class);
        binding.setViewModel(viewModel);
        setToolbarTitle();
        setupParentSelection();
        setupListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.market_manage_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onSubmitButtonClicked(View view) {
        onSubmitClick();
    }

    private void onSubmitClick() {
        boolean isValid = validateInput();
        if (isValid) submitMarket();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The bottom bar is hidden each time this screen resumes, leaving the full height for the
        // form.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.hideBottomBar();
    }

    /**
     * Responses are told apart by the tag each loader sets. An add response triggers a details
     * fetch for the new id; an EmptyResult counts as failure and shows a retry toast. A details
     * response is mapped to the local model and saved, then a success dialog navigates up.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        Integer responseCode = result.getTag();
        if (CommonUtils.isEqual(responseCode, MarketAddLoader.requestCode)) {
            try {
                // throw exception if failure
                if (result.getData() instanceof EmptyResult) throw new Exception();
                Long id = null;
                // A non-Long payload leaves id null, and the details fetch is still started with
                // it.
                if (result.getData() instanceof Long) id = (Long) result.getData();
                loadMarketDetails(id);

            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showToast(context, "The market could not be added. Please try again.");
            }
        } else if (CommonUtils.isEqual(responseCode, MarketDetailsLoader.requestCode)) {
            try {
                // throw exception if failure
                if (result.getData() instanceof EmptyResult) throw new Exception();
                // Anything other than a MarketDTO is treated like a failed fetch, so the catch
                // below runs.
                if (!(result.getData() instanceof MarketDTO)) throw new Exception();
                MarketDTO marketDto = (MarketDTO) result.getData();
                DalveNoApplication application = (DalveNoApplication) requireActivity().getApplication();
                MarketRepository repository = MarketRepository.getInstance(application.getDatabase());
                repository.saveMarket(MarketMapper.toModel(marketDto));
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.market_submit_successful);
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, R.string.market_submit_successful_sync_problem);
            }
        }
    }
}
