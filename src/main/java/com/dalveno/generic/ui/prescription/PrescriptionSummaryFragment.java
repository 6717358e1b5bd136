/*
 * Shows the prescription summary: a tab pager over report tabs, plus background tasks whose
 * results fill a ViewModel shared with the host activity. When the activity is created, the
 * fragment resets the ViewModel and posts a default filter for approved prescriptions dated today.
 * It then sets up the pager and runs the enabled loads once, through presenters built from the
 * current filter. onResult sorts the task results by tag into ViewModel appends or a count map.
 * When the ViewModel's loading flag turns true, everything is reset and loaded again. The menu's
 * filter action opens a dialog.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import enums.ApprovalStatus;
import app.filter.QueryMarketLevelFilter;
import app.menu.UserPrefs;
import app.menu2.MenuPagerAdapter;
import app.prescription.FilterDialogFragment;
import app.prescription.ReportViewModel;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.PrescriptionSummaryBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prescription.MarketChamberRxCountTask;
import prescription.MarketRxReportTask;
import prescription.PrescriptionMarketRxCalendarTask;
import prescription.ProductRxCalendarPresenter;

public class PrescriptionSummaryFragment extends Fragment implements TaskListener {

    private Context context;
    private PrescriptionSummaryBinding binding;

    /**
     * Scoped to the host activity, so any fragment that gets ReportViewModel from the same
     * activity shares this instance and its data.
     */
    private ReportViewModel viewModel;
    private MenuPagerAdapter pagerAdapter;

    /**
     * The three presenters are null until createPresenters runs from loadInitialData, and the load
     * methods use them without null checks.
     */
    private PrescriptionMarketRxCalendarTask marketRxCalendarPresenter;
    private ProductRxCalendarPresenter productRxCalendarPresenter;
    private MarketRxReportTask marketRxReportPresenter;

    /**
     * Stops loadInitialData from running twice. Only onRefreshChanged clears it.
     */
    private boolean initialized = false;

    /**
     * From and to are both the current time, so the default range covers today only. The query is
     * the approved status name and the market level comes from the ViewModel.
     */
    private void applyDefaultFilter() {
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();

        QueryMarketLevelFilter filter = new QueryMarketLevelFilter();
        filter.setQuery(ApprovalStatus.APPROVED.getName());
        filter.setFromDate(fromDate);
        filter.setToDate(toDate);
        filter.setMarketLevel(viewModel.getUserMarketLevel());
        viewModel.postReportStatus(filter);
    }

    /**
     * Presenters are created first because every load method below uses them. The flag is set only
     * after all loads have started.
     */
    private void loadInitialData() {
        if (initialized) return;
        createPresenters();
        loadMarketCalendar();
        loadProductCalendar();
        loadMarketTotals();
        loadMarketReport();
        initialized = true;
    }

    /**
     * Each presenter takes the report filter once, at creation, so a later change to the filter
     * reaches them only when a refresh rebuilds them. All three use page -1 and a page size of
     * 100.
     */
    private void createPresenters() {
        marketRxCalendarPresenter = new PrescriptionMarketRxCalendarTask(context, this);
        marketRxCalendarPresenter.setFilter(viewModel.getReportStatus().getValue());
        marketRxCalendarPresenter.setPage(-1);
        marketRxCalendarPresenter.setPageSize(100);

        productRxCalendarPresenter = new ProductRxCalendarPresenter(context, this);
        productRxCalendarPresenter.setFilter(viewModel.getReportStatus().getValue());
        productRxCalendarPresenter.setPage(-1);
        productRxCalendarPresenter.setPageSize(100);

        marketRxReportPresenter = new MarketRxReportTask(context, this);
        marketRxReportPresenter.setFilter(viewModel.getReportStatus().getValue());
        marketRxReportPresenter.setPage(-1);
        marketRxReportPresenter.setPageSize(100);
    }

    /**
     * True resets the ViewModel and rebuilds and reloads everything. False is ignored.
     */
    private void onRefreshChanged(Boolean isRefreshing) {
        if (isRefreshing) {
            initialized = false;
            viewModel.reset();
            loadInitialData();
        }
    }

    /**
     * The child fragment manager nests the tab fragments inside this one. Linking the TabLayout
     * makes the tabs follow the adapter's pages.
     */
    private void setupViewPager() {
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), viewModel.getReportTabs());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Runs only when both chamber counts and the market report are enabled. A new task is made on
     * each call and not kept.
     */
    private void loadMarketTotals() {
        if (viewModel.isChamberRxCountEnabled() && viewModel.isMarketReportEnabled()) {
            MarketChamberRxCountTask task = new MarketChamberRxCountTask(context, this);
            task.setFilter(viewModel.getReportStatus().getValue());
            task.execute();
        }
    }

    /**
     * The presenter is reset before each execute, so a run starts from its initial state.
     */
    private void loadMarketCalendar() {
        if (viewModel.isMarketReportEnabled()) {
            marketRxCalendarPresenter.reset();
            marketRxCalendarPresenter.execute();
        }
    }

    private void loadProductCalendar() {
        if (viewModel.isProductReportEnabled()) {
            productRxCalendarPresenter.reset();
            productRxCalendarPresenter.execute();
        }
    }

    /**
     * The market level id is set only when the stored user, role and market level are all present.
     * Otherwise the presenter keeps any earlier value.
     */
    private void loadMarketReport() {
        if (viewModel.isPrescriptionSummaryEnabled()) {
            UserDTO user = UserPrefs.getUser(context);
            if (user != null && user.getUserRole() != null && user.getUserRole().getMarketLevel() != null) {
                marketRxReportPresenter.setMarketLevelId(user.getUserRole().getMarketLevel().getId());
            }
            marketRxReportPresenter.reset();
            marketRxReportPresenter.execute();
        }
    }

    private void clearViewModel() {
        viewModel.reset();
    }

    private void showFilterDialog() {
        // Create an instance of the dialog fragment and show it
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        FilterDialogFragment dialog = FilterDialogFragment.newInstance();
        dialog.show(ft, "filter");
    }

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed and
     * returns with a new view.
     */
    private void observeRefresh() {
        observeLoading(viewModel.getLoading());
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshChanged);
    }

    /**
     * Dispatches on the result's tag to one of four handlers. Null results and unknown tags are
     * ignored.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PrescriptionMarketRxCalendarTask.resultCode)) {
            try {
                // An EmptyResult is turned into an exception, so the catch only prints it and
                // nothing is appended.
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (result.getData() instanceof PrescriptionMarketRxCalendarListResponseData) {
                    PrescriptionMarketRxCalendarListResponseData data = (PrescriptionMarketRxCalendarListResponseData) result.getData();
                    if (data != null) {
                        List<MarketRxCalendarDTO> list = data.getContent();
                        viewModel.appendMarketCalendar(list);
                        // When the response's last flag is true, the calendar presenter is reset
                        // and runs again.
                        if (CommonUtils.isTrue(data.getLast())) {
                            loadMarketCalendar();
                        } // end IF
                    } // end IF
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), ProductRxCalendarPresenter.resultCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (result.getData() instanceof PrescriptionProductRxCalendarListResponseData) {
                    PrescriptionProductRxCalendarListResponseData data = (PrescriptionProductRxCalendarListResponseData) result.getData();
                    if (data != null) {
                        List<ProductDcrOrRxCalendarDTO> list = data.getContent();
                        viewModel.appendProductCalendar(list);
                        if (CommonUtils.isTrue(data.getLast())) {
                            loadProductCalendar();
                        } // end IF
                    } // end IF
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), MarketChamberRxCountTask.resultCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    // The unchecked cast expects a list of per-market counts keyed by market id.
                    // For entries (market 7, 12) then (market 7, 5), the map holds 7 → 5, because
                    // later entries overwrite earlier ones. A null list passes null to the
                    // ViewModel.
                    List<MarketRxCalendarDTO> list = (List<MarketRxCalendarDTO>) result.getData();
                    Map<Long, Integer> counts = null;
                    if (list != null) {
                        counts = new HashMap<>();
                        for (MarketRxCalendarDTO marketRxCalendarDTO : list) {
                            if (marketRxCalendarDTO != null && marketRxCalendarDTO.getMarket() != null) {
                                counts.put(marketRxCalendarDTO.getMarket().getId(), marketRxCalendarDTO.getTotalRxCount());
                            }
                        }
                    }
                    viewModel.setMarketRxCounts(counts);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), MarketRxReportTask.resultCode)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                } else if (result.getData() instanceof MarketRxReportByRxFromListResponseData) {
                    MarketRxReportByRxFromListResponseData data = (MarketRxReportByRxFromListResponseData) result.getData();
                    if (data != null) {
                        List<MarketRxByRxFromDTO> list = data.getList();
                        viewModel.appendPrescriptionSummary(list);
                        if (CommonUtils.isTrue(data.getLast())) {
                            loadMarketReport();
                        } // end IF
                    } // end IF
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Order matters: the ViewModel is cleared and the default filter posted before the presenters
     * are created, and observation starts only after the first load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        clearViewModel();
        applyDefaultFilter();
        // With a single tab, the TabLayout is removed from the pager before the adapter is
        // attached.
        if (viewModel.getReportTabs().size() == 1) {
            // only summary UI to be displayed. Other tabs to be hidden
            binding.viewPager.removeView(binding.tabLayout);
        } // end IF
        setupViewPager();
        loadInitialData();
        observeRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.prescription_summary_fragment, viewGroup, false);
        binding.setLifecycleOwner(this);
        // Without this, onCreateOptionsMenu is never called and the filter action never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true only for the filter action. Any other item returns false.
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }
}
