/*
 * Lists doctor visits and lets the user approve one. onActivityCreated reads TYPE and an optional
 * DOCTOR_ID, joins the activity-scoped filter view model, listens for its apply event and loads
 * once. Each load builds a DoctorVisitListLoader from the type, the doctor and the filter as it is
 * at that moment. The loader's list comes back through onResult into showVisits. A tapped row is
 * stored in DoctorVisitViewModel, which checks whether it may be approved. A true answer opens a
 * yes/no dialog, and Yes sends DoctorVisitApprover; the approver's Boolean result triggers a
 * reload.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.doctorvisit.DoctorVisitFilterDialogFragment;
import app.doctorvisit.DoctorVisitFilterSharedViewModel;
import app.doctorvisit.DoctorVisitViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.DoctorVisitListFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import doctorvisit.DoctorVisitApprover;
import doctorvisit.DoctorVisitListLoader;

/**
 * Doctor visit (DCR) list (dest_doctor_visit_list): TYPE 1 lists the visits of DOCTOR_ID, TYPE 4
 * and 5 the team's visits; the filter of DoctorVisitFilterDialogFragment narrows the search and
 * each applied filter reloads it. One row per visit: doctor, visit time, user and approval; a tapped
 * row that DoctorVisitViewModel lets the user approve asks for approval and sends it.
 */
public class DoctorVisitListFragment extends Fragment implements TaskListener {
    private Context context;
    private DoctorVisitListFragmentBinding binding;
    /**
     * This is activity-scoped, so the filter dialog and this list read and write the same filter
     * and apply event.
     */
    private DoctorVisitFilterSharedViewModel sharedViewModel;
    private DoctorVisitViewModel visitViewModel;
    private int type;
    /**
     * This is a boxed Long so that a missing DOCTOR_ID stays null and reaches the loader as null,
     * not 0.
     */
    private Long doctorId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this, onCreateOptionsMenu is never called and the filter item does not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitFilterSharedViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            // The containsKey check keeps doctorId null when the key is absent, where getLong
            // would give 0.
            if (bundle.containsKey("DOCTOR_ID")) doctorId = bundle.getLong("DOCTOR_ID");
        }
        // Every value from the apply event goes to onFilterApplied, and only a true value reloads
        // the list.
        sharedViewModel.getApplyEvent().observe(getViewLifecycleOwner(), this::onFilterApplied);
        // A tapped row becomes the view model's visit; when it may be approved, the user is asked.
        visitViewModel = new ViewModelProvider(this).get(DoctorVisitViewModel.class);
        visitViewModel.getApprovalResult().observe(getViewLifecycleOwner(), this::onApprovalChecked);
        loadVisits();
    }

    private void onFilterApplied(Boolean applied) {
        if (CommonUtils.isTrue(applied)) loadVisits();
    }

    private void loadVisits() {
        // A new loader is built on each call, and the filter is read at call time, so the latest
        // applied filter is used.
        DoctorVisitListLoader loader = new DoctorVisitListLoader(context, this);
        loader.setUserType(type);
        loader.setDoctorId(doctorId);
        loader.setFilter(sharedViewModel.getFilter());
        loader.execute();
    }

    private void showVisits(List<DoctorVisitDTO> visits) {
        // Rows are cleared first, so a reload replaces the list instead of appending to it.
        binding.llVisits.removeAllViews();
        for (DoctorVisitDTO visit : visits) {
            TextView row = new TextView(context);
            // A visit without a doctor or user gives a null name, and dummyIfEmpty then supplies
            // the placeholder text.
            String doctor = visit.getDoctor() != null ? visit.getDoctor().getName() : null;
            String user = visit.getUser() != null ? visit.getUser().getName() : null;
            String status = getString(CommonUtils.isTrue(visit.getIsApproved()) ? R.string.common_approved : R.string.common_pending);
            // A row reads as doctor · visit time · user · status, where status is the approved or
            // pending string.
            row.setText(UiUtils.dummyIfEmpty(context, doctor) + " · " + DateUtils.formatDateTime(visit.getVisitedAt())
                    + " · " + UiUtils.dummyIfEmpty(context, user) + " · " + status);
            row.setOnClickListener(v -> {
                // The visit has to be stored before checkApproval, because onApprovalChecked reads
                // it back from getVisit rather than from the answer.
                visitViewModel.setVisit(visit);
                visitViewModel.checkApproval(visit);
            });
            binding.llVisits.addView(row);
        }
    }

    private void onApprovalChecked(Boolean allowed) {
        DoctorVisitDTO visit = visitViewModel.getVisit().getValue();
        // A false or null answer, or no stored visit, shows no dialog.
        if (!CommonUtils.isTrue(allowed) || visit == null) return;
        // The No button has no listener, so declining only closes the dialog.
        UiUtils.showYesNoDialog(context, R.string.common_approve, R.string.doctor_visit_approve_confirm,
                (dialog, which) -> new DoctorVisitApprover(context, this).approveDoctorVisit(visit.getId(), true), null);
    }

    /**
     * The loader hands the page's visits as a List, or an EmptyResult on failure.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult result) {
        if (result == null) return;
        // A loader result that is not a List, such as a failure result, matches neither branch and
        // leaves the current rows in place.
        if (CommonUtils.isEqual(result.getTag(), DoctorVisitListLoader.taskKey) && result.getData() instanceof List) {
            showVisits((List<DoctorVisitDTO>) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), DoctorVisitApprover.requestCode) && result.getData() instanceof Boolean) {
            loadVisits();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.visit_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the filter return false, so other handlers can still process them.
        if (item.getItemId() == R.id.action_filter) {
            DoctorVisitFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        return false;
    }
}
