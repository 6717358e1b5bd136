/*
 * Shows one visit held in a VisitViewModel's LiveData. The visit from the arguments goes into the
 * view model at once, so the screen fills straight away. VisitDetailsLoader then fetches the visit
 * by id, and onResult writes the reloaded copy back, which redraws it through the observer. The
 * approve, reject and edit buttons all read the current visit from the view model, so they act on
 * the newest copy. onResult tells the loader's and the approver's results apart by their request
 * codes.
 */
package com.dalveno.generic.ui.visit;

import android.app.Activity;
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
import app.ui.binding.VisitDetailsFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.visit.VisitViewModel;
import app.visit3.VisitApprover;
import app.visit3.VisitDetailsLoader;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * One chemist or site visit (dest_visit_details, argument "visit" from VisitListAdapter): reloads
 * it by id through VisitDetailsLoader, approves or rejects it through VisitApprover, and opens the
 * visit form in edit mode (dest_visit_manage, TYPE 2).
 */
public class VisitDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private VisitDetailsFragmentBinding binding;
    /**
     * Scoped to this fragment; its visit LiveData is the single source for display and every
     * button.
     */
    private VisitViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
        // Observes with the view's lifecycle, so updates stop when the view is destroyed. Each
        // setVisit redraws through showVisit.
        viewModel.getVisit().observe(getViewLifecycleOwner(), this::showVisit);
        binding.btnEdit.setOnClickListener(this::onEditClick);
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        Bundle bundle = getArguments();
        VisitDTO visit = bundle != null ? (VisitDTO) bundle.getSerializable("visit") : null;
        // Stored before the reload, so the screen and buttons use the argument copy while the
        // request runs. A null visit is stored too, and showVisit skips it.
        viewModel.setVisit(visit);
        if (visit != null && visit.getId() != null) {
            // A visit without an id is shown as passed and never reloaded.
            new VisitDetailsLoader(context, this).loadVisit(visit.getId());
        }
    }

    private void showVisit(VisitDTO visit) {
        if (visit == null) return;
        String name = null;
        // A chemist takes precedence, and the site's name is used only when there is no chemist.
        // With neither, the name stays null and the field is cleared.
        if (visit.getChemist() != null) name = visit.getChemist().getName();
        else if (visit.getSite() != null) name = visit.getSite().getName();
        binding.tvName.setText(name);
        binding.tvVisitType.setText(visit.getVisitType() != null ? visit.getVisitType().getName() : null);
        binding.tvNote.setText(visit.getNote());
        binding.tvCreatedAt.setText(DateUtils.formatDateTime(visit.getCreatedAt()));
    }

    private void approve(boolean approved) {
        VisitDTO visit = viewModel.getVisit().getValue();
        // Taps before a visit with an id is present are ignored.
        if (visit == null || visit.getId() == null) return;
        new VisitApprover(context, this).approveVisit(visit.getId(), approved);
    }

    private void onEditClick(View view) {
        // The NavController is found through the activity's nav host view, so a context that is
        // not an Activity makes the tap do nothing.
        if (!(context instanceof Activity)) return;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        // visit_for is 2 when the current visit has a site, and 1 otherwise, including when no
        // visit is loaded. For example, a chemist visit with no site gives 1.
        bundle.putInt("visit_for", viewModel.getVisit().getValue() != null
                && viewModel.getVisit().getValue().getSite() != null ? 2 : 1);
        // Passes the current visit, which may still be null.
        bundle.putSerializable("visit", viewModel.getVisit().getValue());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_visit_manage, bundle);
    }

    /**
     * The loader hands the reloaded visit; the approver hands the approved flag. Both hand an
     * EmptyResult on failure, which leaves the screen as it is.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Both the tag and the data type must match. An EmptyResult fails the instanceof test and
        // is dropped, leaving the screen unchanged.
        if (CommonUtils.isEqual(result.getTag(), VisitDetailsLoader.requestCode) && result.getData() instanceof VisitDTO) {
            viewModel.setVisit((VisitDTO) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), VisitApprover.requestCode) && result.getData() instanceof Boolean) {
            // Any Boolean reply, approve or reject, turns both buttons off, so no second decision
            // can be sent from this screen.
            binding.btnApprove.setEnabled(false);
            binding.btnReject.setEnabled(false);
        }
    }
}
