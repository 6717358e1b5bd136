/*
 * Keeps the shown request in WeekendRequestViewModel and changes it only through task results.
 * onActivityCreated shows the request passed in the arguments, then asks WeekendDetailsTask for a
 * fresh copy by the shown request's id. onResult routes each result by its tag: a fresh request
 * replaces the shown one, and a Boolean from WeekendApproveTask starts another reload. The id used
 * for loading and approving is read back from the view model, so a request must be shown before
 * either can act on it.
 */
package app.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.BaseDataBinding;
import app.util.CommonUtils;
import app.weekend.WeekendApproveTask;
import app.weekend.WeekendDetailsTask;

import com.dalveno.generic.dto.WeekendRequestDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Weekend request details (dest_weekend_details): shows the WEEKEND_REQUEST_DETAILS request,
 * reloads it with WeekendDetailsTask and approves or rejects it with WeekendApproveTask,
 * reloading after each decision; its edit button opens the request form.
 */
public class WeekendDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private BaseDataBinding binding;
    private WeekendRequestViewModel viewModel;

    /**
     * Null until a request has been shown, so no id exists before the arguments or the first load
     * supply one.
     */
    private Long getRequestId() {
        WeekendRequestDTO request = viewModel.getRequest().getValue();
        return request != null ? request.getId() : null;
    }

    /** Shows the request and sets the approve and edit flags it allows. */
    private void showRequest(WeekendRequestDTO request) {
        viewModel.setRequest(request);
        viewModel.loadRequest(request);
    }

    private void loadDetails() {
        Long id = getRequestId();
        // With no id, as when the arguments held no request, nothing is loaded.
        if (id != null) new WeekendDetailsTask(context, this).loadWeekendDetails(id);
    }

    private void approve(boolean approve) {
        new WeekendApproveTask(context, this).approveWeekendRequest(getRequestId(), approve);
    }

    /** Opens the request form (dest_weekend_manage) over the shown request. */
    private void edit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("WEEKEND_REQUEST_DETAILS", viewModel.getRequest().getValue());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_weekend_manage, bundle);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Results with other tags or other data, such as an EmptyResult after a failed call, are
        // ignored.
        if (CommonUtils.isEqual(result.getTag(), WeekendDetailsTask.taskId)
                && result.getData() instanceof WeekendRequestDTO) {
            showRequest((WeekendRequestDTO) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), WeekendApproveTask.taskId)
                && result.getData() instanceof Boolean) {
            // The decision is not shown directly; the reload gives the request as the server now
            // has it, and showRequest recomputes its approve and edit flags.
            loadDetails();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(WeekendRequestViewModel.class);
        if (getArguments() != null) {
            WeekendRequestDTO request = (WeekendRequestDTO) getArguments().getSerializable("WEEKEND_REQUEST_DETAILS");
            if (request != null) showRequest(request);
        }
        binding.setViewModel(viewModel);
        binding.approveLayout.btnApprove.setOnClickListener(v -> approve(true));
        binding.approveLayout.btnReject.setOnClickListener(v -> approve(false));
        binding.approveButton.setOnClickListener(v -> edit());
        // Runs after the argument request is shown, since loadDetails takes its id from the view
        // model.
        loadDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
