/*
 * Shows a list of surveys loaded by ExamListTask. When the activity is created, the fragment wires
 * an ExamAdapter to the view model's survey LiveData, clears the view model, and starts the task
 * with itself as listener. The task's list goes to the view model's filterSurveys, and whatever
 * the view model then posts is pushed into the adapter. The context saved in onAttach and the
 * binding from onCreateView must both exist before onActivityCreated runs.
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

import app.exam.ExamAdapter;
import app.exam.SurveyListViewModel;
import app.exam3.ExamListTask;
import app.ui.binding.ExamListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Lists today's exams (v1, on the pharma service). A row opens the exam details.
 */
public class ExamListFragment extends Fragment implements TaskListener {

    private ExamListFragmentBinding binding;
    private SurveyListViewModel viewModel;
    private ExamAdapter adapter;
    /**
     * Saved in onAttach; the adapter, layout manager and task all use it.
     */
    private Context context;

    private void showList(List<SurveyDTO> exams) {
        adapter.setExams(exams);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        if (taskResult == null) return;
        // Only a result with ExamListTask's tag and List data is used. Any other result is ignored
        // and the shown list stays as it was.
        if (CommonUtils.isEqual(taskResult.getTag(), ExamListTask.requestId)
                && taskResult.getData() instanceof List) {
            // The cast is unchecked: the list's elements are taken to be SurveyDTO.
            viewModel.filterSurveys((List<SurveyDTO>) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SurveyListViewModel.class);
        adapter = new ExamAdapter(context);
        binding.rvExams.setLayoutManager(new LinearLayoutManager(context));
        binding.rvExams.setAdapter(adapter);
        // The observer is registered before the clear and the task start, so every value the view
        // model posts afterwards reaches the adapter.
        viewModel.getSurveys().observe(getViewLifecycleOwner(), this::showList);
        viewModel.clearSurveys();
        new ExamListTask(context, this).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.exam_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
