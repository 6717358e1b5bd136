/*
 * Shows one claim passed in the arguments and lets the user approve or reject it. The claim goes
 * into a fragment-scoped SyveZaDetailViewModel, whose observer draws the approval list and the
 * meter image. Approve and reject both run SyveZaApprove with the claim id and a flag. onResult
 * shows the outcome and then sets a reset flag on an activity-scoped MileageFilterStateViewModel,
 * so other screens in the same activity can see the change.
 */
package com.dalveno.generic.ui.syveZa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.MileageClaimDetailsFragmentBinding;

import app.menu.ApprovalRenderer;
import app.menu.ImageViewerLauncher;

import syveza.SyveZaApprove;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import ui.mileagefilter.SyveZaDetailViewModel;
import ui.mileagefilter.MileageFilterStateViewModel;

public class SyveZaDetailsFragment extends Fragment implements TaskListener {

    private SyveZaDetailViewModel viewModel;
    private MileageFilterStateViewModel sharedViewModel;
    private MileageClaimDetailsFragmentBinding binding;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mileage_claim_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SyveZaDetailViewModel.class);
        binding.setViewModel(viewModel);
        // Scoped to the activity rather than this fragment, so the reset flag outlives this
        // screen.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MileageFilterStateViewModel.class);
        loadClaimFromArguments();
        bindClickListeners();
        observeClaim();
    }

    private void loadClaimFromArguments() {

        Bundle args = getArguments();

        if (args != null) {
            // The claim must be stored as a Serializable under this key. A missing key gives null,
            // and both render steps skip a null claim.
            SyveZaDTO claim =
                    (SyveZaDTO) args.getSerializable(
                            "MILEAGE_CLAIM_DETAILS"
                    );

            viewModel.setClaim(claim);
        }
    }

    private void bindClickListeners() {
        binding.layoutApproveReject.btnApprove.setOnClickListener(this::onApproveButtonClick);
        binding.layoutApproveReject.btnReject.setOnClickListener(this::onRejectButtonClick);
    }

    private void onApproveButtonClick(View view) {
        approveClaim();
    }

    private void onRejectButtonClick(View view) {
        rejectClaim();
    }

    private void onImageClick(SyveZaDTO syveZa, View view) {
        String image = syveZa.getMeterImage();

        ImageViewerLauncher.openImageViewer(context, image);
    }

    private void showApprovalList(SyveZaDTO syveZa) {

        // Cleared first, so a repeated delivery of the claim does not duplicate rows.
        binding.layoutApprovalList.llApprovalList.removeAllViews();

        if (syveZa != null) {
            ApprovalRenderer.renderApprovals(
                    context,
                    binding.layoutApprovalList.llApprovalList,
                    syveZa.getApprovalList()
            );
        }
    }

    private void loadMeterImage(SyveZaDTO syveZa) {

        // With no image URL, the view keeps its default and gets no click handler.
        if (syveZa != null && CommonUtils.isNotEmpty(syveZa.getMeterImage())) {

            String image = CommonUtils.trim(syveZa.getMeterImage());

            // Picasso shows the error drawable if loading fails.
            Picasso.get()
                    .load(image)
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.ivMeterImage);

            binding.ivMeterImage.setOnClickListener(v -> onImageClick(syveZa, v));
        }
    }

    private void bindClaim(SyveZaDTO syveZa) {
        showApprovalList(syveZa);
        loadMeterImage(syveZa);
    }

    private void updateApproval(Boolean approvalFlag) {
        SyveZaApprove approve = new SyveZaApprove(this.context, SyveZaDetailsFragment.this);
        // If no claim is loaded, nothing is sent and no message is shown.
        if(viewModel.getClaim().getValue() != null) {
            approve.approveClaim(viewModel.getClaim().getValue().getId(), approvalFlag);
        }
    }

    private void approveClaim() {
        updateApproval(true);
    }

    private void rejectClaim() {
        updateApproval(false);
    }

    private void observeClaim() {
        observeClaimData(viewModel.getClaim());
    }

    private void observeClaimData(LiveData<SyveZaDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindClaim);
    }


    @Override
    public void onResult(TaskResult result) {
        if(result == null) return;

        if (CommonUtils.isEqual(result.getTag(), SyveZaApprove.requestCode)) {
            try{
                if(result.getData() instanceof EmptyResult)
                    throw new Exception();

                // A result that is not a Boolean fails the cast and lands in the catch, which only
                // logs. No dialog appears and no reset is requested.
                Boolean approve = (Boolean) result.getData();
                int messageId;
                // true and false pick the approve or reject message; a null result gets the
                // generic message.
                if(CommonUtils.isTrue(approve)) messageId = R.string.approve_successful;
                else if(CommonUtils.isFalse(approve)) messageId = R.string.reject_successful;
                else messageId = R.string.operation_successful;
                UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success, messageId);
                // Runs after the dialog call and tells the shared view model that dependent
                // screens should reset.
                sharedViewModel.setResetRequested(true);
            } catch(Exception e) {e.printStackTrace();}
        }
    }
}
