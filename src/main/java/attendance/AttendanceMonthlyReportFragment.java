/*
 * Shares an activity-scoped view model with the filter dialog, so the filter outlives both the
 * dialog and this fragment's recreation. On creation it fills in a default range, from the first
 * day of this month up to now, unless a filter already exists. It then observes the applied flag
 * and loads the users once. Each time the dialog marks the filter applied, the users are fetched
 * again and a new adapter replaces the old one.
 */
package attendance;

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

import app.filter.BookingModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AttendanceMonthlyReportFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

/**
 * Monthly attendance report (dest_attendance_monthly_report): the users that
 * AttendanceUserListTask finds for the filter of AttendanceFilterDialog (this month when none was
 * applied), shown by UserListAdapter.
 */
public class AttendanceMonthlyReportFragment extends Fragment implements TaskListener {
    private Context context;
    private AttendanceMonthlyReportFragmentBinding binding;
    private AttendanceMonthlyReportViewModel viewModel;

    private void applyDefaultFilter() {
        // An existing filter, for example one applied before the fragment was recreated, is kept
        // untouched.
        if (viewModel.getFilter() != null) return;
        Calendar start = Calendar.getInstance();
        // Only the day is reset and the start keeps the current time of day: on the 17th at 10:30
        // it becomes the 1st at 10:30.
        start.set(Calendar.DAY_OF_MONTH, 1);
        BookingModel filter = new BookingModel();
        filter.setStartDate(start);
        filter.setEndDate(Calendar.getInstance());
        viewModel.setFilter(filter);
    }

    private void loadUsers() {
        AttendanceUserListTask task = new AttendanceUserListTask(context, this);
        task.setFilter(viewModel.getFilter());
        task.execute();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) loadUsers();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(TaskResult result) {
        // An EmptyResult from a failed load is not a List, so the previous list stays on screen.
        if (result != null && CommonUtils.isEqual(result.getTag(), AttendanceUserListTask.requestTag)
                && result.getData() instanceof List) {
            binding.lvUsers.setAdapter(new UserListAdapter(context, (List<UserDTO>) result.getData()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AttendanceMonthlyReportViewModel.class);
        applyDefaultFilter();
        // If the flag already holds a value from an earlier apply, LiveData delivers it once the
        // view is active, so an applied flag loads the users a second time alongside the call
        // below.
        viewModel.getFilterApplied().observe(getViewLifecycleOwner(), this::onFilterApplied);
        loadUsers();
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
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_monthly_report_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this, the filter item inflated in onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The dialog hands its choice back through the shared view model and its applied flag
            // rather than a callback, so no listener is set here.
            AttendanceFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
