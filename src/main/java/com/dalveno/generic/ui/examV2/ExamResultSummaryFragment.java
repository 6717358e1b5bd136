/*
 * Shows the result of a finished exam. It reads the exam info from the fragment arguments into a
 * view model scoped to this fragment, and observing that info starts a load of the answer sheet
 * through ExamAnswerTask. The task reports back through onResult, which stores the answer and a
 * formatted duration in the view model. The answer observer then colours the status card as
 * pending, passed or failed and counts total and answered questions. The result button forwards
 * the info, answer and counts to the result screen, and the finish button navigates up.
 */
package com.dalveno.generic.ui.examV2;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.databinding.DataBindingUtil;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.examV2.AnsweredOptionDto;
import com.dalveno.generic.dto.examV2.AnsweredQuestionDto;
import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.ExamResultSummaryFragmentBinding;

import java.util.List;
import java.util.Set;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.exam2.ExamDetailViewModel;

import app.exam4.ExamAnswerTask;

import enums.ExamStatus;

public class ExamResultSummaryFragment extends Fragment implements TaskListener {

	private ExamResultSummaryFragmentBinding binding;
	/**
	 * Obtained with ViewModelProvider(this) in onViewCreated, so it belongs to this fragment
	 * alone. Every helper below assumes it has already been created.
	 */
	private ExamDetailViewModel viewModel;
	private boolean initialized = false;
	/**
	 * Set in onAttach. It is used for colours, strings, task construction and finding the
	 * activity's nav host, so none of those steps work before attach.
	 */
	private Context context;

	/**
	 * Setting data for examination summary
	 */
	private void addDataToSummary(final ExamAnswerDto answer) {
		// The total is the number of answered-question entries. A question counts as answered once
		// any of its options is selected, and the break keeps a question with several selected
		// options from counting twice. Example: three questions with two, zero and one selected
		// options give total 3 and answered 2.
		int total = 0;
		int answered = 0;
		if (answer != null && answer.getAnsweredQuestions() != null) {
			total = answer.getAnsweredQuestions().size();
			Set<AnsweredQuestionDto> questions = answer.getAnsweredQuestions();
			for (AnsweredQuestionDto question : questions) {
				List<AnsweredOptionDto> options = question.getAnsweredOptions();
				if (options != null) {
					for (AnsweredOptionDto option : options) {
						if (option.getSelected()) {
							answered++;
							break;
						}
					}
				}
			}
		}
		// The counts are written even for a null answer, so the view model shows 0 of 0 instead of
		// keeping stale values.
		viewModel.setTotalQuestion(total);
		viewModel.setAnsweredQuestion(answered);
	}

	/**
	 * Fetching exam parameter
	 */
	private void getExamParameter() {
		final Bundle bundle = getArguments();
		if (bundle != null) {
			// Without the EXAM_INFO key the exam info is never set, so onExamInformationReceived
			// never runs and no answer is loaded.
			if (bundle.containsKey("EXAM_INFO")) {
				final ExamInfoDTO exam = (ExamInfoDTO) bundle.getSerializable("EXAM_INFO");
				viewModel.setExamInfo(exam);
			}
		}
	}

	/**
	 * Setting listeners
	 */
	private void setListener() {
		// The result button opens the detailed result screen, and the finish button returns to the
		// previous destination.
		binding.btnResult.setOnClickListener(this::onTestEnvironment);
		binding.btnFinish.setOnClickListener(this::onFinished);
	}

	/**
	 * Event when result button is pressed
	 */
	private void onTestEnvironment(final View view) {
		goToExamTestEnvironment();
	}

	/**
	 * Event when finished button is pressed
	 */
	private void onFinished(final View view) {
		goToFinishedList();
	}

	/**
	 * Event when exam data is received
	 */
	private void onExamDataReceived(final ExamAnswerDto answer) {
		// Status is set before the counts. Both read the same answer, and a null answer falls back
		// to defaults in each method.
		this.addStatusToSummary(answer);
		this.addDataToSummary(answer);
	}

	/**
	 * Exam information data is received
	 */
	private void onExamInformationReceived(final ExamInfoDTO exam) {
		if (exam != null) {
			// The fetch is asynchronous. Its answer arrives later in onResult, which puts it into
			// the view model and so triggers onExamDataReceived.
			fetchExamDetail(exam.getId());
		}
	}

	/**
	 * Navigating back
	 */
	private void goToFinishedList() {
		// navigateUp pops back to whichever destination opened this summary.
		final NavController navController = Navigation.findNavController(binding.getRoot());
		navController.navigateUp();
	}

	/**
	 * Going to exam result
	 */
	private void goToExamTestEnvironment() {
		final Bundle bundle = new Bundle();
		// The info and answer are passed as whatever the LiveData holds, which may still be null
		// if the answer load has not finished.
		bundle.putSerializable("EXAM_INFO", viewModel.getExamInfo().getValue());
		bundle.putSerializable("EXAM_ANSWER", viewModel.getExamAnswer().getValue());
		// The count keys are left out of the bundle entirely when the counts have not been set
		// yet, because putInt cannot take a null Integer.
		if (viewModel.getTotalQuestion().getValue() != null) {
			bundle.putInt("TOTAL_QUESTION", viewModel.getTotalQuestion().getValue());
		}
		if (viewModel.getAnsweredQuestion().getValue() != null) {
			bundle.putInt("ANSWERED_QUESTION", viewModel.getAnsweredQuestion().getValue());
		}
		// The nav controller is found from the activity's nav host view by id, which requires the
		// attached context to be an Activity.
		NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
		navController.navigate(R.id.dest_exam_result, bundle);
	}

