/*
 * Shows a list of visits that reloads whenever the shared filter is applied. The arguments store
 * the chemist or site id in VisitListViewModel and keep the role and entity kind in fields.
 * loadVisits builds a VisitListLoader from these plus the filter held in the activity-scoped
 * SharedFilterViewModel. onResult puts the returned list into the view model, whose observer feeds
 * VisitListAdapter. The menu's filter action shows VisitListFilterDialog as a child fragment.
 */
package com.dalveno.generic.ui.visit;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.VisitListFragmentBinding;
import app.util.CommonUtils;
import app.visit.SharedFilterViewModel;
import app.visit.VisitListAdapter;
import app.visit.VisitListFilterDialog;
import app.visit.VisitListViewModel;
import app.visit3.VisitListLoader;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Chemist or site visit list (dest_visit_list): loads the visits of the chemist (CHEMIST_ID) or
 * site (site_id) named in the arguments, or all visible ones, with the filter of
 * VisitListFilterDialog; a row opens dest_visit_details.
 */
public class VisitListFragment extends Fragment implements TaskListener {
    private Context context;
    private VisitListFragmentBinding binding;
    private VisitListViewModel viewModel;
    /**
     * Taken from the activity, so every fragment of the same activity that asks for it gets the
     * same filter and applied flag.
     */
    private SharedFilterViewModel sharedViewModel;
    private VisitListAdapter adapter;
    /**
     * From the TYPE argument, 0 when absent, and passed to the loader as the user role.
     */
    private int userRole;
    /**
     * From the visit_for argument, 0 when absent, and passed to the loader as the required entity.
     */
    private int visitFor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call onCreateOptionsMenu is never called and the filter action does not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VisitListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each id is set only when its key is present, so getLong's default of 0 is never
            // stored as an id.
            if (bundle.containsKey("CHEMIST_ID")) viewModel.setChemistId(bundle.getLong("CHEMIST_ID"));
            if (bundle.containsKey("site_id")) viewModel.setSiteId(bundle.getLong("site_id"));
            userRole = bundle.getInt("TYPE", 0);
            visitFor = bundle.getInt("visit_for", 0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        adapter = new VisitListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // Each change to the view model's list replaces the adapter's whole list.
        viewModel.getVisits().observe(getViewLifecycleOwner(), adapter::setAllVisits);
        // LiveData hands an already set value to a new active observer, so a true flag already in
        // the shared model reaches onFilterApplied here as well.
        sharedViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadVisits();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // The flag is reset first, so one apply is handled only once even if the observer
            // receives the value again.
            sharedViewModel.setApplied(false);
            // Emptied before the reload, so results of the old filter do not stay visible while
            // the new ones load.
            viewModel.clearVisits();
            loadVisits();
        }
    }

    private void loadVisits() {
        // A new loader each time, given the ids, role, entity kind and filter read at call time,
        // so a changed filter takes effect on the next load.
        VisitListLoader loader = new VisitListLoader(context, this);
        loader.setChemistId(viewModel.getChemistId());
        loader.setSiteId(viewModel.getSiteId());
        loader.setUserRole(userRole);
        loader.setRequiredEntity(visitFor);
        loader.setFilter(sharedViewModel.getFilter());
        loader.execute();
    }

    /**
     * The loader hands the page's visits as a list (not paged), or an EmptyResult on failure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only a list under the loader's tag is used. An EmptyResult is dropped and the current
        // list stays.
        if (CommonUtils.isEqual(result.getTag(), VisitListLoader.requestCode) && result.getData() instanceof List) {
            viewModel.setVisits((List<VisitDTO>) result.getData());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.visit_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The child fragment manager ties the dialog to this fragment.
            VisitListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // Other items are left to other handlers.
        return false;
    }
}
