/*
 * Shows invoice and due totals as a list of user rows and lets the user drill down through the
 * levels of a team hierarchy. A row click stores the next level's ids and the user's market ids as
 * a selection in the fragment-scoped report view model. Setting the selected ids fires an observer
 * that writes them into the activity-scoped filter and starts InvoiceDueLoader, whose result
 * returns through onResult and is rendered as rows. The back layout pops one selection. A true
 * dismiss signal from the shared filter reloads the report with the current filter.
 */
package com.dalveno.generic.ui.dueReport;

import model.MarketAmount;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.UiUtils;
import app.util.CommonUtils;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.dto.dms.MarketDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.InvoiceReportFragmentBinding;
import app.ui.binding.InvoiceReportItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import ui.report.InvoiceDueFilterDialog;
import ui.report.InvoiceDueReportViewModel;
import ui.report.FilterViewModel;

import app.invoice.InvoiceDueLoader;

import app.filter.DateMarketFilter;

import app.filter.result.FilterResult;

public class InvoiceAndDueReportByUserFragment extends Fragment implements TaskListener {

    /* view models */
    private InvoiceDueReportViewModel reportViewModel;
    private FilterViewModel filterViewModel;

    /* binding */
    private InvoiceReportFragmentBinding binding;

    /* flags and params */
    private Context context;
    /**
     * Survives view re-creation while this fragment instance lives, so the default date range is
     * set only on the first onViewCreated and a filter changed later is kept.
     */
    private boolean initialized = false;

    // UI setup

