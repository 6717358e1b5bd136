/*
 * Hosts the doctor order summary tabs and loads their data. onActivityCreated takes the
 * activity-scoped IxteBexSummaryViewModel and sets a today filter when none is selected. It then
 * builds the pager from the view model's tabs, loads, and observes the loading flag so that a true
 * value reloads. loadSummaries resets the view model and starts the by-doctor and by-product tasks
 * for whichever tabs the view model enables. onResult routes each returned list by its task tag
 * into the matching add method.
 */
package app.ixtebex;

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

import app.filter.OfferModel;
import app.ixnetia.IxteBexSummaryByDoctorTask;
import app.ixnetia.IxteBexSummaryByProductTask;
import app.menu2.MenuPagerAdapter;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.IxteBexSummaryFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

/**
 * IxteBex summary (dest_doctor_order_summary): the by-doctor and by-product tabs that
 * IxteBexSummaryViewModel builds, filled by the two summary tasks with the filter chosen in
 * IxteBexSummaryFilterDialog (today when none was chosen).
 */
public class IxteBexSummaryFragment extends Fragment implements TaskListener {
    private Context context;
    private IxteBexSummaryFragmentBinding binding;
    private IxteBexSummaryViewModel viewModel;

    private void applyDefaultFilter() {
        OfferModel filter = new OfferModel();
        // Both dates take the current moment from separate Calendar instances, so changing one
        // does not change the other.
        filter.setCreatedDate(Calendar.getInstance());
        filter.setFromDate(Calendar.getInstance());
        viewModel.setSelectedFilter(filter);
    }

    /** Runs the summary task of each enabled tab with the selected filter. */
    private void loadSummaries() {
        // Reset before the tasks start, so their results go into a cleared view model rather than
        // beside rows from an earlier load.
        viewModel.reset();
        // Both tasks receive this same filter object.
        OfferModel filter = viewModel.getSelectedFilter().getValue();
        if (viewModel.isDoctorReportEnabled()) {
            IxteBexSummaryByDoctorTask task = new IxteBexSummaryByDoctorTask(context, this);
            task.setFilter(filter);
            task.execute();
        }
        if (viewModel.isProductReportEnabled()) {
            IxteBexSummaryByProductTask task = new IxteBexSummaryByProductTask(context, this);
            task.setFilter(filter);
            task.execute();
        }
    }

    private void onLoadingChanged(Boolean loading) {
        // Only a true value triggers a reload.
        if (CommonUtils.isTrue(loading)) loadSummaries();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // A result whose data is not a list changes nothing, whichever task sent it.
        if (result == null || !(result.getData() instanceof List)) return;
        // Both tasks report to this same listener, so the tag decides which add method gets the
        // list. A tag matching neither task is ignored.
        if (CommonUtils.isEqual(result.getTag(), IxteBexSummaryByDoctorTask.eventId)) {
            viewModel.addDoctorSummaries((List<IxteBexSummaryReportDTO>) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), IxteBexSummaryByProductTask.eventId)) {
            viewModel.addProductSummaries((List<IxteBexProductSummaryReportDTO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(IxteBexSummaryViewModel.class);
        // The filter lives in the activity-scoped view model, so a filter chosen earlier survives
        // recreating this fragment and is not replaced by today's.
        if (viewModel.getSelectedFilter().getValue() == null) applyDefaultFilter();
        // getChildFragmentManager ties the tab fragments to this fragment's lifecycle.
        binding.viewPager.setAdapter(new MenuPagerAdapter(getChildFragmentManager(), viewModel.getTabs()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        loadSummaries();
        // The first load runs directly above. From here on, each true value of the loading flag
        // runs loadSummaries again.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_order_summary_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            IxteBexSummaryFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
