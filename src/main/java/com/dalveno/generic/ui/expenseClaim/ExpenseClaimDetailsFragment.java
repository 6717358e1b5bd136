/*
 * Shows one expense claim's info lines, approvals and image, and lets the user edit, approve or
 * reject it. On view creation the claim passed in the arguments goes into a fragment-scoped view
 * model, an observer redraws all sections from it, and a loader asks for a fresh copy by the
 * claim's id. The loader's answer comes back through onResult and replaces the view model's claim,
 * so the observer redraws. Approve and reject send the claim id through ExpenseClaimApprover; on
 * success a dialog navigates up and the activity-scoped filter state gets a reset request, which
 * the list fragment turns into a reload. onAttach must run first, since every loader, renderer and
 * toast uses the stored context.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.util.CommonUtils;
import app.util.UiUtils;

import app.expense.ExpenseClaimDetailViewModel;
import app.expense.ExpenseClaimListFilterStateViewModel;
import app.expense2.ExpenseClaimApprover;
import app.expense2.ExpenseClaimDetailsLoader;
import app.menu.ApprovalRenderer;
import app.menu.ImageViewerLauncher;
import app.ui.binding.ExpenseClaimDetailsFragmentBinding;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class ExpenseClaimDetailsFragment extends Fragment implements TaskListener {

    /**
     * Inflated in onCreateView; every render method writes into its child views, so they only work
     * once the view exists.
     */
    private ExpenseClaimDetailsFragmentBinding binding;
    private ExpenseClaimDetailViewModel viewModel;
    /**
     * Activity-scoped, so it is the same instance the list and manage fragments get; here it is
     * only used to flag a reset after an approval.
     */
    private ExpenseClaimListFilterStateViewModel sharedViewModel;
    private Context context;

    private void observeClaimData() {
        observeClaim(viewModel.getClaim());
    }

    private void observeClaim(LiveData<ExpenseClaimDTO> claim) {
        // Tied to the view lifecycle so the observer is dropped with the view; each new claim
        // value, whether from the arguments or the loader, redraws every section through
        // showDetails.
        claim.observe(getViewLifecycleOwner(), this::showDetails);
    }

    private void approve() {
        sendApproval(Boolean.TRUE);
    }

    private void navigateToManage() {
        Bundle bundle = new Bundle();
        // TYPE 2 is the value ExpenseClaimManageFragment.readArguments treats as edit mode, and it
        // reads the claim back from the same key.
        bundle.putInt("TYPE", 2);
        bundle.putSerializable("EXPENSE_CLAIM_DETAILS_KEY", viewModel.getClaim().getValue());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_expense_claim_manage, bundle);
    }

    private void reject() {
        sendApproval(Boolean.FALSE);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The cast expects an ExpenseClaimDTO under this key, the same key the list fragment
            // writes when an item is tapped; with no arguments the view model's claim is left
            // unchanged.
            ExpenseClaimDTO claim = (ExpenseClaimDTO)
                    args.getSerializable("EXPENSE_CLAIM_DETAILS_KEY");
            viewModel.setClaim(claim);
        }
    }

    private void setListeners() {
        binding.editButton.setOnClickListener(this::onEditClicked);
        binding.buttonsSection.approveButton.setOnClickListener(this::onApproveClicked);
        binding.buttonsSection.rejectButton.setOnClickListener(this::onRejectClicked);
    }

    private void fetchDetails() {
        requestDetails();
    }

    private void onEditClicked(View view) {
        navigateToManage();
    }

    private void onApproveClicked(View view) {
        approve();
    }

    private void onRejectClicked(View view) {
        reject();
    }

    private void onImageClicked(ExpenseClaimDTO claim, View view) {
        ImageViewerLauncher.openImageViewer(context, claim.getImage());
    }

    private void showApprovals(ExpenseClaimDTO c) {
        // Cleared on every emission so repeated values don't stack approval rows; a null claim
        // leaves the section empty.
        binding.approvalsSection.approvalsContainer.removeAllViews();
        if (c != null) {
            ApprovalRenderer.renderApprovals(
                    context,
                    binding.approvalsSection.approvalsContainer,
                    c.getApprovalList()
            );
        }
    }

    private void showImage(ExpenseClaimDTO c) {
        // With no image, nothing is reset, so any image and click listener set by an earlier
        // emission stay in place.
        if (c != null && CommonUtils.isNotEmpty(c.getImage())) {
            Picasso.get()
                    .load(CommonUtils.emptyToNull(c.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .into(binding.imageView);
            // The listener captures this claim, so the viewer opens the image of the claim last
            // shown with one.
            binding.imageView.setOnClickListener(v -> onImageClicked(c, v));
        }
    }

    private void showInfo(ExpenseClaimDTO claim) {
        // Rebuilt from scratch each time, one TextView per non-null info entry.
        binding.infoContainer.removeAllViews();
        if (claim != null) {
            List<ExpenseInfoDTO> infoList = claim.getInfoList();
            if (CommonUtils.isNotEmpty(infoList)) {
                for (ExpenseInfoDTO info : infoList) {
                    if (info == null) continue;
                    String value = null;
                    // An entry without a field gets a null name, which UiUtils.dummyIfEmpty
                    // handles the same way as an empty value.
                    if (info.getField() != null) {
                        value = info.getField().getFieldName();
                    }
                    // The expense_info_tv resource is a format string filled with the field name
                    // first and the value second.
                    String line = String.format(
                            getString(R.string.expense_info_tv),
                            UiUtils.dummyIfEmpty(context, value),
                            UiUtils.dummyIfEmpty(context, info.getValue())
                    );
                    TextView tv = new TextView(context);
                    tv.setText(line);
                    binding.infoContainer.addView(tv);
                }
            }
        }
    }

    /**
     * Each section handles a null claim by itself, so all three run in every case.
     */
    private void showDetails(ExpenseClaimDTO claim) {
        showInfo(claim);
        showApprovals(claim);
        showImage(claim);
    }

    /**
     * The approver is built even when there is no claim, but nothing is sent then and onResult is
     * never called for it.
     */
    private void sendApproval(Boolean approve) {
        ExpenseClaimApprover worker = new ExpenseClaimApprover(context, this);
        if (viewModel.getClaim().getValue() != null) {
            worker.approve(viewModel.getClaim().getValue().getId(), approve);
        }
    }

    /**
     * The fetch uses the id of the claim already in the view model, so it depends on readArguments
     * having run; with no claim no request is made.
     */
    private void requestDetails() {
        ExpenseClaimDetailsLoader loader = new ExpenseClaimDetailsLoader(context, this);
        if (viewModel.getClaim().getValue() != null) {
            loader.loadDetails(viewModel.getClaim().getValue().getId());
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Results are told apart by request tag; an EmptyResult is thrown into the catch block,
        // which only toasts for approvals, so a failed detail load keeps showing the claim from
        // the arguments.
        if (taskResult == null) return;
        try {
            if (CommonUtils.isEqual(taskResult.getTag(), ExpenseClaimDetailsLoader.requestTag)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                // Setting the claim fires the observer, which redraws every section with the fresh
                // copy.
                ExpenseClaimDTO claim = (ExpenseClaimDTO) taskResult.getData();
                viewModel.setClaim(claim);
            } else if (CommonUtils.isEqual(taskResult.getTag(), ExpenseClaimApprover.requestTag)) {
                if (taskResult.getData() instanceof EmptyResult) throw new Exception();
                Boolean approved = (Boolean) taskResult.getData();
                // The message follows the returned Boolean: true shows approve_successful, false
                // shows reject_successful, and null falls through to operation_successful.
                UiUtils.showDialogAndNavigateUp(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        CommonUtils.isTrue(approved)
                                ? R.string.approve_successful
                                : (CommonUtils.isFalse(approved)
                                        ? R.string.reject_successful
                                        : R.string.operation_successful)
                );
                // The list fragment observes this flag, reloads when it is true and sets it back
                // to false, so the list shows the claim's new status.
                sharedViewModel.setResetRequested(Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (CommonUtils.isEqual(taskResult.getTag(), ExpenseClaimApprover.requestTag)) {
                Toast.makeText(context, "Request failed. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the claim lives only as long as this screen.
        viewModel = new ViewModelProvider(this).get(ExpenseClaimDetailViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(ExpenseClaimListFilterStateViewModel.class);
        // Arguments are read before observing so the first emission is the passed claim, and
        // before fetchDetails because the fetch reads that claim's id.
        readArguments();
        setListeners();
        observeClaimData();
        fetchDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.expense_claim_details_fragment,
                container,
                false
        );
        // The binding observes LiveData in the layout against the fragment's own lifecycle rather
        // than the view's.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The manage screen hides the bottom bar on resume, so this shows it again when the user
        // comes back here.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomBar();
    }
}
