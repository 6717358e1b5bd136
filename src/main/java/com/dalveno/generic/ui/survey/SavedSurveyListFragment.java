/*
 * Shows saved surveys in a RecyclerView through SavedSurveyAdapter. The lifecycle callbacks run in
 * a fixed order: onAttach stores the context, onCreateView inflates the binding, and
 * onActivityCreated, which runs after both, builds the adapter, stores the survey type in the view
 * model and observes its list.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.survey.SavedSurveyAdapter;
import app.survey.SurveyListViewModel;
import app.ui.binding.SavedSurveyListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Lists the survey answers saved on the device for the kind of respondent named by "survey_for"
 * (1 to 4). A row opens the saved survey in the details screen.
 */
public class SavedSurveyListFragment extends Fragment {

    private SavedSurveyListFragmentBinding binding;
    private SurveyListViewModel viewModel;
    private SavedSurveyAdapter adapter;
    private Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment scope keeps the model, and its loaded list, across configuration changes.
        viewModel = new ViewModelProvider(this).get(SurveyListViewModel.class);
        adapter = new SavedSurveyAdapter(context);
        binding.rvSavedSurveys.setLayoutManager(new LinearLayoutManager(context));
        binding.rvSavedSurveys.setAdapter(adapter);
        Bundle args = getArguments();
        // Missing arguments, or a missing key, fall back to 0, which lies outside the 1 to 4
        // range.
        viewModel.setSurveyType(args != null ? args.getInt("survey_for", 0) : 0);
        // The observer is bound to the view lifecycle, so each change of the list replaces the
        // adapter's data only while the view exists.
        viewModel.getSurveys().observe(getViewLifecycleOwner(), adapter::setSurveys);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_survey_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
