/*
 * Loads requests with WeekendListTask into WeekendRequestListViewModel, and the adapter observes
 * that list. The filter lives in a SharedFilterViewModel scoped to the activity, so
 * WeekendRequestFilterDialog and this fragment share one instance. When the dialog reports an
 * applied filter, the list is cleared and loaded again with the new filter. The options menu opens
 * either that dialog or the request form.
 */
package app.viewmodel;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.WeekendRequestListFragmentBinding;
import app.util.CommonUtils;
import app.weekend.WeekendListTask;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Weekend request list (dest_weekend_request_list): the requests that WeekendListTask finds for
 * the TYPE (scope) argument and the filter of WeekendRequestFilterDialog; a row opens
 * dest_weekend_details and the add entry the request form (dest_weekend_manage).
 */
public class WeekendRequestListFragment extends Fragment implements TaskListener {
    private Context context;
    private WeekendRequestListFragmentBinding binding;
    private WeekendRequestListViewModel viewModel;
    private SharedFilterViewModel sharedViewModel;
    private WeekendRequestAdapter adapter;

    private void loadRequests() {
        WeekendListTask task = new WeekendListTask(context, this);
        Bundle args = getArguments();
        // Without arguments the task keeps its own scope; with arguments but no TYPE key, getInt
        // gives 0.
        if (args != null) task.setScope(args.getInt("TYPE"));
        // Read at each load, so a reload after the filter dialog uses the newest filter.
        task.setApproveFilter(sharedViewModel.getFilter());
        task.execute();
    }

    private void onFilterApplied(Boolean applied) {
        // Only true reloads; false or null leaves the list as it is.
        if (CommonUtils.isTrue(applied)) {
            viewModel.clearRequests();
            loadRequests();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // The list's element type is not checked; the cast assumes the task reports
        // WeekendRequestDTO items.
        if (result != null && CommonUtils.isEqual(result.getTag(), WeekendListTask.taskId)
                && result.getData() instanceof List) {
            viewModel.setRequests((List<WeekendRequestDTO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WeekendRequestListViewModel.class);
        // requireActivity() scopes this view model to the activity, so the filter dialog gets the
        // same instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedFilterViewModel.class);
        adapter = new WeekendRequestAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // getViewLifecycleOwner ties both observers to the view, so they are removed when the view
        // is destroyed and added again when it is rebuilt.
        viewModel.getRequests().observe(getViewLifecycleOwner(), adapter::setAllRequests);
        sharedViewModel.getFilterApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadRequests();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_request_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            WeekendRequestFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        if (item.getItemId() == R.id.action_add) {
            // No bundle is passed, so the form opens without a request to edit.
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_weekend_manage);
            return true;
        }
        // Returning false lets other handlers, such as the activity's, process the item.
        return false;
    }
}
