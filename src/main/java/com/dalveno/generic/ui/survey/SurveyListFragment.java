/*
 * Loads the surveys available for one respondent with a SurveyList task and shows them through
 * SurveyAdapter. The id that is sent depends on survey_for. For doctors, the id is also stored in
 * a SurveyFormViewModel tied to the dest_survey_list back stack entry, which SurveyDetailsFragment
 * reads later. Results arrive in onResult and replace the list held in
 * AvailableSurveyListViewModel, whose LiveData feeds the adapter.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.survey.SurveyAdapter;
import app.survey.SurveyFormViewModel;
import app.survey.AvailableSurveyListViewModel;
import app.ui.binding.SurveyListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

import survey.SurveyList;

/**
 * Lists the surveys that can be answered for the chemist, site, doctor or employee named by the
 * "survey_for" argument (1, 2, 3, 4). A row opens the survey details; the doctor is kept for them
 * in SurveyFormViewModel, scoped to this destination.
 */
public class SurveyListFragment extends Fragment implements TaskListener {

    private SurveyListFragmentBinding binding;
    private AvailableSurveyListViewModel viewModel;
    /**
     * Shared with SurveyDetailsFragment through the back stack entry of this destination, not
     * through this fragment.
     */
    private SurveyFormViewModel formViewModel;
    private SurveyAdapter adapter;
    private Context context;

    /**
     * Each menu names the respondent's id under its own key.
     */
    private void requestList() {
        // Only one id is set, chosen by survey_for; a value outside 1 to 4 starts the task with no
        // id. getLong yields 0 when the key is missing.
        SurveyList task = new SurveyList(context, this);
        Bundle args = getArguments();
        if (args != null) {
            int surveyFor = args.getInt("survey_for", 0);
            if (surveyFor == 1) task.setChemistId(args.getLong("CHEMIST_ID"));
            else if (surveyFor == 2) task.setSiteId(args.getLong("site_id"));
            else if (surveyFor == 3) {
                task.setDoctorId(args.getLong("DOCTOR_ID"));
                // Stored only when unset, so a return to this list keeps the id that was first
                // stored in this back stack entry.
                if (formViewModel.getProductId() == null) formViewModel.setProductId(args.getLong("DOCTOR_ID"));
            }
            else if (surveyFor == 4) task.setEmployeeId(args.getLong("employee_id"));
        }
        task.execute();
    }

    private void showList(List<SurveyDTO> surveys) {
        adapter.setSurveys(surveys);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), SurveyList.requestCode)
                && taskResult.getData() instanceof List) {
            // setSurveys replaces the held list, so each request shows only its own result.
            viewModel.setSurveys((List<SurveyDTO>) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AvailableSurveyListViewModel.class);
        // Must be fetched before requestList, which reads it for survey_for 3; the lookup throws
        // if dest_survey_list is not on the back stack.
        formViewModel = new ViewModelProvider(NavHostFragment.findNavController(this)
                .getBackStackEntry(R.id.dest_survey_list)).get(SurveyFormViewModel.class);
        adapter = new SurveyAdapter(context);
        binding.rvSurveys.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSurveys.setAdapter(adapter);
        viewModel.getSurveys().observe(getViewLifecycleOwner(), this::showList);
        // Requested again every time the view is created.
        requestList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