	/**
	 * Add status to summary
	 */
	private void addStatusToSummary(final ExamAnswerDto answer) {
		// These defaults apply when the answer is null or its status matches neither name: the
		// not-evaluated text, rejected colours and no icon.
		int backgroundColor = ContextCompat.getColor(context, R.color.colorRejected);
		int contentColor = ContextCompat.getColor(context, R.color.colorRejected);
		int colorBackgroundTint = ContextCompat.getColor(context, R.color.colorPassedBackground);
		String text = ExamStatus.NOT_EVALUATED.getDisplayName();
		Drawable icon = null;
		// if answer data is valid
		if (answer != null) {
			// if answer not evaluated yet
			if (CommonUtils.isEqual(answer.getStatus(), ExamStatus.NOT_EVALUATED.getName())) {
				text = ExamStatus.NOT_EVALUATED.getDisplayName();
				backgroundColor = ContextCompat.getColor(context, R.color.colorPending);
				colorBackgroundTint = ContextCompat.getColor(context, R.color.colorPending);
				icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_question_mark, null);
				contentColor = ContextCompat.getColor(context, R.color.colorTextWhite);
			}
			// if answer is evaluated
			else if (CommonUtils.isEqual(answer.getStatus(), ExamStatus.EVALUATED.getName())) {
				// getting exam information from live data
				final ExamInfoDTO exam = viewModel.getExamInfo().getValue();
				// fetching pass mark
				int passMark = 0;
				if (exam != null) {
					passMark = exam.getPassMark();
				}
				// pass or failed
				if (answer.getMarks() >= passMark) {
					text = context.getString(R.string.passed);
					icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tick, null);
					backgroundColor = ContextCompat.getColor(context, R.color.colorCheck);
					colorBackgroundTint = ContextCompat.getColor(context, R.color.colorPassedBackground);
					contentColor = ContextCompat.getColor(context, R.color.colorPassed);
				} else {
					text = context.getString(R.string.failed);
					backgroundColor = ContextCompat.getColor(context, R.color.colorRejected);
					colorBackgroundTint = ContextCompat.getColor(context, R.color.colorRejected);
					icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null);
					contentColor = ContextCompat.getColor(context, R.color.colorTextWhite);
				}
			}
		}
		// setting data to view model
		viewModel.setStatusText(text);
		// setting pass/failed layout data
		binding.ivStatus.setBackground(icon);
		binding.tvStatus.setText(text);
		// setting card-view data
		binding.cvStatus.setCardBackgroundColor(backgroundColor);
		// setting summary layout content color
		binding.tvSummary.setTextColor(contentColor);
		// setting background tint
		final ColorStateList colorState = ColorStateList.valueOf(colorBackgroundTint);
		// The tint is applied through ViewCompat so it also takes effect on API levels where View
		// lacks a background tint setter.
		ViewCompat.setBackgroundTintList(binding.tvSummary, colorState);

	}

	/**
	 * Fetch Exam detail
	 */
	private void fetchExamDetail(Long examId) {
		// Each call builds a new task with this fragment as its listener. The reply is matched in
		// onResult by ExamAnswerTask.requestTag.
		final ExamAnswerTask task = new ExamAnswerTask(context, this);
		task.loadAnswer(examId);
	}

	/**
	 * Adding listeners to live data
	 */
	private void updateData() {
		// Both observers are bound to the view lifecycle. LiveData delivers its current value when
		// the observer becomes active, so arguments set just before this line start the fetch at
		// once.
		this.observeExamInformation(viewModel.getExamInfo());
		this.onExamAnswerReceived(viewModel.getExamAnswer());
	}

	/**
	 * Observing data set to view model
	 */
	private void onExamAnswerReceived(LiveData<ExamAnswerDto> data) {
		data.observe(getViewLifecycleOwner(), this::onExamDataReceived);
	}

	/**
	 * Observing data set to view model
	 */
	private void observeExamInformation(LiveData<ExamInfoDTO> data) {
		data.observe(getViewLifecycleOwner(), this::onExamInformationReceived);
	}

	/**
	 * Getting data from server
	 */
	@Override
	public void onResult(TaskResult result) {
		if (result == null) {
			return;
		}
		// The tag check ignores results from any other task that reports to this listener.
		if (CommonUtils.isEqual(result.getTag(), ExamAnswerTask.requestTag)) {
			try {
				// An EmptyResult is turned into an exception so the catch leaves the view model
				// untouched.
				if (result.getData() instanceof EmptyResult) {
					throw new Exception();
				}
				final ExamAnswerDto answer = (ExamAnswerDto) result.getData();
				// Setting the answer fires the answer observer, which refreshes the status card
				// and counts. The duration shown is the span from the answer's joined time to its
				// finished time.
				viewModel.setExamAnswer(answer);
				String duration = DateUtils.formatDuration(context, answer.getJoinedAt(), answer.getFinishedAt());
				viewModel.setDuration(duration);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.exam_result_summary_fragment, container, false);
		// Lets the data-bound layout observe the view model's LiveData.
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomeActivity) requireActivity()).showBottomBar();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters here: the view model must exist before the binding, argument parsing and
		// observers use it.
		viewModel = new ViewModelProvider(this).get(ExamDetailViewModel.class);
		binding.setViewModel(viewModel);
		getExamParameter();
		setListener();
		updateData();
		initialized = true;
	}
}
