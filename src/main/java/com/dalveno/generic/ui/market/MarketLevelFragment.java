/*
 * Builds one labelled spinner per market level in the user's hierarchy, so a market can be picked
 * top-down, each level narrowed by the parent chosen above it. The user and the level list come
 * from UserPrefs, and the markets come from MarketRepository LiveData. Rows start at the user's
 * own level (rank minus one). Trailing levels can be hidden through the removeBottomLevels
 * argument. Once all markets load, the ancestor chain of the preselected market is turned into
 * per-level ids, and the rows are drawn. Each spinner change loads the next level's options and
 * reports the deepest selected market to the registered listener.
 */
package com.dalveno.generic.ui.market;

import model.Market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.log.Logger;

import app.util.CommonUtils;
import app.util.UiUtils;

import app.menu.UserPrefs;

import app.repository.MarketRepository;

import app.market2.EmptyViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.MarketFragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketLevelFragment extends Fragment {

    private Context context;
    private MarketRepository viewModel;
    private MarketFragmentBinding binding;

    private UserDTO user;
    /**
     * The hierarchy's list position is treated as level index, and rank is taken as index plus one
     * when options are requested.
     */
    private List<MarketLevelDTO> marketLevels;
    private Long marketId;
    /**
     * The user's role rank; it stays -1 when any link of the role chain is missing, and then no
     * first-level options are loaded.
     */
    private int userRank = -1;
    private int removeBottomLevels;
    /**
     * spinners and levelOptions have one slot per visible level index and are filled as rows are
     * created and options arrive; selectedIds holds the preselected market id per level, root
     * first.
     */
    private List<Spinner> spinners;
    private List<List<Market>> levelOptions;
    private List<Long> selectedIds;

    private OnMarketLevelSelectListener listener;

    public void setOnMarketLevelSelectListener(OnMarketLevelSelectListener listener) {
        this.listener = listener;
    }

    public static MarketLevelFragment newInstance() {
        return new MarketLevelFragment();
    }

    public static MarketLevelFragment newInstanceForMarket(Market market) {
        return MarketLevelFragment.newInstance(market, 0);
    }

    /**
     * MARKET_ID is written only for a market with an id, so readArguments leaves marketId null
     * otherwise. The count of hidden bottom levels is always stored, with 0 meaning all levels are
     * shown.
     */
    public static MarketLevelFragment newInstance(Market market, int removeMarketLevelFromBottom) {
        MarketLevelFragment fragment = new MarketLevelFragment();
        Bundle args = new Bundle();
        if (market != null && market.getId() != null) {
            args.putLong("MARKET_ID", market.getId());
        }
        args.putInt("remove_bottom_market_level", removeMarketLevelFromBottom);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadHierarchy() {
        if (user != null) marketLevels = user.getMarketLevelHierarchy();
        if (marketLevels == null) marketLevels = new ArrayList<>();
    }

    private void readUserRank() {
        if (user != null) {
            if (user.getUserRole() != null) {
                if (user.getUserRole().getMarketLevel() != null) {
                    if (user.getUserRole().getMarketLevel().getRank() != null) {
                        userRank = user.getUserRole().getMarketLevel().getRank();
                    }
                }
            }
        }
    }

    /**
     * Fills one spinner with a placeholder at position 0, followed by that level's markets. The
     * parallel ids list keeps position p aligned with levelOptions entry p-1. Null entries still
     * get a placeholder row, so positions do not shift. Null options (not loaded yet) show just
     * the placeholder.
     */
    private void populateSpinner(int level) {
        List<Market> markets = levelOptions.get(level);
        Spinner spinner = spinners.get(level);
        markets = (markets != null) ? markets : new ArrayList<>();

        List<Long> ids = new ArrayList<>();
        List<String> values = new ArrayList<>();
        ids.add(null);
        values.add(getResources().getString(R.string.market_select));
        for (Market market : markets) {
            String value = "";
            if (market != null) {
                ids.add(market.getId());
                value = UiUtils.dummyIfEmpty(context, market.getName());
            } else {
                ids.add(null);
                value = getResources().getString(R.string.market_select);
            }
            values.add(value);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                values
        );
        spinner.setAdapter(adapter);
        // Preselects the stored id for this level. When selectedIds is shorter than the level
        // index or not built yet, the exception is swallowed and the placeholder stays selected.
        int selIndex = 0;
        try {
            Long sid = selectedIds.get(level);
            selIndex = UiUtils.indexOfId(ids, sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinner.setSelection(selIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("market level: " + level + " position:" + position);
                Long pid = null;
                // Position 0 is the placeholder, so pid stays null, and the next level is then
                // queried with a null parent.
                if (position != 0) {
                    pid = levelOptions.get(level).get(position - 1).getId();
                }
                // fetching next level options
                int nextLevel = level + 1;
                // Picking at level L reloads level L+1 filtered by the picked parent. Deeper
                // levels keep their earlier options until their own parent changes. With 4 levels
                // and 1 hidden, a pick at index 2 loads nothing.
                if (nextLevel < (marketLevels.size()) - removeBottomLevels) {
                    loadLevelOptions(nextLevel, marketLevels.get(nextLevel).getId(), nextLevel + 1, pid);
                }
                Market market = getSelectedMarket();
                String mid = (market != null) ? ("" + market.getId()) : "null";
                Logger.log("selectedMarketId: " + mid);
                if (listener != null) {
                    listener.onSelected(market);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Requests the markets of the given rank under the parent and, on each emission, stores them
     * and rebuilds that level's spinner. The id argument is not used in the query.
     */
    private void loadLevelOptions(int level, Long id, int rank, Long parent) {
        viewModel.getMarketsByRegion(rank, parent).observe(getViewLifecycleOwner(), options -> {
            levelOptions.set(level, options);
            populateSpinner(level);
        });
    }

    private void onMarketsLoaded(List<Market> markets) {
        restoreSelection(markets, marketId);
    }

    private void observeMarkets() {
        // Only a complete market list lets restoreSelection walk parent links, so the rows are
        // drawn only after it emits.
        viewModel.getAllMarkets().observe(getViewLifecycleOwner(), this::onMarketsLoaded);
    }

    private void setupViewModel() {
        DalveNoApplication application = (DalveNoApplication) requireActivity().getApplication();
        viewModel = MarketRepository.getInstance(application.getDatabase());
        observeMarkets();
        user = UserPrefs.getUser(context);
        readUserRank();
        loadHierarchy();
        // Arrays.asList over a fresh array yields a fixed-size list of nulls that supports set but
        // not add. That is why createLevelView and loadLevelOptions use set, by index.
        // readArguments must run first so that removeBottomLevels shrinks the size.
        spinners = Arrays.asList(new Spinner[marketLevels.size() - removeBottomLevels]);
        levelOptions = (List) Arrays.asList(new List[marketLevels.size() - removeBottomLevels]);
    }

    /**
     * Walks parent links from the preselected market up to the root, inserting each id at the
     * front. Example: market 30 with parent 20, whose parent is 10, gives [10, 20, 30], so index 0
     * maps to the top level. An unknown or null marketId yields an empty list, and every spinner
     * stays on its placeholder.
     */
    private void restoreSelection(List<Market> markets, Long marketId) {
        selectedIds = new ArrayList<>();
        Market sel = findMatchingMarket(markets, marketId);
        while (sel != null) {
            selectedIds.add(0, sel.getId());
            sel = findMatchingMarket(markets, sel.getParentId());
        }
        renderLevelViews();
    }

    private Market findMatchingMarket(List<Market> markets, Long marketId) {
        if (CommonUtils.isNotEmpty(markets)) {
            for (Market m : markets) {
                if (m != null && CommonUtils.isEqual(m.getId(), marketId)) return m;
            }
        }
        return null;
    }

    /**
     * A null level yields no row, and its spinners slot stays null.
     */
    private View createLevelView(MarketLevelDTO marketLevel, int level) {
        if (marketLevel == null) return null;
        View marketLevelView = LayoutInflater.from(context).inflate(R.layout.listitem_market_dropdown, null);
        TextView tvMarketLevel = marketLevelView.findViewById(R.id.tv_market_level);
        Spinner spinnerMarketLevel = marketLevelView.findViewById(R.id.spinner_market);
        spinners.set(level, spinnerMarketLevel);
        tvMarketLevel.setText(String.format("%s:", marketLevel.getName()));
        return marketLevelView;
    }

    private void renderLevelViews() {
        binding.llMarketLevel.removeAllViews();
        // Example: with userRank 2 and four levels, none hidden, rows are built for indices 1 to
        // 3, and only index 1 gets options, queried with rank 2 and no parent. Lower rows fill as
        // selections cascade. With userRank -1, rows start at 0 but no options are requested.
        for (int i = Math.max(userRank - 1, 0); i < marketLevels.size() - removeBottomLevels; i++) {
            View marketLevelView = createLevelView(marketLevels.get(i), i);
            if (marketLevelView != null) binding.llMarketLevel.addView(marketLevelView);
        }
        int level = userRank - 1;
        if (marketLevels != null && level >= 0 && (marketLevels.size() - removeBottomLevels) > 0 && level < (marketLevels.size() - removeBottomLevels)) {
            loadLevelOptions(level, marketLevels.get(level).getId(), userRank, null);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("MARKET_ID")) {
                marketId = args.getLong("MARKET_ID");
            }
            removeBottomLevels = args.getInt("remove_bottom_market_level", 0);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        EmptyViewModel emptyViewModel = new ViewModelProvider(this).get(EmptyViewModel.class);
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
                R.layout.market_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be read before setupViewModel sizes the per-level lists from
        // removeBottomLevels.
        readArguments();
        setupViewModel();
    }

    /**
     * Scans from the deepest visible level up to the user's level and returns the first level
     * whose spinner holds a real market with an id. This gives the most specific choice. Example:
     * picks at indices 1 and 2 with index 3 on its placeholder return the index-2 market. Any
     * exception during the scan is printed, and null is returned if nothing was found before it.
     */
    public Market getSelectedMarket() {
        Market selectedMarket = null;
        try {
            int start = marketLevels.size() - removeBottomLevels - 1;
            int end = userRank - 1;
            for (int i = start; i >= end; i--) {
                int p = spinners.get(i).getSelectedItemPosition();
                if (p > 0) {
                    Market market = levelOptions.get(i).get(p - 1);
                    if (market != null && market.getId() != null) {
                        selectedMarket = market;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedMarket;
    }

    public interface OnMarketLevelSelectListener {
        void onSelected(Market market);
    }
}
