/*
 * Hosts the doctor visit summary as three tabs and feeds them data. onActivityCreated joins the
 * activity-scoped DoctorVisitSummarySharedViewModel, builds the pager pages, observes the filter's
 * applied flag and starts the first load. loadSummaries runs the brand, doctor and product tasks,
 * each given the shared filter's current value. onResult matches each result by tag and payload
 * type and hands its content to the matching setter on the shared view model, where the tab
 * fragments pick it up. The options menu opens the filter dialog; when that dialog sets the
 * applied flag, the flag is cleared and all three tasks run again.
 */
package com.dalveno.generic.ui.doctorVisit;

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
import androidx.lifecycle.ViewModelProvider;

import app.doctorvisit.DoctorVisitSummaryByDoctorFragment;
import app.doctorvisit.DoctorVisitSummaryByProductFragment;
import app.doctorvisit.DoctorVisitSummaryFilterDialog;
import app.doctorvisit.DoctorVisitSummaryFragment;
import app.doctorvisit.DoctorVisitSummarySharedViewModel;
import app.menu2.MenuPagerAdapter;
import app.model.TabItem;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DoctorVisitSummaryFragmentBinding;
import app.util.CommonUtils;
import app.visit2.DoctorVisitSummaryByDoctorTask;
import app.visit2.DoctorVisitSummaryByProductTask;
import app.visit2.ProductBrandDcrCalendarTask;

import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the doctor visit summary (dest_doctor_visit_summary): the tabs by brand, doctor and
 * product over the activity-scoped DoctorVisitSummarySharedViewModel. It runs the three summary
 * tasks with the shared filter, again each time the filter dialog applies a new one.
 */
public class DoctorVisitSummaryTabsFragment extends Fragment implements TaskListener {
    private Context context;
    private DoctorVisitSummaryFragmentBinding binding;
    /**
     * It comes from the activity scope, so every fragment of the activity that requests this class
     * gets the same instance.
     */
    private DoctorVisitSummarySharedViewModel sharedViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummarySharedViewModel.class);
        // List order sets page order: brand at position 0, doctor at 1 and product at 2.
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(getString(R.string.doctor_visit_summary_tab_brand), new DoctorVisitSummaryFragment()));
        tabs.add(new TabItem(getString(R.string.doctor), new DoctorVisitSummaryByDoctorFragment()));
        tabs.add(new TabItem(getString(R.string.product), new DoctorVisitSummaryByProductFragment()));
        // Pages are held by the child fragment manager, so they belong to this fragment's
        // lifecycle.
        binding.viewPager.setAdapter(new MenuPagerAdapter(getChildFragmentManager(), tabs));
        // The tab layout builds its tabs from the pager's adapter and keeps the selected tab in
        // step with swipes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        sharedViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadSummaries();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // The flag is cleared before loading, so a re-delivered true, for example after the
            // view is rebuilt, does not run the tasks again. The false this posts back reaches
            // this observer and does nothing.
            sharedViewModel.setApplied(false);
            loadSummaries();
        }
    }

    /**
     * The three tasks run independently. onResult handles each result on its own, so they need no
     * fixed order of arrival.
     */
    private void loadSummaries() {
        ProductBrandDcrCalendarTask brandTask = new ProductBrandDcrCalendarTask(context, this);
        // The filter's value is read once at call time, not observed, so later changes take effect
        // only on the next load.
        brandTask.setFilter(sharedViewModel.getFilter().getValue());
        brandTask.execute();
        DoctorVisitSummaryByDoctorTask doctorTask = new DoctorVisitSummaryByDoctorTask(context, this);
        doctorTask.setFilter(sharedViewModel.getFilter().getValue());
        doctorTask.execute();
        DoctorVisitSummaryByProductTask productTask = new DoctorVisitSummaryByProductTask(context, this);
        productTask.setFilter(sharedViewModel.getFilter().getValue());
        productTask.execute();
    }

    /**
     * Each task hands its response data (or an EmptyResult) tagged with its request code; the rows
     * go to the shared view model, which the tabs observe.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        Object data = result.getData();
        // Tag and payload type are both checked. A failure result fails the instanceof test, so
        // that summary keeps its previous rows.
        if (CommonUtils.isEqual(result.getTag(), ProductBrandDcrCalendarTask.requestCode)
                && data instanceof ProductBrandDcrCalendarListResponseData) {
            sharedViewModel.setBrandSummary(((ProductBrandDcrCalendarListResponseData) data).getContent());
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitSummaryByDoctorTask.requestCode)
                && data instanceof DoctorVisitSummaryByDoctorResponseData) {
            sharedViewModel.setDoctorSummaries(((DoctorVisitSummaryByDoctorResponseData) data).getContent());
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitSummaryByProductTask.requestCode)
                && data instanceof DoctorVisitSummaryByProductResponseData) {
            sharedViewModel.setProductSummaries(((DoctorVisitSummaryByProductResponseData) data).getContent());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.doctor_visit_summary_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the filter item is handled here; any other item returns false.
        if (item.getItemId() == R.id.action_filter) {
            DoctorVisitSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
