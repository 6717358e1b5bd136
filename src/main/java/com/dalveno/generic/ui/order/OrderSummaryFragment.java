/*
 * Shows order summaries in tabs and reloads them when the date filter changes. The filter and
 * results live in an OrderSummaryViewModel scoped to this fragment, and each tab's
 * OrderSummaryReportFragment gets the same instance by asking for its parent's view model.
 * onResult writes each summary into that view model, and the tabs observe it. addTab and
 * loadSummaries check the same three permissions, so a tab appears exactly when its data is
 * requested. The filter menu opens OrderSummaryFilterDialogFragment as a child, which calls
 * applyFilter.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByOrderAmountDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.enums.Permission;
import app.filter.QueryTwoDateFilter;
import app.menu.PermissionUtil;
import app.menu2.MenuPagerAdapter;
import app.model.TabItem;
import app.order.task.OrderSummaryTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;

/**
 * Order summary (dest_order_summary): a tab for each of REPORT_ORDER_SUMMARY_BY_CHEMIST,
 * _BY_PRODUCT and _BY_ORDER_AMOUNT the user holds, filled by OrderSummaryTask for the dates of
 * the filter (today until one is chosen in OrderSummaryFilterDialogFragment); TYPE 1 with a
 * CHEMIST_ID sums that chemist's orders only.
 */
public class OrderSummaryFragment extends Fragment implements TaskListener {

    private Context context;
    private OrderSummaryViewModel viewModel;
    /**
     * Null unless TYPE is 1 and CHEMIST_ID is given; passed to the task either way.
     */
    private Long chemistId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.order_summary_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderSummaryViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getInt("TYPE", 0) == 1 && bundle.containsKey("CHEMIST_ID")) {
            chemistId = bundle.getLong("CHEMIST_ID");
        }
        // The default is set only when the view model has no filter, so a chosen filter outlives
        // recreation of the view while the view model is kept. On first open, both from and to are
        // set to now.
        if (viewModel.getFilter() == null) {
            QueryTwoDateFilter filter = new QueryTwoDateFilter();
            filter.setFromDate(Calendar.getInstance());
            filter.setToDate(Calendar.getInstance());
            viewModel.setFilter(filter);
        }
        List<TabItem> tabs = new ArrayList<>();
        addTab(tabs, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST, R.string.order_summary_by_chemist);
        addTab(tabs, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT, R.string.product);
        addTab(tabs, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT, R.string.order_summary_by_order_amount);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager makes the tabs children of this fragment, which lets them
        // reach it with requireParentFragment.
        viewPager.setAdapter(new MenuPagerAdapter(getChildFragmentManager(), tabs));
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        loadSummaries();
    }

    private void addTab(List<TabItem> tabs, Permission report, int title) {
        if (PermissionUtil.hasPermission(context, report)) {
            // Tabs appear in the order of the addTab calls: chemist, product, order amount.
            tabs.add(new TabItem(getString(title), OrderSummaryReportFragment.newInstance(report)));
        }
    }

    /** Runs the summary of each tab the user holds with the current filter. */
    private void loadSummaries() {
        // One task runs every permitted load; each load reports separately to onResult under its
        // own key.
        OrderSummaryTask task = new OrderSummaryTask(context, this);
        task.setFilter(viewModel.getFilter());
        task.setChemistId(chemistId);
        if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST)) task.loadByChemist();
        if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT)) task.loadByProduct();
        if (PermissionUtil.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT)) task.loadByOrderAmount();
    }

    /**
     * Package-private for the filter dialog; returns the view model's own instance, which the
     * dialog copies before editing.
     */
    QueryTwoDateFilter getFilter() {
        return viewModel.getFilter();
    }

    /** The filter dialog's Apply: sums the orders again for these dates. */
    void applyFilter(QueryTwoDateFilter filter) {
        viewModel.setFilter(filter);
        loadSummaries();
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Results that arrive before onViewCreated has created the view model are dropped.
        if (result == null || viewModel == null) return;
        Object data = result.getData();
        // Each branch matches both the key and the data type; data of any other type is ignored.
        if (CommonUtils.isEqual(result.getTag(), OrderSummaryTask.byChemistKey) && data instanceof OrderSummaryByChemistResponseData) {
            List<OrderSummaryByChemistDTO> rows = ((OrderSummaryByChemistResponseData) data).getContent();
            viewModel.setChemistSummaries(rows);
        } else if (CommonUtils.isEqual(result.getTag(), OrderSummaryTask.byProductKey) && data instanceof OrderSummaryByProductResponseData) {
            List<OrderSummaryByProductDTO> rows = ((OrderSummaryByProductResponseData) data).getContent();
            viewModel.setProductSummaries(rows);
        } else if (CommonUtils.isEqual(result.getTag(), OrderSummaryTask.byOrderAmountKey) && data instanceof OrderSummaryByOrderAmountDTO) {
            viewModel.setOrderAmountSummary((OrderSummaryByOrderAmountDTO) data);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown with the child fragment manager because the dialog finds this fragment with
            // requireParentFragment.
            OrderSummaryFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // False leaves other menu items to other handlers.
        return false;
    }
}
