/*
 * onActivityCreated takes the activity-scoped SharedViewModel, attaches the adapter and makes the
 * first load. After that, each time the applied flag is true the list is cleared and loaded again
 * with the current filter. The toolbar menu opens the filter dialog in the child manager or
 * navigates to dest_leave_request.
 */
package leave;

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
import app.ui.binding.LeaveListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import userleave.UserLeaveListLoader;

/**
 * Leave list (dest_leave_list): the leaves that UserLeaveListLoader finds for the TYPE (view
 * mode) argument and the filter of LeaveListFilterDialog; its add entry opens the request form.
 */
public class LeaveListFragment extends Fragment implements TaskListener {
    private Context context;
    private LeaveListFragmentBinding binding;
    private SharedViewModel sharedViewModel;
    private LeaveListAdapter adapter;

    private void loadLeaves() {
        UserLeaveListLoader loader = new UserLeaveListLoader(context, this);
        Bundle args = getArguments();
        // When arguments exist but TYPE is absent, getInt gives 0, and that becomes the view mode.
        // With no arguments at all the mode is never set.
        if (args != null) loader.setViewMode(args.getInt("TYPE"));
        // The filter is read from the shared model on each load, so every reload uses whatever the
        // dialog last stored.
        loader.setFilter(sharedViewModel.getFilter());
        loader.execute();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // The old rows are cleared first, so stale leaves do not stay visible while the new
            // search runs.
            adapter.setLeaves(null);
            loadLeaves();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // Only results tagged for the list loader that carry a List reach the adapter. Other
        // results are ignored and the rows stay as they are.
        if (result != null && CommonUtils.isEqual(result.getTag(), UserLeaveListLoader.requestKey)
                && result.getData() instanceof List) {
            adapter.setLeaves((List<UserLeaveDTO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity so this fragment and LeaveListFilterDialog share one filter and
        // one applied flag.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        adapter = new LeaveListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        sharedViewModel.getApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadLeaves();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is never invoked and the filter and add actions
        // do not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            LeaveListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        if (item.getItemId() == R.id.action_add) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_leave_request);
            return true;
        }
        // Returning false for other items lets the activity or other fragments handle them.
        return false;
    }
}
