/*
 * Lists exam answer sheets in a RecyclerView. onActivityCreated creates a fragment-scoped
 * SurveyRespondentViewModel and an adapter, observes the view model's respondents into the
 * adapter, clears them, and then runs RespondentListTask. onResult passes a List result to the
 * view model's filterRespondents. Whatever the view model then holds reaches the adapter through
 * the observer.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.exam.ExamAnswerAdapter;
import app.exam.SurveyRespondentViewModel;
import app.exam3.RespondentListTask;
import app.ui.binding.ExamAnswerListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Lists the answers given to exams (v1, on the pharma service). A row opens the exam details.
 */
public class ExamAnswerListFragment extends Fragment implements TaskListener {

    private ExamAnswerListFragmentBinding binding;
    private SurveyRespondentViewModel viewModel;
    private ExamAnswerAdapter adapter;
    private Context context;

    /**
     * Each emission replaces the adapter's answers.
     */
    private void showList(List<SurveyRespondentDTO> answers) {
        adapter.setAnswers(answers);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), RespondentListTask.requestId)
                && taskResult.getData() instanceof List) {
            // The view model's filter decides which respondents end up listed. A result that is
            // not a List leaves the current list unchanged.
            viewModel.filterRespondents((List<SurveyRespondentDTO>) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyRespondentViewModel.class);
        // The adapter and layout manager use the context stored in onAttach, which runs before
        // this method.
        adapter = new ExamAnswerAdapter(context);
        binding.rvAnswers.setLayoutManager(new LinearLayoutManager(context));
        binding.rvAnswers.setAdapter(adapter);
        viewModel.getRespondents().observe(getViewLifecycleOwner(), this::showList);
        // This runs after the observer is attached and before the task starts, so the list begins
        // from the cleared state until the task's result arrives.
        viewModel.clearRespondents();
        new RespondentListTask(context, this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_answer_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
