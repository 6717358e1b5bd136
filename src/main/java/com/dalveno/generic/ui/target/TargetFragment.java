/*
 * Starts four independent background loads in onActivityCreated, with this fragment as the
 * listener for each: market targets for this month, daily targets for today, product targets for
 * this month and product targets for the current quarter. Each result comes back to onResult,
 * which picks a row layout by the result's tag and appends one inflated row per list element
 * directly to the root view of target_fragment. Nothing in this code removes rows, and the
 * sections follow the order in which results reach onResult.
 */
package com.dalveno.generic.ui.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.DailySalesTargetDTO;
import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.salestarget.MarketProductSalesTargetPresenter;
import app.salestarget.QuarterlyMarketProductTargetPresenter;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DailySalesTargetListItemBinding;
import app.ui.binding.MarketProductSalesOfQuarterTargetListItemBinding;
import app.ui.binding.MarketProductSalesTargetListItemBinding;
import app.ui.binding.MarketSalesTargetListItemBinding;
import app.ui.binding.TargetFragmentBinding;
import app.util.CommonUtils;
import app.velviren.MarketSalesTargetPresenter;
import salestarget.DailySalesTargetLoader;

/**
 * Sales targets (dest_target): the current month's target and achievement of each market, then
 * today's of each market, the month's of each product and the current quarter's of each product.
 */
public class TargetFragment extends Fragment implements TaskListener {

    private TargetFragmentBinding binding;
    /**
     * Kept from onAttach; the loaders and the row inflater use it.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MarketSalesTargetPresenter presenter = new MarketSalesTargetPresenter(context, this);
        // Each loader takes its own Calendar.getInstance(), the current date and time when the
        // view is created.
        presenter.setTargetMonth(Calendar.getInstance());
        presenter.execute();
        DailySalesTargetLoader dailyLoader = new DailySalesTargetLoader(context, this);
        dailyLoader.setDate(Calendar.getInstance());
        dailyLoader.execute();
        MarketProductSalesTargetPresenter productPresenter = new MarketProductSalesTargetPresenter(context, this);
        productPresenter.setTargetMonth(Calendar.getInstance());
        productPresenter.execute();
        QuarterlyMarketProductTargetPresenter quarterPresenter = new QuarterlyMarketProductTargetPresenter(context, this);
        // Calendar.MONTH counts from 0, so this maps months to quarters 1 to 4: May is 4, 4 / 3 =
        // 1, plus 1 gives quarter 2; December is 11, 11 / 3 = 3, plus 1 gives 4.
        quarterPresenter.setQuarter(Calendar.getInstance().get(Calendar.MONTH) / 3 + 1);
        quarterPresenter.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult result) {
        // Null results and results whose data is not a List are ignored.
        if (result == null || !(result.getData() instanceof List)) return;
        // Rows are appended straight to the layout's root, so the cast throws if that root is not
        // a ViewGroup.
        ViewGroup rows = (ViewGroup) binding.getRoot();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The tag is checked for every element; an unknown tag adds nothing, and an element of
        // another class than its branch expects throws at the cast.
        for (Object target : (List<Object>) result.getData()) {
            if (CommonUtils.isEqual(result.getTag(), MarketSalesTargetPresenter.tag)) {
                MarketSalesTargetListItemBinding row = DataBindingUtil.inflate(
                        inflater, R.layout.market_sales_target_list_item, rows, false);
                row.setTarget((MarketSalesTargetDTO) target);
                rows.addView(row.getRoot());
            } else if (CommonUtils.isEqual(result.getTag(), DailySalesTargetLoader.requestKey)) {
                DailySalesTargetListItemBinding row = DataBindingUtil.inflate(
                        inflater, R.layout.daily_sales_target_list_item, rows, false);
                row.setTarget((DailySalesTargetDTO) target);
                rows.addView(row.getRoot());
            } else if (CommonUtils.isEqual(result.getTag(), MarketProductSalesTargetPresenter.requestTag)) {
                MarketProductSalesTargetListItemBinding row = DataBindingUtil.inflate(
                        inflater, R.layout.market_product_sales_target_list_item, rows, false);
                // The product rows for the month follow the same pattern as the market rows, with
                // their own layout and DTO.
                row.setTarget((MarketProductSalesTargetDTO) target);
                rows.addView(row.getRoot());
            } else if (CommonUtils.isEqual(result.getTag(), QuarterlyMarketProductTargetPresenter.requestTag)) {
                MarketProductSalesOfQuarterTargetListItemBinding row = DataBindingUtil.inflate(
                        inflater, R.layout.market_product_sales_of_quarter_target_list_item, rows, false);
                // The quarter rows carry the quarter value set in onActivityCreated, as returned
                // by that presenter.
                row.setTarget((MarketProductTargetInQuarterDTO) target);
                rows.addView(row.getRoot());
            }
        }
    }
}
