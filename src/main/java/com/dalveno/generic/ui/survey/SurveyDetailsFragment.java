/*
 * Shows one survey or one answer sheet, chosen by the TYPE argument, and fetches the full data by
 * id with background tasks. New answers and approval decisions go back through further tasks.
 * Every task reports to onResult, which routes by tag. Detail results replace the survey or answer
 * sheet held in SurveyDetailsViewModel, whose LiveData redraws the screen. An approval result
 * reloads the answer sheet, and a create result sets a flag in SurveySelectionViewModel that
 * navigates back. The question rows built by showSurvey are kept so that submit reads the answers
 * from the same views.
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
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.entity.CacheEntry;
import app.entity.Doctor;
import app.respondent.SurveyRespondentApprove;
import app.respondent.SurveyRespondentCreate;
import app.respondent.SurveyRespondentDetails;
import app.survey.QuestionForm;
import app.survey.SurveyDetailsViewModel;
import app.survey.SurveyFormViewModel;
import app.survey.SurveySelectionViewModel;
import app.ui.binding.SurveyDetailsFragmentBinding;
import app.ui.binding.SurveyQuestionLayoutBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

import survey.SurveyDetails;

/**
 * Survey details. TYPE 1: a survey ("survey", SurveyDTO) to answer, loaded again by id, its
 * questions answered and sent with submit for the doctor that the survey list's SurveyFormViewModel
 * holds; TYPE 2: an answer sheet ("survey", SurveyRespondentDTO) loaded by id, with approve and
 * reject while the user can approve it; TYPE 3: a survey saved on the device ("saved_survey").
 */
public class SurveyDetailsFragment extends Fragment implements TaskListener {

    private SurveyDetailsFragmentBinding binding;
    private SurveyDetailsViewModel viewModel;
    private SurveySelectionViewModel selectionViewModel;
    /**
     * One binding per question row, in display order; showSurvey rebuilds it and submit reads it,
     * so the two stay in step.
     */
    private final List<SurveyQuestionLayoutBinding> questionBindings = new ArrayList<>();
    /**
     * Filled by the observer set up in readArguments for TYPE 1; while it is null, submit sends no
     * doctor.
     */
    private Doctor doctor;
    private Context context;

    /**
     * The mode is chosen by TYPE and by the runtime class of the argument. A missing bundle, an
     * unknown TYPE or an argument of another class starts no load and leaves the screen empty.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        int type = args.getInt("TYPE", 0);
        if (type == 1 && args.getSerializable("survey") instanceof SurveyDTO) {
            SurveyDTO survey = (SurveyDTO) args.getSerializable("survey");
            // The survey passed in is shown at once; the SurveyDetails result replaces it with the
            // fully loaded one.
            viewModel.setSurvey(survey);
            viewModel.setSurveyId(survey.getId());
            // Taken from the dest_survey_list back stack entry, so it is the same instance
            // SurveyListFragment filled. getBackStackEntry throws if that destination is not on
            // the back stack.
            SurveyFormViewModel formViewModel = new ViewModelProvider(NavHostFragment.findNavController(this)
                    .getBackStackEntry(R.id.dest_survey_list)).get(SurveyFormViewModel.class);
            formViewModel.getProducts().observe(getViewLifecycleOwner(), d -> doctor = d);
            new SurveyDetails(context, this).loadDetails(survey.getId());
        } else if (type == 2 && args.getSerializable("survey") instanceof SurveyRespondentDTO) {
            SurveyRespondentDTO respondent = (SurveyRespondentDTO) args.getSerializable("survey");
            viewModel.setRespondent(respondent);
            loadRespondent(respondent.getId());
        } else if (type == 3 && args.getSerializable("saved_survey") instanceof CacheEntry) {
            viewModel.loadFromSurveyItem((CacheEntry) args.getSerializable("saved_survey"));
            // The id comes from the cached entry, so loadFromSurveyItem must run first.
            new SurveyDetails(context, this).loadDetails(viewModel.getSurveyId());
        }
    }

    /**
     * Also used after an approval, to show the answer sheet's new state.
     */
    private void loadRespondent(Long id) {
        new SurveyRespondentDetails(context, this).load(id);
    }

