/*
 * Shows an exam to answer, or an answer sheet to read, and submits answers. onActivityCreated
 * wires ExamPermissionViewModel's survey, respondent and save-result LiveData to showExam,
 * onRespondentChanged and onSaveResult. It then sets the submit button's starting state and calls
 * readArguments, which posts the passed object and starts the matching details task. onResult
 * posts each loaded survey, respondent or save outcome back into the view model, and the observers
 * update the screen. submit builds a respondent from the current survey and one answer per
 * question binding, then sends it with SaveRespondentTask.
 */
package com.dalveno.generic.ui.exam;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.exam.ExamPermissionViewModel;
import app.exam3.ExamDetailsTask;
import app.exam3.RespondentDetailsTask;
import app.exam3.SaveRespondentTask;
import app.survey.QuestionForm;
import app.ui.binding.ExamDetailsFragmentBinding;
import app.ui.binding.ExamQuestionLayoutBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam details (v1). From the exam list "survey" is the exam (SurveyDTO), loaded again by id, its
 * questions answered and sent with submit when the user may create answers; with
 * FROM_ANSWER_LIST it is an answer sheet (SurveyRespondentDTO), loaded by id.
 */
public class ExamDetailsFragment extends Fragment implements TaskListener {

    private ExamDetailsFragmentBinding binding;
    private ExamPermissionViewModel viewModel;
    /**
     * Holds one binding per displayed question, in display order. showExam rebuilds it and submit
     * reads it.
     */
    private final List<ExamQuestionLayoutBinding> questionBindings = new ArrayList<>();
    private Context context;

    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        // The answer-sheet path needs both the flag and a SurveyRespondentDTO. Otherwise only a
        // SurveyDTO loads anything, and any other value leaves the screen empty.
        if (args.getBoolean("FROM_ANSWER_LIST", false)
                && args.getSerializable("survey") instanceof SurveyRespondentDTO) {
            SurveyRespondentDTO respondent = (SurveyRespondentDTO) args.getSerializable("survey");
            // The passed object is posted first, so the screen shows it while the full details
            // load.
            viewModel.postRespondent(respondent);
            new RespondentDetailsTask(context, this).loadRespondentDetails(respondent.getId());
        } else if (args.getSerializable("survey") instanceof SurveyDTO) {
            SurveyDTO survey = (SurveyDTO) args.getSerializable("survey");
            viewModel.postSurvey(survey);
            new ExamDetailsTask(context, this).loadExamDetails(survey.getId());
        }
    }

    /** The exam's name and one exam_question_layout per question. */
    private void showExam(SurveyDTO exam) {
        // This is bound before the null check, so a null exam also clears the bound survey.
        binding.setSurvey(exam);
        binding.llQuestions.removeAllViews();
        // Clearing this together with the views keeps each binding tied to a shown question, so
        // submit never reads questions from an earlier build.
        questionBindings.clear();
        if (exam == null || exam.getQuestionList() == null) return;
        for (SurveyQuestionDTO question : exam.getQuestionList()) {
            ExamQuestionLayoutBinding item = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.exam_question_layout, binding.llQuestions, false);
            item.setQuestion(question);
            // The question's options go into the item's radio group, where QuestionForm.answer
            // later reads the choice.
            QuestionForm.addOptions(context, question, item.rgOptions);
            binding.llQuestions.addView(item.getRoot());
            questionBindings.add(item);
        }
    }

    private void onRespondentChanged(SurveyRespondentDTO respondent) {
        binding.setRespondent(respondent);
        if (respondent != null && respondent.getSurvey() != null) {
            // The respondent's survey is only bound for display here; the question views are not
            // rebuilt from it.
            binding.setSurvey(respondent.getSurvey());
        }
        // Submit shows only when there is no respondent and creating answers is allowed, so an
        // answer sheet is read-only.
        binding.btnSubmit.setVisibility(respondent == null && viewModel.isCreateAnswerAllowed() ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        SurveyRespondentDTO respondent = new SurveyRespondentDTO();
        // This uses the view model's current survey, which is the reloaded version once
        // ExamDetailsTask has returned.
        respondent.setSurvey(viewModel.getSurvey().getValue());
        List<SurveyQuestionDTO> answered = new ArrayList<>();
        for (ExamQuestionLayoutBinding item : questionBindings) {
            // Each answer is built from the question with its radio group and text field, so the
            // answers follow question order.
            answered.add(QuestionForm.answer(item.getQuestion(), item.rgOptions, item.etAnswer));
        }
        respondent.setQuestionList(answered);
        new SaveRespondentTask(context, this).saveRespondent(respondent);
    }

    private void onSaveResult(Boolean saved) {
        if (CommonUtils.isTrue(saved)) {
            // Only a true outcome leaves the screen; anything else keeps the user on the form.
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        Object data = taskResult.getData();
        if (CommonUtils.isEqual(taskResult.getTag(), ExamDetailsTask.requestId) && data instanceof SurveyDTO) {
            viewModel.postSurvey((SurveyDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), RespondentDetailsTask.requestId)
                && data instanceof SurveyRespondentDTO) {
            viewModel.postRespondent((SurveyRespondentDTO) data);
        } else if (CommonUtils.isEqual(taskResult.getTag(), SaveRespondentTask.requestId) && data instanceof Long) {
            viewModel.postSaveResult(Boolean.TRUE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ExamPermissionViewModel.class);
        viewModel.getSurvey().observe(getViewLifecycleOwner(), this::showExam);
        viewModel.getRespondent().observe(getViewLifecycleOwner(), this::onRespondentChanged);
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), this::onSaveResult);
        binding.btnSubmit.setOnClickListener(v -> submit());
        // Sets the submit button's starting visibility before any respondent has arrived.
        onRespondentChanged(null);
        readArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
