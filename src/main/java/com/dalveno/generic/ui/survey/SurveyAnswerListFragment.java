/*
 * Fetches survey answer sheets with a SurveyRespondentList task and shows them in a RecyclerView,
 * loading again whenever the filter dialog signals apply or reset. The list is held in a view
 * model scoped to this fragment. The apply and reset flags and the chosen filter come from a view
 * model scoped to the activity, so the dialog, shown as a child fragment, works on the same state.
 * Each reload clears the held answers first and then starts a new task. Results come back through
 * onResult and are appended, and the observed LiveData pushes the whole list to the adapter.
 */
package com.dalveno.generic.ui.survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.respondent.SurveyRespondentList;
import app.survey.DialogStateViewModel;
import app.survey.RespondentListViewModel;
import app.survey.SurveyFilterDialog;
import app.survey.SurveyRespondentAdapter;
import app.ui.binding.SurveyAnswerListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Lists survey answers. TYPE is the user type of the search (4 and 5: subordinates' answers),
 * "survey_for" (1 to 4) the kind of respondent, with the respondent's id under the menu's key. The
 * menu's filter opens SurveyFilterDialog, whose filter the activity-scoped DialogStateViewModel
 * holds.
 */
public class SurveyAnswerListFragment extends Fragment implements TaskListener {

    /**
     * Set in onCreateView; onActivityCreated uses it to reach the RecyclerView.
     */
    private SurveyAnswerListFragmentBinding binding;
    private RespondentListViewModel viewModel;
    /**
     * Activity-scoped, so it outlives this view and carries the filter and the apply/reset flags
     * between the dialog and the list.
     */
    private DialogStateViewModel sharedViewModel;
    private SurveyRespondentAdapter adapter;
    /**
     * Kept from onAttach; the task and the adapter are built with it, so it must be set before
     * onActivityCreated runs.
     */
    private Context context;

    /**
     * When arguments exist, user type and survey_for are always set, and default to 0 when their
     * keys are missing. Each respondent id is set only when its key is present, so any mix of ids
     * can reach the task. Without arguments, only the filter is set.
     */
    private void requestList() {
        SurveyRespondentList task = new SurveyRespondentList(context, this);
        Bundle args = getArguments();
        if (args != null) {
            int surveyFor = args.getInt("survey_for", 0);
            task.setUserType(args.getInt("TYPE", 0));
            task.setRequiredType(surveyFor);
            if (args.containsKey("CHEMIST_ID")) task.setChemistId(args.getLong("CHEMIST_ID"));
            if (args.containsKey("site_id")) task.setSiteId(args.getLong("site_id"));
            if (args.containsKey("DOCTOR_ID")) task.setDoctorId(args.getLong("DOCTOR_ID"));
            if (args.containsKey("employee_id")) task.setEmployeeId(args.getLong("employee_id"));
        }
        // The filter is read at call time, so a reload after Apply uses the dialog's latest
        // choice; sharedViewModel must already be looked up.
        task.setFilter(sharedViewModel.getSelectedFilter());
        task.execute();
    }

    private void reload() {
        // Clearing first matters because onResult appends; without it, a new search would add to
        // the previous rows.
        viewModel.clearRespondents();
        requestList();
    }

    /**
     * The flag is reset after handling, so a rebuilt view does not reload again.
     */
    private void onApplyRequested(Boolean apply) {
        if (CommonUtils.isTrue(apply)) {
            reload();
            sharedViewModel.requestApply(Boolean.FALSE);
        }
    }

    /**
     * Handles the dialog's reset the same way as apply, and sets the flag back to FALSE once the
     * reload has started.
     */
    private void onResetRequested(Boolean reset) {
        if (CommonUtils.isTrue(reset)) {
            reload();
            sharedViewModel.requestReset(Boolean.FALSE);
        }
    }

    private void showList(List<SurveyRespondentDTO> respondents) {
        adapter.setRespondents(respondents);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // The tag check drops results from any other task that reports to this listener.
        if (taskResult == null) return;
        if (CommonUtils.isEqual(taskResult.getTag(), SurveyRespondentList.requestCode)
                && taskResult.getData() instanceof List) {
            // The cast does not check the element type; the List check is the only guard.
            viewModel.appendRespondents((List<SurveyRespondentDTO>) taskResult.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models are fetched before reload, because requestList reads the shared filter.
        viewModel = new ViewModelProvider(this).get(RespondentListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DialogStateViewModel.class);
        adapter = new SurveyRespondentAdapter(context);
        binding.rvRespondents.setLayoutManager(new LinearLayoutManager(context));
        binding.rvRespondents.setAdapter(adapter);
        viewModel.getRespondents().observe(getViewLifecycleOwner(), this::showList);
        // Observing delivers the current value at once. Because handled flags are set back to
        // FALSE, only a pending request causes an extra reload here.
        sharedViewModel.getApplyRequested().observe(getViewLifecycleOwner(), this::onApplyRequested);
        sharedViewModel.getResetRequested().observe(getViewLifecycleOwner(), this::onResetRequested);
        // Initial load for this view; it also runs each time the view is recreated.
        reload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // Shown with the child fragment manager under the tag "filter"; the dialog reports
            // back only through the shared view model.
            SurveyFilterDialog.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // Other items are reported as not handled here.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_answer_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so that onCreateOptionsMenu is called and the filter item appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }
}
