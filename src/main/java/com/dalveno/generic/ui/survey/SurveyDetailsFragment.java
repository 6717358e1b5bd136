package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.entity.CacheEntry;
import app.respondent.SurveyRespondentApprove;
import app.respondent.SurveyRespondentCreate;
import app.respondent.SurveyRespondentDetails;
import app.survey.SurveyDetailsViewModel;
import app.ui.binding.SurveyDetailsFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;
import app.task.TaskResult;

import survey.SurveyDetails;

/**
 * Survey details. TYPE 1: a survey ("survey", SurveyDTO) to answer, loaded again by id, with
 * submit; TYPE 2: an answer sheet ("survey", SurveyRespondentDTO) loaded by id, with approve and
 * reject while the user can approve it; TYPE 3: a survey saved on the device ("saved_survey").
 */
public class SurveyDetailsFragment extends Fragment implements TaskListener {

    private SurveyDetailsFragmentBinding binding;
    private SurveyDetailsViewModel viewModel;
    private Context context;

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        int type = args.getInt("TYPE", 0);
        if (type == 1 && args.getSerializable("survey") instanceof SurveyDTO) {
            SurveyDTO survey = (SurveyDTO) args.getSerializable("survey");
            viewModel.setSurvey(survey);
            viewModel.setSurveyId(survey.getId());
            new SurveyDetails(context, this).loadDetails(survey.getId());
        } else if (type == 2 && args.getSerializable("survey") instanceof SurveyRespondentDTO) {
            SurveyRespondentDTO respondent = (SurveyRespondentDTO) args.getSerializable("survey");
            viewModel.setRespondent(respondent);
            loadRespondent(respondent.getId());
        } else if (type == 3 && args.getSerializable("saved_survey") instanceof CacheEntry) {
            viewModel.loadFromSurveyItem((CacheEntry) args.getSerializable("saved_survey"));
            new SurveyDetails(context, this).loadDetails(viewModel.getSurveyId());
        }
    }

    private void loadRespondent(Long id) {
        new SurveyRespondentDetails(context, this).load(id);
    }

    private void onRespondentChanged(SurveyRespondentDTO respondent) {
        binding.setRespondent(respondent);
        if (respondent != null && respondent.getSurvey() != null) {
            binding.setSurvey(respondent.getSurvey());
        }
    }

    private void submit() {
        SurveyRespondentDTO respondent = new SurveyRespondentDTO();
        respondent.setSurvey(viewModel.getSurveyData().getValue());
        new SurveyRespondentCreate(context, this).save(respondent);
    }

    private void approve(Boolean approved) {
        SurveyRespondentDTO respondent = viewModel.getRespondentData().getValue();
        if (respondent != null) {
            new SurveyRespondentApprove(context, this).approve(respondent.getId(), approved, null);
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        Object data = taskResult.getData();
        if (CommonUtils.isEqual(taskResult.getTag(), SurveyDetails.requestCode) && data instanceof SurveyDTO) {
            viewModel.setSurvey((SurveyDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), SurveyRespondentDetails.requestCode)
                && data instanceof SurveyRespondentDTO) {
            viewModel.setRespondent((SurveyRespondentDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), SurveyRespondentApprove.requestCode)
                && data instanceof Boolean) {
            loadRespondent(viewModel.getRespondentData().getValue().getId());
        } else if (CommonUtils.isEqual(taskResult.getTag(), SurveyRespondentCreate.requestCode)
                && data instanceof Long) {
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyDetailsViewModel.class);
        viewModel.getSurveyData().observe(getViewLifecycleOwner(), binding::setSurvey);
        viewModel.getRespondentData().observe(getViewLifecycleOwner(), this::onRespondentChanged);
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.btnApprove.setOnClickListener(v -> approve(Boolean.TRUE));
        binding.btnReject.setOnClickListener(v -> approve(Boolean.FALSE));
        readArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
