/*
 * Loads today's data for the current user in loadDay, which onActivityCreated calls after setting
 * up the view models and button listeners. It fetches a visit summary only when the view model
 * enables it, then the claims between the start and end of today, then today's tour plans. Each
 * task calls back into onResult, which routes by tag. Counts go to VisitTaDaViewModel, the first
 * claim becomes the claim field and fills the TA and DA labels, and tour plans go to
 * ZaltaRoClaimViewModel, whose LiveData redraws the list. The buttons either submit the claim
 * field with forwarded and approved flags, or claim by the selected tour plan.
 */
package com.dalveno.generic.ui.pelreRa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.menu.UserPrefs;
import app.pelrera.ClaimByZaltaRoTask;
import app.pelrera.DailyPelreRaListTask;
import app.pelrera.TaDaApprovalTask;
import app.ui.binding.PelreRaFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;
import app.visitsummary.VisitSummaryPresenter;
import app.zaltaro.ZaltaRoListTask;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

import ui.pelrera.VisitTaDaViewModel;
import ui.pelrera.ZaltaRoClaimViewModel;

/**
 * The user's daily TA/DA claim: today's visit, prescription and order counts (when the user may
 * see them) and today's claims, with reject, forward and approve of the day's claim (the first
 * of today's claims, else a new one for today). Today's tour plans (ZaltaRoClaimViewModel) are
 * listed too: the one tapped is claimed by tour plan (ClaimByZaltaRoTask).
 */
public class DailyPelreRaFragment extends Fragment implements TaskListener {

    private PelreRaFragmentBinding binding;
    private VisitTaDaViewModel viewModel;
    private ZaltaRoClaimViewModel zaltaRoClaimViewModel;
    /**
     * This is null until a load returns at least one claim, or until submit creates one. After
     * that, every later submit reuses the same object.
     */
    private DailyPelreRaDTO claim;
    private Context context;

    private void loadDay() {
        // One Calendar is shared by all three requests, so they ask about the same day.
        Calendar today = Calendar.getInstance();
        Long userId = UserPrefs.getUserId(context);
        // When this is false no summary is requested, so the visit counts are never set from here.
        if (viewModel.isVisitPrescriptionEnabled()) {
            VisitSummaryPresenter presenter = new VisitSummaryPresenter(context, this);
            presenter.setDate(today);
            presenter.setUserId(userId);
            presenter.execute();
        }
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(userId);
        // The range runs from the start to the end of today, each formatted as a date.
        criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(today)));
        criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(today)));
        new DailyPelreRaListTask(context, this).loadClaims(criteria);
        ZaltaRoListTask tourPlans = new ZaltaRoListTask(context, this);
        tourPlans.setFilterType(2);
        tourPlans.setDate(today);
        tourPlans.execute();
    }

    private void submit(Boolean forwarded, Boolean approved) {
        // With no loaded claim, a new one dated today for the current user is created and kept in
        // the field.
        if (claim == null) {
            claim = new DailyPelreRaDTO();
            claim.setClaimDate(DateUtils.formatDate(Calendar.getInstance()));
            claim.setUserId(UserPrefs.getUserId(context));
        }
        // Reject sends (false, false), forward sends (true, null) and approve sends (false, true),
        // as wired in onActivityCreated.
        new TaDaApprovalTask(context, this).submitApproval(claim, forwarded, approved);
    }

    private void claimByZaltaRo() {
        ZaltaRoDTO zaltaRo = zaltaRoClaimViewModel.getSelectedZaltaRo().getValue();
        // With no tour plan tapped, nothing is sent.
        if (zaltaRo == null) return;
        ClaimTaDaByZaltaRoDTO data = new ClaimTaDaByZaltaRoDTO();
        data.setZaltaRoId(zaltaRo.getId());
        new ClaimByZaltaRoTask(context, this).submitByZaltaRo(data);
    }

    private void showTourPlans(List<ZaltaRoDTO> tourPlans) {
        // Clearing first means each emission shows only the current list, and a null list just
        // empties it.
        binding.tourPlanList.removeAllViews();
        if (tourPlans == null) return;
        for (ZaltaRoDTO zaltaRo : tourPlans) {
            TextView row = new TextView(context);
            row.setText(zaltaRo.getMarket() != null ? zaltaRo.getMarket().getName() : "");
            // A tap only selects this plan; the claim is sent by the separate claim-by-tour-plan
            // button.
            row.setOnClickListener(v -> zaltaRoClaimViewModel.setSelectedZaltaRo(zaltaRo));
            binding.tourPlanList.addView(row);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        Object data = taskResult.getData();
        if (CommonUtils.isEqual(taskResult.getTag(), VisitSummaryPresenter.tag)
                && data instanceof VisitPrescriptionAndOrderCountDTO) {
            viewModel.setVisitCount((VisitPrescriptionAndOrderCountDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), DailyPelreRaListTask.requestKey) && data instanceof List) {
            List<DailyPelreRaDTO> claims = (List<DailyPelreRaDTO>) data;
            // The count is shown even when it is 0. An empty result then returns, leaving the
            // claim field and the TA and DA labels as they were.
            binding.tvClaimCount.setText(String.valueOf(claims.size()));
            if (claims.isEmpty()) return;
            // Only the first claim of the day is kept and acted on by the buttons.
            claim = claims.get(0);
            binding.tvTa.setText(String.valueOf(claim.getTa()));
            binding.tvDa.setText(String.valueOf(claim.getDa()));
        } else if (CommonUtils.isEqual(taskResult.getTag(), ZaltaRoListTask.taskId) && data instanceof List) {
            // The list redraws through the observer registered in onActivityCreated, not here.
            zaltaRoClaimViewModel.mergeTourPlans((List<ZaltaRoDTO>) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), ClaimByZaltaRoTask.requestKey) && data instanceof Long) {
            // Only Long data from the claim-by-tour-plan task shows this dialog.
            UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.submit_successful);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are scoped to this fragment, and loadDay and onResult need them to
        // exist before any result arrives.
        viewModel = new ViewModelProvider(this).get(VisitTaDaViewModel.class);
        zaltaRoClaimViewModel = new ViewModelProvider(this).get(ZaltaRoClaimViewModel.class);
        // The view lifecycle owner removes this observer when the view is destroyed.
        zaltaRoClaimViewModel.getTourPlans().observe(getViewLifecycleOwner(), this::showTourPlans);
        binding.btnClaimByTourPlan.setOnClickListener(v -> claimByZaltaRo());
        binding.btnReject.setOnClickListener(v -> submit(Boolean.FALSE, Boolean.FALSE));
        binding.btnForward.setOnClickListener(v -> submit(Boolean.TRUE, null));
        binding.btnApprove.setOnClickListener(v -> submit(Boolean.FALSE, Boolean.TRUE));
        // Called last, because its results write into both view models and the binding set up
        // above.
        loadDay();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here, before onActivityCreated, which reads the binding's buttons and list.
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
