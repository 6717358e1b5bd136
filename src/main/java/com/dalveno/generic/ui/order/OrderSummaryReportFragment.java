/*
 * One tab of the order summary, its content chosen by the Permission stored under "REPORT".
 * onCreateView picks the layout, and onViewCreated observes the matching LiveData of the parent's
 * OrderSummaryViewModel, so the tab redraws whenever OrderSummaryFragment stores a new result. The
 * chemist and product tabs rebuild one row per entry in ll_data through addRow; the order-amount
 * tab writes one line into its text_summary.
 */
package com.dalveno.generic.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByOrderAmountDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.enums.Permission;
import app.util.CommonUtils;

/**
 * One tab of the order summary, named by its report permission ("REPORT"): a row per chemist
 * (order_summary_by_chemist_*), a row per product (order_summary_by_product_*) or the number and
 * amount of the orders (order_summary_by_order_amount_fragment), from OrderSummaryViewModel.
 */
public class OrderSummaryReportFragment extends Fragment {

    private Permission report;

    public static OrderSummaryReportFragment newInstance(Permission report) {
        OrderSummaryReportFragment fragment = new OrderSummaryReportFragment();
        Bundle args = new Bundle();
        // Stored by name and restored with valueOf, so the argument survives recreation of the
        // fragment.
        args.putString("REPORT", report.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when "REPORT" is missing.
        report = Permission.valueOf(requireArguments().getString("REPORT"));
        // Any permission other than the chemist and product reports gets the order-amount layout.
        int layout = report == Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST ? R.layout.order_summary_by_chemist_fragment
                : report == Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT ? R.layout.order_summary_by_product_fragment
                : R.layout.order_summary_by_order_amount_fragment;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the view model from the parent fragment, the same instance OrderSummaryFragment
        // fills; this only works while this fragment is its child.
        OrderSummaryViewModel viewModel = new ViewModelProvider(requireParentFragment()).get(OrderSummaryViewModel.class);
        if (report == Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST) {
            viewModel.getChemistSummaries().observe(getViewLifecycleOwner(), this::showChemistRows);
        } else if (report == Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT) {
            viewModel.getProductSummaries().observe(getViewLifecycleOwner(), this::showProductRows);
        } else {
            viewModel.getOrderAmountSummary().observe(getViewLifecycleOwner(), this::showOrderAmount);
        }
    }

    private void showChemistRows(List<OrderSummaryByChemistDTO> rows) {
        LinearLayout data = requireView().findViewById(R.id.ll_data);
        // Cleared on every update so a new result replaces the rows; a null list leaves the tab
        // empty.
        data.removeAllViews();
        if (rows == null) return;
        for (OrderSummaryByChemistDTO row : rows) {
            String name = row.getChemist() != null ? row.getChemist().getName() : "";
            // Each row is formatted from name, order count and formatted amount, with a missing
            // count shown as 0 and a missing chemist as an empty name.
            addRow(data, R.layout.order_summary_by_chemist_list_item, getString(R.string.order_summary_row_tv,
                    name, row.getOrderCount() != null ? row.getOrderCount() : 0, CommonUtils.formatDecimal(row.getAmount())));
        }
    }

    private void showProductRows(List<OrderSummaryByProductDTO> rows) {
        LinearLayout data = requireView().findViewById(R.id.ll_data);
        data.removeAllViews();
        if (rows == null) return;
        for (OrderSummaryByProductDTO row : rows) {
            String name = row.getProduct() != null ? row.getProduct().getName() : "";
            // A missing product gives an empty name beside the formatted quantity.
            addRow(data, R.layout.order_summary_by_product_list_item, getString(R.string.order_summary_product_row_tv,
                    name, CommonUtils.formatDecimal(row.getQuantity())));
        }
    }

    private void addRow(LinearLayout data, int layout, String text) {
        // Inflated against the container but not attached; addView attaches it.
        View item = getLayoutInflater().inflate(layout, data, false);
        ((TextView) item.findViewById(R.id.text_summary)).setText(text);
        data.addView(item);
    }

    private void showOrderAmount(OrderSummaryByOrderAmountDTO summary) {
        // A null summary leaves the previous text in place.
        if (summary == null) return;
        ((TextView) requireView().findViewById(R.id.text_summary)).setText(getString(R.string.order_summary_row_tv,
                getString(R.string.order_summary_by_order_amount),
                summary.getOrderCount() != null ? summary.getOrderCount() : 0, CommonUtils.formatDecimal(summary.getAmount())));
    }
}
