/*
 * Lists seen Rx records and reloads them when a filter is applied. loadList configures a
 * SynoRioListLoader from the TYPE and optional DOCTOR_ID arguments and the current filter, and its
 * List result is put into SynoRioListViewModel, which feeds SynoRioListAdapter. The filter state
 * is kept in an activity-scoped FilterStateViewModel. The filter menu item opens
 * SynoRioFilterDialog, and each true apply event clears the list and loads again.
 * setHasOptionsMenu in onCreateView is what makes onCreateOptionsMenu and onOptionsItemSelected
 * run.
 */
package app.synorio;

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

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.SynoRioListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import synorio.SynoRioListLoader;

/**
 * Seen Rx list (dest_seen_rx_list): the SynoRio records that SynoRioListLoader finds for the
 * TYPE (user role) and DOCTOR_ID arguments and the filter of SynoRioFilterDialog; a row opens
 * dest_seen_rx_details.
 */
public class SynoRioListFragment extends Fragment implements TaskListener {
    private Context context;
    private SynoRioListFragmentBinding binding;
    /**
     * Fragment-scoped holder of the loaded rows that the adapter observes.
     */
    private SynoRioListViewModel viewModel;
    /**
     * Activity-scoped, so the filter and its apply event outlive this fragment and are shared with
     * other fragments of the same activity.
     */
    private FilterStateViewModel stateViewModel;
    private SynoRioListAdapter adapter;

    /**
     * A new loader for each request, built from the arguments and the filter held at the moment of
     * the call.
     */
    private void loadList() {
        SynoRioListLoader loader = new SynoRioListLoader(context, this);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when TYPE is missing, so that role is sent if no type was
            // given.
            loader.setUserRole(args.getInt("TYPE"));
            // The doctor is sent only when the argument is present, so the list can be limited to
            // one doctor or left unlimited.
            if (args.containsKey("DOCTOR_ID")) loader.setDoctorId(args.getLong("DOCTOR_ID"));
        }
        loader.setFilter(stateViewModel.getFilter());
        loader.execute();
    }

    /**
     * Null and false are ignored. On true, the old rows are cleared first, so stale results do not
     * show while the new load runs.
     */
    private void onApplyEvent(Boolean applied) {
        if (CommonUtils.isTrue(applied)) {
            viewModel.clearItems();
            loadList();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // Only a List from the list loader is taken; EmptyResult from a failed load leaves the
        // current rows as they are.
        if (result != null && CommonUtils.isEqual(result.getTag(), SynoRioListLoader.requestCode)
                && result.getData() instanceof List) {
            // Unchecked cast: the loader's requestCode is taken to mean the list holds SynoRioDTO
            // items.
            viewModel.setItems((List<SynoRioDTO>) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SynoRioListViewModel.class);
        // The shared view model must exist before the apply-event observer and loadList read from
        // it.
        stateViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        adapter = new SynoRioListAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // Observers are bound to the view lifecycle, so they are dropped with the view and added
        // again when it is recreated.
        viewModel.getRxList().observe(getViewLifecycleOwner(), adapter::setItems);
        stateViewModel.getApplyEvent().observe(getViewLifecycleOwner(), this::onApplyEvent);
        // The first load runs on every onActivityCreated, for example when coming back from the
        // details screen.
        loadList();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call the fragment would get no menu callbacks and the filter item would not
        // appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items return false, so the activity or other fragments can handle them.
        if (item.getItemId() == R.id.action_filter) {
            // Shown with the child fragment manager, so the dialog belongs to this fragment.
            SynoRioFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
