/*
 * Pages through prescriptions with one task object. createTask builds it with the scope, an
 * optional doctor, the shared dialog filter, page -1 and a page size of 100. loadNextPage runs
 * that same task again until a response reports the last page. Each page is appended to the
 * fragment-scoped list model, and its observer pushes the whole list and its size into the
 * adapter, whose load-more callback requests the next page. When the activity-scoped dialog state
 * reports a close request, the list and the task are rebuilt from scratch with the filter current
 * at that time.
 */
package com.dalveno.generic.ui.prescription;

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

import app.prescription.DialogStateViewModel;
import app.prescription.PrescriptionFilterDialogFragment;
import app.prescription.PrescriptionListViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.PrescriptionListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.response.PrescriptionListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import prescription.PrescriptionListTask;

/**
 * Prescription list (dest_prescription_list): the prescriptions that PrescriptionListTask finds
 * for the TYPE (scope) and DOCTOR_ID arguments and the filter of
 * PrescriptionFilterDialogFragment, a page at a time; a row opens dest_prescription_details.
 */
public class PrescriptionListFragment extends Fragment implements TaskListener {
    private Context context;
    private PrescriptionListFragmentBinding binding;
    private PrescriptionListViewModel viewModel;
    private DialogStateViewModel stateViewModel;
    private PrescriptionListAdapter adapter;
    private PrescriptionListTask task;
    /**
     * Becomes true once a response marks the last page, and blocks further loads until createTask
     * clears it.
     */
    private boolean last;

    private void createTask() {
        task = new PrescriptionListTask(context, this);
        Bundle args = getArguments();
        if (args != null) {
            task.setScope(args.getInt("TYPE"));
            // The containsKey check sets a doctor only when one was passed; getLong alone would
            // give 0 for a missing key.
            if (args.containsKey("DOCTOR_ID")) task.setDoctorId(args.getLong("DOCTOR_ID"));
        }
        // The filter is read once here, so a changed filter takes effect only when a close request
        // rebuilds the task.
        task.setFilter(stateViewModel.getFilter());
        task.setPage(-1);
        task.setPageSize(100);
        // Cleared so that a rebuilt task can load pages again after an earlier list reached its
        // end.
        last = false;
    }

    private void loadNextPage() {
        // Once the last page has arrived, further load-more calls do nothing.
        if (last) return;
        // The same task object is reset and executed again for each page, keeping the scope,
        // doctor, filter and page size set in createTask.
        task.reset();
        task.execute();
    }

    private void onCloseRequest(Boolean closed) {
        if (CommonUtils.isTrue(closed)) {
            // The old pages are cleared before the new task starts, so rows from the old filter
            // are not mixed with the new ones.
            viewModel.reset();
            createTask();
            loadNextPage();
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result != null && CommonUtils.isEqual(result.getTag(), PrescriptionListTask.resultCode)
                && result.getData() instanceof PrescriptionListResponseData) {
            PrescriptionListResponseData data = (PrescriptionListResponseData) result.getData();
            // A null last flag counts as false, so loading continues.
            last = CommonUtils.isTrue(data.getLast());
            viewModel.appendPrescriptions(data.getContent());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PrescriptionListViewModel.class);
        stateViewModel = new ViewModelProvider(requireActivity()).get(DialogStateViewModel.class);
        adapter = new PrescriptionListAdapter(context);
        // The callback's argument is ignored; every call asks loadNextPage, which stops itself
        // after the last page.
        adapter.setLoadMoreListener(more -> loadNextPage());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getPrescriptions().observe(getViewLifecycleOwner(), list -> {
            // The total is set to the list's size before the items; a null list gives 0.
            adapter.setTotalCount(list != null ? list.size() : 0);
            adapter.setAllItems(list);
        });
        stateViewModel.getCloseRequest().observe(getViewLifecycleOwner(), this::onCloseRequest);
        // createTask reads stateViewModel, so it must come after that model is obtained above.
        createTask();
        loadNextPage();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call, onCreateOptionsMenu is not invoked and the filter action does not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Any other item returns false, so other handlers still get it.
            PrescriptionFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