    /**
     * show the back layout only below the root level
     */
    private void updateEmptyState() {
        if(reportViewModel.isRootLevel()) {
            binding.layoutBack.setVisibility(View.GONE);
        } else {
            binding.layoutBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * show filter dialog
     */
    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InvoiceDueFilterDialog dialog = InvoiceDueFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    // observers

    /**
     * data observers
     */
    private void observeData() {
        // Every observer is bound to the view lifecycle, so it stops with the view and is added
        // again by the next onViewCreated.
        observeReport(reportViewModel.getInvoiceList());
        observeAmounts(reportViewModel.getMarketLevels());
        observeMarketIds(reportViewModel.getSelectedIds());
        observeLoading(filterViewModel.getDismissSignal());
    }

    /**
     * observe loading signal
     */
    private void observeLoading(LiveData<Boolean> loadingLiveData) {
        loadingLiveData.observe(
                getViewLifecycleOwner(),
                this::onLoadingChanged
        );
    }

    /**
     * observe report
     */
    private void observeReport(LiveData<List<InvoiceAndDueByUserDto>> invoiceLiveData) {
        invoiceLiveData.observe(
                getViewLifecycleOwner(),
                this::onUsersLoaded
        );
    }

    /**
     * Observe market Ids
     */
    private void observeMarketIds(LiveData<List<Long>> marketIdsLiveData) {
        marketIdsLiveData.observe(
                getViewLifecycleOwner(),
                this::onMarketsLoaded
        );
    }

    /**
     * Observe market amounts
     */
    private void observeAmounts(LiveData<List<MarketAmount>> marketAmountListLiveData) {
        marketAmountListLiveData.observe(
                getViewLifecycleOwner(),
                this::onAmountsLoaded
        );
    }

    // utility

    /**
     * check whether the item's user is missing a role or is not at the last level
     */
    private boolean isOtherRank(InvoiceAndDueByUserDto item) {
        // A null user or role counts as another rank, so such rows take the drill-down branch in
        // onUserClick rather than the last-level toast.
        return item.getUser() == null || item.getUser().getUserRole() == null || item.getUser().getUserRole().getRank().intValue() != reportViewModel.getLastLevelId();
    }

    /**
     * Get the IDs at the next level
     *
     * @param currentLevel Current level number
     * @param currentId    ID at current level
     */
    private List<Long> getNextLevelIds(int currentLevel, Long currentId) {
        int nextLevel = currentLevel + 1;
        List<Long> nextLevelIds;
        // With getLastLevelId of 3, a current level of 3 gives next level 4, so the list holds
        // only currentId; a current level of 1 returns the ids registered for level 2 through
        // addIdToLevel.
        if (nextLevel > reportViewModel.getLastLevelId()) {
            nextLevelIds = new ArrayList<>();
            nextLevelIds.add(currentId);
        } else {
            nextLevelIds = reportViewModel.getIdsForLevel(nextLevel);
        }
        return nextLevelIds;
    }

    // call backs

    /**
     * go back to the previous selection
     */
    private void applyDateRange() {
        // At root level nothing is popped. Otherwise one selection is removed, and the market and
        // role ids of the one below are restored only when both it and the filter exist. Each
        // selection holds the role ids first and the market ids second, as pushSelection takes them.
        if (!reportViewModel.isRootLevel()) {
            FilterResult existingSelection = reportViewModel.popSelection();
            DateMarketFilter dateMarketFilter = filterViewModel.getFilter();
            if (dateMarketFilter != null && existingSelection != null) {
                dateMarketFilter.setProductIds(existingSelection.getProductIds());
                reportViewModel.setSelectedIds(existingSelection.getMarketIds());
            }
        }
    }

    /**
     * Read arguments
     */
    private void readArguments() {
        getArguments();
    }

    /**
     * setup date range
     */
    private void setupDateRange() {
        Calendar to = Calendar.getInstance();
        Calendar from = Calendar.getInstance();
        // Only the day field changes, so on the 17th at 10:00 the range runs from the 1st at 10:00
        // to the 17th at 10:00.
        from.set(Calendar.DAY_OF_MONTH, 1);
        DateMarketFilter dateMarketFilter = new DateMarketFilter();
        dateMarketFilter.setFromDate(from);
        dateMarketFilter.setToDate(to);
        // The filter object lives in the activity-scoped view model, so every later load and any
        // other user of FilterViewModel in the activity read this same instance.
        filterViewModel.setFilter(dateMarketFilter);
    }

    /**
     * setup listeners
     */
    private void setupListeners() {
        // Back clicks go through onApplyClick to applyDateRange, which pops one selection.
        binding.layoutBack.setOnClickListener(this::onApplyClick);
    }

    /**
     * on back layout click
     */
    private void onApplyClick(View view) {
        applyDateRange();
    }

    /**
     * when user clicks on a user
     */
    private void onUserClick(InvoiceAndDueByUserDto item, View view) {
        reportViewModel.getCurrentSelection();
        List<Long> marketIds = null;
        // Null markets are skipped, and marketIds stays null when the user or its market list is
        // null.
        if (item.getUser() != null && item.getUser().getMarkets() != null) {
            marketIds = new ArrayList<>();
            for (MarketDto market : item.getUser().getMarkets()) {
                if (market == null) continue;
                marketIds.add(market.getId());
            }
        }
        // Users at the last level cannot be drilled into and get a toast instead.
        if (isOtherRank(item)) {
            DateMarketFilter dateMarketFilter = filterViewModel.getFilter();
            // Drilling needs a role and a market list; a null user, role or market list does
            // nothing here and shows no toast.
            if (item.getUser() != null && !(item.getUser().getUserRole() == null || item.getUser().getMarkets() == null)) {
                // The user's market ids go into the filter's product ids, while the next level's
                // ids become the selected ids below.
                dateMarketFilter.setProductIds(marketIds);
                List<Long> newRoleIds = getNextLevelIds(item.getUser().getUserRole().getRank(), item.getUser().getUserRole().getId());
                reportViewModel.pushSelection(newRoleIds, marketIds);
                // Setting the selected ids fires onMarketsLoaded, which writes them into the
                // filter's market ids and reloads the report.
                reportViewModel.setSelectedIds(newRoleIds);
            }
        } else {
            UiUtils.toastResource(context, R.string.invoice_no_team_info);
        }
    }

    /**
     * trigger when observed loading value changes
     */
    private void onLoadingChanged(Boolean loading) {
        if (loading) {
            reloadReport();
            // Resetting to false stops a redelivered true from reloading again when the observer
            // is registered on a new view.
            filterViewModel.postDismiss(false);
        }
    }

    /**
     * when users are loaded
     */
    private void onUsersLoaded(List<InvoiceAndDueByUserDto> usersLoaded) {
        renderReportItems(usersLoaded);
    }

    /**
     * trigger when observed market Ids change
     */
    private void onMarketsLoaded(List<Long> marketIds) {
        DateMarketFilter dateMarketFilter = filterViewModel.getFilter();
        if (dateMarketFilter != null) {
            dateMarketFilter.setMarketIds(marketIds);
        }
        // Reloads even when no filter exists; the loader is given whatever getFilter returns.
        reloadReport();
    }

    /**
     * trigger when observed market amounts change
     */
    private void onAmountsLoaded(List<MarketAmount> marketAmounts) {
        updateMarketAmounts(marketAmounts);
    }

    /**
     * register the ids of each level and select the level below the user's
     */
    private void updateMarketAmounts(List<MarketAmount> marketAmounts) {
        if (marketAmounts != null) {
            for (MarketAmount amount : marketAmounts) {
                if (amount == null) continue;
                // Each amount adds its id to the list for its level, which getNextLevelIds later
                // reads.
                reportViewModel.addIdToLevel(amount.getLevel(), amount.getId());
            }
        }
        if (reportViewModel.getUserRole() != null) {
            // getUserId is passed as the current level; the next level's ids, or only the role id
            // past the last level, become a selection with no market ids.
            List<Long> idList = getNextLevelIds(reportViewModel.getUserId(), reportViewModel.getUserRole().getId());
            reportViewModel.pushSelection(idList, null);
            reportViewModel.setSelectedIds(idList);
        }
    }

    // data retrieval

    /**
     * render list items
     */
    private void renderReportItems(List<InvoiceAndDueByUserDto> items) {
        // The list is rebuilt on each delivery, so rows from an earlier level never mix with new
        // ones.
        binding.layoutItems.removeAllViews();
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (InvoiceAndDueByUserDto item : items) {
                if (item == null) continue;
                // The row is inflated without a parent and not attached; addView below places it
                // in the list.
                InvoiceReportItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.invoice_and_due_report_by_user_list_item, null, false);
                itemBinding.setItem(item);
                if (item.getUser() != null) {
                    String data = UiUtils.formatResourceWithStrings(context, R.string.name_and_code_bracket, item.getUser().getName(), item.getUser().getCode());
                    itemBinding.tvName.setText(data);
                }
                // Each listener captures its own item, so a click drills into the row that was
                // tapped.
                itemBinding.layoutItem.setOnClickListener(v -> onUserClick(item, v));
                binding.layoutItems.addView(itemBinding.getRoot());
            }
        }
        // Back visibility is refreshed after every render, since a drill-down or a back step
        // changes the level.
        updateEmptyState();
    }

