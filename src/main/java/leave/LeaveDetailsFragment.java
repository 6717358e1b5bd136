/*
 * onActivityCreated wires the observers before the first load. The leave then flows from the
 * loader to onResult, then to setUserLeave on the fragment-scoped view model, and from there to
 * showLeave and the duration line. The approve and reject buttons differ only in the flag passed
 * to LeaveApprover, and both use the same LEAVE_ID argument.
 */
package leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.LeaveDetailsFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import userleave.LeaveApprover;
import userleave.UserLeaveDetailsLoader;

/**
 * Leave details (dest_leave_details): loads the LEAVE_ID leave with UserLeaveDetailsLoader, shows
 * it with the duration LeaveDurationViewModel computes, and approves or rejects it with
 * LeaveApprover, reloading after each decision.
 */
public class LeaveDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private LeaveDetailsFragmentBinding binding;
    private LeaveDurationViewModel viewModel;

    /**
     * Returns null when there are no arguments or no LEAVE_ID. In that case loadDetails does
     * nothing, and the buttons pass a null id to LeaveApprover.
     */
    private Long getLeaveId() {
        return getArguments() != null && getArguments().containsKey("LEAVE_ID") ? getArguments().getLong("LEAVE_ID") : null;
    }

    private void loadDetails() {
        Long id = getLeaveId();
        if (id != null) new UserLeaveDetailsLoader(context, this).loadDetails(id);
    }

    private void showLeave(UserLeaveDTO leave) {
        // When a leave has no type, the type view gets null text rather than failing on getName.
        binding.tvLeaveType.setText(leave.getLeaveType() != null ? leave.getLeaveType().getName() : null);
        binding.tvFromDate.setText(leave.getFromDate());
        binding.tvToDate.setText(leave.getToDate());
        binding.tvStatus.setText(leave.getStatus());
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only a result with the details tag and a UserLeaveDTO payload updates the view model.
        // Anything else, including a failed load, leaves the shown leave as it is.
        if (CommonUtils.isEqual(result.getTag(), UserLeaveDetailsLoader.requestKey)
                && result.getData() instanceof UserLeaveDTO) {
            viewModel.setUserLeave((UserLeaveDTO) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), LeaveApprover.requestKey)
                && result.getData() instanceof Boolean) {
            // Any Boolean answer from LeaveApprover, true or false, triggers a fresh load, so the
            // status shown follows the server after every decision.
            loadDetails();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model belongs to the fragment, not the activity, so each opened leave starts
        // with its own state.
        viewModel = new ViewModelProvider(this).get(LeaveDurationViewModel.class);
        viewModel.getUserLeave().observe(getViewLifecycleOwner(), this::showLeave);
        viewModel.getDuration().observe(getViewLifecycleOwner(),
                days -> binding.tvDuration.setText(getString(R.string.leave_duration_days, days)));
        binding.btnApprove.setOnClickListener(v -> new LeaveApprover(context, this).approve(getLeaveId(), true));
        binding.btnReject.setOnClickListener(v -> new LeaveApprover(context, this).approve(getLeaveId(), false));
        loadDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
