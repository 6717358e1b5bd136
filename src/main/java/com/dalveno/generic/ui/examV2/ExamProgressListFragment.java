/*
 * Shows every question of the running exam in a four-column grid so the user can jump between
 * them. The questions and a completion count come from the activity-scoped ExamSessionViewModel,
 * so this screen reads whatever state the exam screen left there. Tapping a question writes its
 * number back to that model and navigates up, while the back button marks the exam finished and
 * navigates up. Once the count from getRemainingTime equals the number of questions, the layout is
 * told that every question is answered.
 */
package com.dalveno.generic.ui.examV2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.ExamProgressListFragmentBinding;
import app.exam2.ExamSessionViewModel;
import app.exam2.GenericListViewModel;
import app.exam2.OnQuestionSelectedListener;
import app.exam2.QuestionProgressAdapter;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;
import app.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class ExamProgressListFragment extends Fragment
    implements TaskListener, OnQuestionSelectedListener {

  private Context context;

  private GenericListViewModel progressViewModel;
  /**
   * Activity-scoped, so it is the same instance the exam screen used and reads back after
   * navigating up.
   */
  private ExamSessionViewModel sharedViewModel;

  private ExamProgressListFragmentBinding binding;

  private QuestionProgressAdapter progressAdapter;

  private boolean initialized = false;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    binding =
        DataBindingUtil.inflate(inflater, R.layout.exam_progress_list_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    progressViewModel = new ViewModelProvider(this).get(GenericListViewModel.class);
    // Must be obtained before setupGrid, which reads the questions and count from it.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ExamSessionViewModel.class);

    readArguments();
    setupGrid();

    if (!initialized) {
      onFirstLoad();
    }
    setupListeners();
    observeProgress();

    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    // The host must be a HomeActivity; the list and result screens show the bar again in their own
    // onResume.
    super.onResume();

    ((HomeActivity) requireActivity()).hideBottomBar();
  }

  @Override
  public void onResult(TaskResult taskResult) {}

  @Override
  public void onQuestionSelected(int number) {
    sharedViewModel.setQuestionNumber(number);
    Navigation.findNavController(binding.getRoot()).navigateUp();
  }

  private void readArguments() {
    getArguments();
  }

  private void onFirstLoad() {}

  private void setupListeners() {
    binding.backButton.setOnClickListener(this::onBackClick);
  }

  private void observeProgress() {
    observeProgressItems(progressViewModel.getItems());
    observeSelectedIndex(sharedViewModel.getRemainingTime());
  }

  private void observeProgressItems(LiveData<List<Object>> items) {
    items.observe(getViewLifecycleOwner(), this::onProgressItemsChanged);
  }

  private void observeSelectedIndex(LiveData<Integer> selectedIndex) {
    selectedIndex.observe(getViewLifecycleOwner(), this::onCompletionChanged);
  }

  private void onProgressItemsChanged(List<Object> list) {}

  private void onCompletionChanged(Integer remainingTime) {
    // Example: with 20 questions, a value of 20 marks all answered and 19 does nothing. This code
    // only ever sets the flag to true.
    if (remainingTime != null
        && remainingTime == sharedViewModel.getQuestionsBySeq().size()) {
      binding.setAllAnswered(true);
    }
  }

  @SuppressWarnings("unused")
  private void onBackClick(View view) {
    navigateBackWithSelection();
  }

  private void navigateBackWithSelection() {
    // The finish flag is set and navigation happens only when the attached context is an Activity;
    // otherwise the tap does nothing.
    if (context instanceof Activity) {
      sharedViewModel.setFinished(true);
      Navigation.findNavController(binding.getRoot()).navigateUp();
    }
  }

  private void setupGrid() {
    // Four questions per row.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

    binding.progressGrid.setLayoutManager(layoutManager);

    // Copies the model's values so the adapter gets a list of its own.
    ArrayList questionDtoList =
        new ArrayList<>(sharedViewModel.getQuestionsBySeq().values());

    progressAdapter = new QuestionProgressAdapter(context, this);

    progressAdapter.submitQuestions(questionDtoList);

    // The count reaches the adapter only if it is already set at this point; later changes reach
    // onCompletionChanged but not the adapter.
    if(sharedViewModel.getRemainingTime().getValue()!=null)
        progressAdapter.setQuestionCount(sharedViewModel.getRemainingTime().getValue());

    binding.progressGrid.setAdapter(progressAdapter);
  }
}