    /**
     * reload report
     */
    private void reloadReport() {
        // A new loader task is made for each reload, with this fragment as its listener, and
        // onResult receives what it returns.
        InvoiceDueLoader task = new InvoiceDueLoader(context, this);
        task.setFilter(filterViewModel.getFilter());
        task.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        // Results from other tasks are ignored by comparing the tag with the loader's request
        // code.
        if (CommonUtils.isEqual(result.getTag(), InvoiceDueLoader.requestCode)) {
            try {
                Object object = result.getData();
                if (object instanceof EmptyResult) {
                    // An empty result clears the list. A result that is not a List fails the cast
                    // and is only logged.
                    reportViewModel.setInvoiceList(new ArrayList<>());
                    return;
                }
                @SuppressWarnings("unchecked")
                List<InvoiceAndDueByUserDto> data = (List<InvoiceAndDueByUserDto>) result.getData();
                reportViewModel.setInvoiceList(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // framework

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating rows, formatting text, showing toasts and creating the loader.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_and_due_report_by_user_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Activating options menu
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            // Returning false lets other handlers process the menu item.
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View model
        reportViewModel = new ViewModelProvider(this).get(InvoiceDueReportViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        // binding
        binding.setViewModel(reportViewModel);
        binding.setFilterViewModel(filterViewModel);
        // UI setup
        if (!initialized) {
            readArguments();
            setupDateRange();
        }
        // Listeners and observers are set on every view creation, because each new view and its
        // lifecycle need their own.
        setupListeners();
        observeData();
        // other actions
        initialized = true;
    }
}
