/*
 * Lists a doctor's orders under a filter. onActivityCreated connects a fragment-scoped
 * IxteBexListViewModel to the adapter, and an activity-scoped IxteBexListFilterViewModel to
 * onApplyRequest, then clears the list and loads. loadOrders runs IxteBexListTask with the
 * optional DOCTOR_ID argument and the current filter. onResult appends the returned list to the
 * view model, whose observer pushes it into the adapter. The filter menu item opens
 * IxteBexListFilterDialog as a child fragment.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ixnetia.IxteBexListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.IxteBexListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * IxteBex (doctor order) list (dest_doctor_order_list): the orders that IxteBexListTask finds for
 * the DOCTOR_ID argument and the filter of IxteBexListFilterDialog.
 */
public class IxteBexListFragment extends Fragment implements TaskListener {
    private Context context;
    private IxteBexListFragmentBinding binding;
    private IxteBexListViewModel viewModel;
    private IxteBexListFilterViewModel filterViewModel;
    private IxteBexListAdapter adapter;

    private void loadOrders() {
        IxteBexListTask task = new IxteBexListTask(context, this);
        Bundle args = getArguments();
        // The task's doctor id is left unset when the argument is absent.
        if (args != null && args.containsKey("DOCTOR_ID")) task.setDoctorId(args.getLong("DOCTOR_ID"));
        task.setFilter(filterViewModel.getFilter());
        task.execute();
    }

    private void onApplyRequest(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            // Handled once; a new view must not reload again on the kept true.
            filterViewModel.setApplyRequest(false);
            // Clearing must come before the load because onResult appends. Without it, the
            // filtered orders would be added after the old ones.
            viewModel.clearOrders();
            loadOrders();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        if (result != null && CommonUtils.isEqual(result.getTag(), IxteBexListTask.eventId)
                && result.getData() instanceof List) {
            // This appends rather than replaces, so every path that calls loadOrders clears the
            // list first.
            viewModel.appendOrders((List<IxteBexDTO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(IxteBexListViewModel.class);
        // Activity scope lets the filter dialog, a child fragment here, reach the same instance
        // and signal through its apply request.
        filterViewModel = new ViewModelProvider(requireActivity()).get(IxteBexListFilterViewModel.class);
        adapter = new IxteBexListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getOrders().observe(getViewLifecycleOwner(), adapter::setOrders);
        filterViewModel.getApplyRequest().observe(getViewLifecycleOwner(), this::onApplyRequest);
        // Cleared before loading because results are appended, and the view model can outlive the
        // view while still holding earlier rows.
        viewModel.clearOrders();
        loadOrders();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without setHasOptionsMenu, onCreateOptionsMenu is not called and the filter item never
        // appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            IxteBexListFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // Returning false lets the activity or other fragments handle items this fragment does not
        // own.
        return false;
    }
}
