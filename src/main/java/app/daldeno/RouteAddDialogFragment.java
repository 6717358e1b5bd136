/*
 * Lets the user walk down a market hierarchy, tick markets and add them as route entries for one
 * chosen shift. Setup in onActivityCreated runs in this order: view models, the date argument, the
 * starting rank and first market load, then the observers and click handlers. The dialog-scoped
 * RouteViewModel holds the breadcrumb path, the ticked markets and a shift-to-market-id map. The
 * activity-scoped RouteManageViewModel holds the route list that saving appends to. Each market
 * fetch redraws the market list, and each path change redraws the breadcrumbs, whose items reload
 * the level below them.
 */
package app.daldeno;

import entity.DailyShiftEntity;
import model.Market;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.mapper.MarketMapper;
import app.mapper.IxvoTixMapper;

import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.RouteAddDialogBinding;
import app.ui.binding.BreadCrumbListItemBinding;
import app.ui.binding.MarketWithArrowListItemBinding;

import app.menu.UserPrefs;

import app.repository.MarketRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteAddDialogFragment extends DialogFragment {

    private RouteAddDialogBinding binding;
    private Context context;
    private RouteViewModel viewModel;
    private RouteManageViewModel sharedViewModel;
    private MarketRepository repository;
    /**
     * Rank taken from the signed-in user's role. It stays -1 when the role carries no rank, and
     * then the starting level is never loaded.
     */
    private int selectedRank = -1;


    /**
     * Opens a market's children. A market shown under tag r causes a fetch of level r+2 under this
     * market, tagged r+1; for example, a market from a fetch tagged 2 loads level 4 tagged 3. The
     * market is appended to the path list it was given, which is the view model's current path
     * instance, and the path is posted again so the breadcrumbs redraw.
     */
    private void addMarketToRoute(int rank, Market market, List<Market> markets, View x) {
        int newRank = rank + 1;
        loadMarkets(newRank, newRank + 1, market.getId());
        markets.add(market);
        viewModel.setMarkets(markets);
    }

    public RouteAddDialogFragment() {
    }

    private void onPathChanged(List<Market> path) {
        showBreadCrumbs(path);
    }


    /**
     * Stores the date under the key that readCalendarArgument reads, so it stays with the
     * arguments bundle when the fragment is recreated.
     */
    public static RouteAddDialogFragment newInstance(Calendar selectedDate) {
        RouteAddDialogFragment fragment = new RouteAddDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FRAGMENT_DATA_HOLDER", selectedDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the breadcrumb row from scratch, with one item per path entry and a null entry
     * shown as "Home". Each item captures its own index and the path size, so a click can tell
     * whether it is the last crumb.
     */
    private void showBreadCrumbs(List<Market> path) {
        binding.layoutBreadcrumbs.removeAllViews();
        if (CommonUtils.isNotEmpty(path)) {
            int size = path.size();
            int i = 0;
            for (Market p : path
            ) {
                BreadCrumbListItemBinding bindingPath = (BreadCrumbListItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.bread_crumb_list_item,
                        null,
                        false);
                bindingPath.setName(p != null ? p.getName() : "Home");
                int finalI = i;
                bindingPath.tvName.setOnClickListener(x -> onCrumbClick(p, finalI, size, path, x));
                binding.layoutBreadcrumbs.addView(bindingPath.getRoot());
                i++;
            }
        }
    }


    /**
     * Redraws the market list for one fetched level. Each row's checkbox reflects whether the
     * market is in the selection map, and the open arrow shows only for unticked markets. The
     * arrow appends to the current path, or to a list holding only the Home entry when no path has
     * been set yet.
     */
    private void showMarkets(List<Market> markets, int rank) {
        binding.layoutMarkets.removeAllViews();
        List<Market> path = viewModel.getMarkets().getValue();
        Map<Long, Market> selectedData = viewModel.getSelectedMarkets();
        if (path == null) {
            path = new ArrayList<>();
            path.add(null);
        }
        if (CommonUtils.isNotEmpty(markets)) {
            for (Market market : markets
            ) {
                if (market == null) continue;
                MarketWithArrowListItemBinding binding = (MarketWithArrowListItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.market_with_arrow_list_item,
                        null,
                        false);
                binding.setName(market.getName());
                binding.setShowArrow(selectedData.get(market.getId()) == null);
                binding.cbMarket.setChecked(selectedData.get(market.getId()) != null);
                List<Market> finalMarkets = path;
                // The listener keeps the view model's selection map instance, so each tick changes
                // that map in place.
                binding.cbMarket.setOnCheckedChangeListener((x, b) -> onMarketChecked(selectedData, market, binding, x, b));
                binding.btnOpen.setOnClickListener(x -> addMarketToRoute(rank, market, finalMarkets, x));
                this.binding.layoutMarkets.addView(binding.getRoot());
            }
        }
    }


    /**
     * Adds one radio button per shift, using the list index as its view id, and checks the first.
     * saveRoute relies on that id being an index into the same shift list.
     */
    private void showShifts(List<DailyShiftEntity> shifts) {
        if (CommonUtils.isNotEmpty(shifts)) {
            for (int i = 0; i < shifts.size(); i++) {
                DailyShiftEntity shift = shifts.get(i);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setId(i);
                if (i == 0) radioButton.setChecked(true);
                radioButton.setText(shift.getName());
                binding.rgShift.addView(radioButton);
            }
        }
    }

    /**
     * Cuts the path back to entries 0..level by posting a copy; for example, level 1 on [Home, A,
     * B] gives [Home, A]. The level must be below the path size.
     */
    private void keepMarketsUpTo(int level, List<Market> markets) {
        if (CommonUtils.isNotEmpty(markets)) {
            List<Market> list = new ArrayList<>();
            for (int j = 0; j <= level; j++) {
                list.add(markets.get(j));
            }
            viewModel.setMarkets(list);
        }
    }

    private void onTourPlansUpdated(List<ZaltaRoDTO> tourPlans) {
    }

    /**
     * The save button is shown only while at least one market is ticked.
     */
    private void refreshCheckAllVisibility() {
        if (viewModel.getSelectedMarkets().isEmpty()) {
            binding.cbSave.setVisibility(View.GONE);
        } else {
            binding.cbSave.setVisibility(View.VISIBLE);
        }
    }


    private void observeData() {
        observeShifts(viewModel.getShifts());
        observeMarkets(viewModel.getMarkets());
        observeTourPlans(sharedViewModel.getRoutes());
    }

    private void observeMarkets(LiveData<List<Market>> markets) {
        markets.observe(getViewLifecycleOwner(), this::onPathChanged);
    }

    private void onTourPlansChanged(List<ZaltaRoDTO> tourPlans) {
        populateSelections(tourPlans);
        onTourPlansUpdated(tourPlans);
    }

    private void observeTourPlans(LiveData<List<ZaltaRoDTO>> routes) {
        routes.observe(getViewLifecycleOwner(), this::onTourPlansChanged);
    }

    private void observeShifts(LiveData<List<DailyShiftEntity>> shifts) {
        shifts.observe(getViewLifecycleOwner(), this::showShifts);
    }

    /**
     * Each call subscribes to a new repository query for the given level and parent, with null
     * meaning the starting level. Results go to showMarkets, carrying rank as the tag that the
     * open arrow builds on.
     */
    private void loadMarkets(int rank, int level, Long parentId) {
        repository.getMarketsByRegion(level, parentId).observe(getViewLifecycleOwner(), markets -> onMarketsFetched(rank, markets));
    }


    /**
     * Turns every ticked market into a route entry for the checked shift, and a group with no
     * checked button falls back to index 0. A market already listed for that shift in the
     * shift-to-market map is skipped, and each added id is recorded there. For example, if shift 7
     * holds [10] and the ticks are {10, 11}, only market 11 becomes a new entry. The route list is
     * then set on the shared view model and the dialog closes, even when nothing was added.
     */
    private void saveRoute() {
        int checkedId = binding.rgShift.getCheckedRadioButtonId();
        if (checkedId == -1) checkedId = 0;
        List<DailyShiftEntity> shifts = viewModel.getShifts().getValue();
        Calendar selectedDate = viewModel.getSelectedDate();
        List<ZaltaRoDTO> zaltaRoList = sharedViewModel.getRoutes().getValue();
        Map<Long, Market> selectedMarkets = viewModel.getSelectedMarkets();
        Map<Long, List<Long>> shiftMarkets = viewModel.getShiftMarkets();
        if (!selectedMarkets.isEmpty()) {
            zaltaRoList = zaltaRoList == null ? new ArrayList<>() : zaltaRoList;
            Set<Long> keys = selectedMarkets.keySet();
            for (Long key : keys
            ) {
                Market market = selectedMarkets.get(key);
                DailyShiftEntity shift = null;
                // No shift is found when the shift list has not loaded or the index lies beyond
                // it, and then no entry is made for any market.
                if (shifts != null && checkedId < shifts.size())
                    shift = shifts.get(checkedId);
                if (market != null && shift != null) {
                    List<Long> marketIds = shiftMarkets.get(shift.getId());
                    if (CommonUtils.isEmpty(marketIds) || !containsMarket(marketIds, market.getId())) {
                        marketIds = marketIds == null ? new ArrayList<>() : marketIds;
                        ZaltaRoDTO zaltaRo = new ZaltaRoDTO();
                        zaltaRo.setMarket(MarketMapper.toDto(market));
                        zaltaRo.setShift(IxvoTixMapper.toDto(shift));
                        marketIds.add(market.getId());
                        shiftMarkets.put(shift.getId(), marketIds);
                        viewModel.setShiftMarkets(shiftMarkets);
                        zaltaRoList.add(zaltaRo);
                    }
                }
            }
        }
        sharedViewModel.setRoutes(zaltaRoList);
        dismiss();
    }

    private void readCalendarArgument() {
        Bundle args = getArguments();
        if (args != null) {
            Calendar selectedDate = (Calendar) args.getSerializable("FRAGMENT_DATA_HOLDER");
            viewModel.setSelectedDate(selectedDate);
        }
    }

    private void bindClicks() {
        binding.cbSave.setOnClickListener(x -> onSaveClick(x));
        binding.btnCancel.setOnClickListener(x -> onCancelClick(x));
    }


    /**
     * Rebuilds the shift-to-market-id map from the route list, clearing it first so each emission
     * replaces the previous content. Entries that are null, lack a shift or market, or whose
     * deleted flag CommonUtils.isFalse does not accept are ignored. As a result, saveRoute treats
     * only those remaining entries as already present.
     */
    private void populateSelections(List<ZaltaRoDTO> tourPlans) {
        Map<Long, List<Long>> shiftMarkets = viewModel.getShiftMarkets();
        shiftMarkets.clear();
        if (CommonUtils.isNotEmpty(tourPlans)) {
            for (ZaltaRoDTO zaltaRo : tourPlans
            ) {
                if (zaltaRo == null) continue;
                if (!CommonUtils.isFalse(zaltaRo.getDeleted())) continue;
                if (zaltaRo.getShift() == null || zaltaRo.getMarket() == null) continue;
                List<Long> marketIds = shiftMarkets.get(zaltaRo.getShift().getId());
                marketIds = marketIds == null ? new ArrayList<>() : marketIds;
                marketIds.add(zaltaRo.getMarket().getId());
                shiftMarkets.put(zaltaRo.getShift().getId(), marketIds);
                viewModel.setShiftMarkets(shiftMarkets);
            }
        }
    }

    /**
     * Reads the user's rank and loads the level at that rank as the starting list, tagged one rank
     * lower. For example, rank 3 loads level 3 tagged 2, while rank 0 or no rank loads nothing.
     * The path starts as a single null entry, which is the Home crumb.
     */
    private void initRank() {
        repository = MarketRepository.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        UserDTO user = UserPrefs.getUser(context);
        if (user != null && user.getUserRole() != null && user.getUserRole().getMarketLevel() != null && user.getUserRole().getMarketLevel().getRank() != null) {
            selectedRank = user.getUserRole().getMarketLevel().getRank();
        }
        int prevRank = selectedRank - 1;
        if (prevRank >= 0) {
            loadMarkets(prevRank, selectedRank, null);
        }
        List<Market> path = new ArrayList<>();
        path.add(null);
        viewModel.setMarkets(path);
    }

    /**
     * Compares the boxed ids with equals, since == on Long objects compares references.
     */
    private boolean containsMarket(List<Long> marketIds, Long candidate) {
        if (marketIds == null || candidate == null) return false;
        for (Long id : marketIds) {
            if (id.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    private void onMarketsFetched(int rank, List<Market> markets) {
        showMarkets(markets, rank);
    }

    private void onSaveClick(View x) {
        saveRoute();
    }

    private void onCancelClick(View x) {
        dismiss();
    }

    /**
     * A market crumb reloads that market's children, and the Home crumb reloads the starting
     * level. Clicking any crumb but the last also trims the path to end at it; for example, A in
     * [Home, A, B] leaves [Home, A]. The last crumb only reloads.
     */
    private void onCrumbClick(Market p, int i, int size, List<Market> path, View x) {
        if (p != null) {
            loadMarkets(p.getRank(), p.getRank() + 1, p.getId());
        } else {
            int prevRank = selectedRank - 1;
            if (prevRank >= 0) {
                loadMarkets(prevRank, selectedRank, null);
            }
        }
        if (i < size - 1) {
            keepMarketsUpTo(i, path);
        }
    }

    /**
     * Adds or removes the market in the selection map by id and flips its arrow, so a ticked
     * market cannot be opened. It then updates the save button's visibility.
     */
    private void onMarketChecked(
            Map<Long, Market> selectedData,
            Market market,
            MarketWithArrowListItemBinding binding,
            CompoundButton x,
            boolean b) {
        if (b) {
            selectedData.put(market.getId(), market);
            binding.setShowArrow(false);
        } else {
            binding.setShowArrow(true);
            selectedData.remove(market.getId());
        }
        viewModel.setSelectedMarkets(selectedData);
        refreshCheckAllVisibility();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RouteViewModel is scoped to this dialog, while RouteManageViewModel is scoped to the
        // activity so the added routes reach the screen that opened the dialog. Both must exist
        // before the later setup steps, since each of them uses one or both.
        viewModel = new ViewModelProvider(this).get(RouteViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(RouteManageViewModel.class);
        readCalendarArgument();
        initRank();
        observeData();
        bindClicks();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating rows and creating radio buttons outside the view callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting the lifecycle owner lets the layout follow LiveData bound in it. The no-title
        // feature is requested here, before the dialog shows its content, because window features
        // must be requested before then.
        binding = (RouteAddDialogBinding) DataBindingUtil.inflate(inflater, R.layout.route_add_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
