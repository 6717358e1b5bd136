package com.dalveno.generic.ui.pelreRa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.menu.UserPrefs;
import app.pelrera.DailyPelreRaListTask;
import app.pelrera.TaDaApprovalTask;
import app.ui.binding.PelreRaFragmentBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.visitsummary.VisitSummaryPresenter;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

import ui.pelrera.VisitTaDaViewModel;

/**
 * The user's daily TA/DA claim: today's visit, prescription and order counts (when the user may
 * see them) and today's claims, with submit, forward and approve of the day's claim.
 */
public class DailyPelreRaFragment extends Fragment implements TaskListener {

    private PelreRaFragmentBinding binding;
    private VisitTaDaViewModel viewModel;
    private Context context;

    private void loadDay() {
        Calendar today = Calendar.getInstance();
        Long userId = UserPrefs.getUserId(context);
        if (viewModel.isVisitPrescriptionEnabled()) {
            VisitSummaryPresenter presenter = new VisitSummaryPresenter(context, this);
            presenter.setDate(today);
            presenter.setUserId(userId);
            presenter.execute();
        }
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(userId);
        criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfDay(today)));
        criteria.setToDate(DateUtils.formatDate(DateUtils.endOfDay(today)));
        new DailyPelreRaListTask(context, this).loadClaims(criteria);
    }

    private void submit(Boolean forwarded, Boolean approved) {
        DailyPelreRaDTO claim = new DailyPelreRaDTO();
        claim.setForwarded(forwarded);
        claim.setIsApproved(approved);
        new TaDaApprovalTask(context, this).submitApproval(claim, forwarded, approved);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        Object data = taskResult.getData();
        if (CommonUtils.isEqual(taskResult.getTag(), VisitSummaryPresenter.tag)
                && data instanceof VisitPrescriptionAndOrderCountDTO) {
            viewModel.setVisitCount((VisitPrescriptionAndOrderCountDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), DailyPelreRaListTask.requestKey) && data instanceof List) {
            binding.tvClaimCount.setText(String.valueOf(((List<?>) data).size()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VisitTaDaViewModel.class);
        binding.btnSubmit.setOnClickListener(v -> submit(Boolean.FALSE, null));
        binding.btnForward.setOnClickListener(v -> submit(Boolean.TRUE, null));
        binding.btnApprove.setOnClickListener(v -> submit(Boolean.FALSE, Boolean.TRUE));
        loadDay();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ta_da_claim_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
