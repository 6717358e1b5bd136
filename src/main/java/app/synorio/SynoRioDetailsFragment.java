/*
 * Shows one seen Rx record and lets permitted users approve or reject it. The record passed in the
 * "seen_rx" argument is put into SynoRioDetailViewModel at once, and the binding redraws whenever
 * that LiveData changes. loadDetails then fetches a fresh copy by the record's id through
 * SynoRioDetailsLoader. The approve and reject buttons send the decision through SynoRioApprover.
 * Its result triggers another load, so the screen shows what the server now holds. onResult uses
 * the task tag to tell the two kinds of result apart.
 */
package app.synorio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.enums.Permission;
import app.menu.PermissionUtil;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.SynoRioDetailsFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import synorio.SynoRioApprover;
import synorio.SynoRioDetailsLoader;

/**
 * Seen Rx details (dest_seen_rx_details): shows the "seen_rx" record, reloads it with
 * SynoRioDetailsLoader and, for users allowed to approve seen Rx, approves or rejects it with
 * SynoRioApprover, reloading after each decision.
 */
public class SynoRioDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private SynoRioDetailsFragmentBinding binding;
    private SynoRioDetailViewModel viewModel;

    /**
     * The id is taken from the record currently in the view model, so it follows any reload; it is
     * null until a record has been set.
     */
    private Long getSynoRioId() {
        SynoRioDTO dto = viewModel.getSelectedRx().getValue();
        return dto != null ? dto.getId() : null;
    }

    private void loadDetails() {
        Long id = getSynoRioId();
        // No id means no record was passed in, so the fetch is skipped.
        if (id != null) new SynoRioDetailsLoader(context, this).load(id);
    }

    private void approve(boolean approved) {
        // Sends the id even when it is null; true approves and false rejects.
        new SynoRioApprover(context, this).approve(getSynoRioId(), approved);
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // A loader result replaces the shown record, and the observer set in onActivityCreated
        // pushes it to the binding.
        if (CommonUtils.isEqual(result.getTag(), SynoRioDetailsLoader.requestCode)
                && result.getData() instanceof SynoRioDTO) {
            viewModel.setSelectedRx((SynoRioDTO) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), SynoRioApprover.requestCode)
                && result.getData() instanceof Boolean) {
            loadDetails();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SynoRioDetailViewModel.class);
        if (getArguments() != null) {
            // Must come before loadDetails below, which needs this record's id.
            viewModel.setSelectedRx((SynoRioDTO) getArguments().getSerializable("seen_rx"));
        }
        viewModel.getSelectedRx().observe(getViewLifecycleOwner(), binding::setSynoRio);
        // Decides whether the approve and reject buttons are shown; their click listeners are
        // attached either way.
        binding.approveLayout.setShowApprove(PermissionUtil.hasPermission(context, Permission.APPROVE_SEEN_RX));
        binding.approveLayout.btnApprove.setOnClickListener(v -> approve(true));
        binding.approveLayout.btnReject.setOnClickListener(v -> approve(false));
        // Refreshes the record passed in with the server's current copy.
        loadDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated here so that onActivityCreated can use the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