    /** The survey's name and one survey_question_layout per question. */
    private void showSurvey(SurveyDTO survey) {
        binding.setSurvey(survey);
        // Rows and bindings are cleared first because the survey can be emitted more than once
        // (for TYPE 1, the argument survey and then the loaded one); otherwise questions would be
        // duplicated.
        binding.llQuestions.removeAllViews();
        questionBindings.clear();
        // A null survey or a null question list leaves the form empty, but the header is still
        // bound.
        if (survey == null || survey.getQuestionList() == null) return;
        for (SurveyQuestionDTO question : survey.getQuestionList()) {
            SurveyQuestionLayoutBinding item = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.survey_question_layout, binding.llQuestions, false);
            item.setQuestion(question);
            // The question's options are put into the row's radio group, where submit reads the
            // choice.
            QuestionForm.addOptions(context, question, item.rgOptions);
            binding.llQuestions.addView(item.getRoot());
            questionBindings.add(item);
        }
    }

    private void onRespondentChanged(SurveyRespondentDTO respondent) {
        binding.setRespondent(respondent);
        if (respondent != null && respondent.getSurvey() != null) {
            // Only the bound header survey is set, not the view model's survey, so no question
            // rows are built for an answer sheet.
            binding.setSurvey(respondent.getSurvey());
        }
    }

    private void submit() {
        // A new answer sheet is built: one answered question per row in display order, and the
        // doctor copied with id and name only.
        SurveyRespondentDTO respondent = new SurveyRespondentDTO();
        respondent.setSurvey(viewModel.getSurveyData().getValue());
        List<SurveyQuestionDTO> answered = new ArrayList<>();
        for (SurveyQuestionLayoutBinding item : questionBindings) {
            answered.add(QuestionForm.answer(item.getQuestion(), item.rgOptions, item.etAnswer));
        }
        respondent.setQuestionList(answered);
        if (doctor != null) {
            DoctorDTO respondentDoctor = new DoctorDTO();
            respondentDoctor.setId(doctor.getId());
            respondentDoctor.setName(doctor.getName());
            respondent.setDoctor(respondentDoctor);
        }
        // Success comes back to onResult as a Long, which ends the screen.
        new SurveyRespondentCreate(context, this).save(respondent);
    }

    /**
     * TRUE approves and FALSE rejects. Nothing happens if no answer sheet has been loaded.
     */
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
            // Loads the answer sheet again after approval so that the screen shows its new state.
            loadRespondent(viewModel.getRespondentData().getValue().getId());
        } else if (CommonUtils.isEqual(taskResult.getTag(), SurveyRespondentCreate.requestCode)
                && data instanceof Long) {
            // The saveResult observer reacts to this flag and navigates up.
            selectionViewModel.setSaveResult(Boolean.TRUE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyDetailsViewModel.class);
        // Scoped to this fragment, so the saved flag does not outlive this screen's view model
        // store.
        selectionViewModel = new ViewModelProvider(this).get(SurveySelectionViewModel.class);
        viewModel.getSurveyData().observe(getViewLifecycleOwner(), this::showSurvey);
        selectionViewModel.getSaveResult().observe(getViewLifecycleOwner(), saved -> {
            if (CommonUtils.isTrue(saved)) Navigation.findNavController(binding.getRoot()).navigateUp();
        });
        viewModel.getRespondentData().observe(getViewLifecycleOwner(), this::onRespondentChanged);
        binding.btnSubmit.setOnClickListener(v -> submit());
        binding.btnApprove.setOnClickListener(v -> approve(Boolean.TRUE));
        binding.btnReject.setOnClickListener(v -> approve(Boolean.FALSE));
        // Runs last, because the tasks and the observers it sets up need the view models and the
        // bindings ready.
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
