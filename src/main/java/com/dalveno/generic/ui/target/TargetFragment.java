package com.dalveno.generic.ui.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.MarketSalesTargetListItemBinding;
import app.ui.binding.TargetFragmentBinding;
import app.util.CommonUtils;
import app.velviren.MarketSalesTargetPresenter;

/**
 * Sales targets (dest_target): the current month's target and achievement of each market.
 */
public class TargetFragment extends Fragment implements TaskListener {

    private TargetFragmentBinding binding;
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
        presenter.setTargetMonth(Calendar.getInstance());
        presenter.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult result) {
        if (result == null || !CommonUtils.isEqual(result.getTag(), MarketSalesTargetPresenter.tag)
                || !(result.getData() instanceof List)) return;
        ViewGroup rows = (ViewGroup) binding.getRoot();
        rows.removeAllViews();
        for (MarketSalesTargetDTO target : (List<MarketSalesTargetDTO>) result.getData()) {
            MarketSalesTargetListItemBinding row = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.market_sales_target_list_item, rows, false);
            row.setTarget(target);
            rows.addView(row.getRoot());
        }
    }
}
