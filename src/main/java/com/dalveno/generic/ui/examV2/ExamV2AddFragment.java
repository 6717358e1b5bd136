/*
 * Runs an exam-taking session. On first creation it joins the exam through ExamJoinTask and loads
 * the returned paper into an activity-scoped ExamSessionViewModel, then shows one question at a
 * time with options drawn by question type. The view model's getRemainingTime LiveData holds the
 * current 1-based question number. Buttons, swipes and successful submits change that number, and
 * its observer rebuilds the question layout, scrolls the progress list and toggles next and
 * previous. Submits go through SubmitAnswerTask and return to onResult, where the flag and
 * onNextPressed fields decide whether to advance, show completion or open the progress list. A
 * countdown from the join time to the exam's live-to time leaves for the exam list when it runs
 * out.
 */
package com.dalveno.generic.ui.examV2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.examV2.AnsweringOptionDto;
import com.dalveno.generic.dto.examV2.AnsweringPaperDTO;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.AnsweringQuestionLayoutBinding;
import app.ui.binding.ExamV2AddFragmentBinding;
import app.ui.binding.TextInputLayoutBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import app.exam2.AnsweringQuestionAdapter;
import app.exam2.ExamSessionViewModel;
import app.exam2.SwipeListener;
import app.exam2.SwipeTouchListener;

import app.exam3.ExamJoinTask;
import app.exam3.SubmitAnswerTask;

import enums.QuestionType;

public class ExamV2AddFragment extends Fragment implements TaskListener, SwipeListener {

    /**
     * Scoped to the activity, so the session data outlives this fragment's view and is shared with
     * any fragment of the same activity that requests it.
     */
    private ExamSessionViewModel examSessionViewModel;
    private ExamV2AddFragmentBinding mBinding;

    private Context context;
    private boolean initialized = false;

    /**
     * Null until initializeRecyclerView runs, which is why addDataToRecyclerView checks it.
     */
    private AnsweringQuestionAdapter adapter;
    /**
     * Cancelled before a replacement timer is started and again in onDestroyView, so only one
     * timer updates the remaining-time text.
     */
    private CountDownTimer countDownTimer;
    // set when the answer is submitted from the finish button
    private boolean onNextPressed = false;

    // set when the last answer is submitted from the question list button
    private boolean flag = false;

    /*
    * click listener for submit button
    * */
    private void onSubmitClicked(View view) {
        submitAnswer();
    }

    /*
    * click listener for previous button
    * */
    private void onPreviousClicked(View view) {
        showPreviousQuestion();
    }

    /*
    * click listener for next button
    * */
    private void onNextClicked(View view) {
        showNextQuestion();
    }

    /*
    * click listener for finish button
    * */
    private void onFinishClicked(View view) {
        finishExam();
    }

    /*
    * Common method which holds the logic of selecting answer option.
    * */
    private static void selectAnswerOption(AnsweringOptionDto option, CompoundButton button, boolean isChecked) {
        // avoiding programmatic change to set selected
        if (!button.isPressed()) {
            return;
        }
        // Check boxes allow several selections per question, so only the tapped option's flag
        // changes.
        option.setSelected(isChecked);
    }

    /**
     * Common method which holds the logic of selecting a particular option and
     * un-selecting all the other options
     */
    private static void selectAnswerForRadioButton(final Map<Integer, AnsweringOptionDto> answerOptionMap,
                                                   final List<AnsweringOptionDto> answerOptions, final RadioGroup radioGroup,
                                                   final int selectedOptionId) {
        // Keys are the ids given to the radio buttons in showRadioBox. An id with no entry, such
        // as -1 when the group is cleared, leaves every selection as it was.
        AnsweringOptionDto selectedOption = answerOptionMap.get(selectedOptionId);
        if (selectedOption == null) {
            return;
        }
        for (AnsweringOptionDto answerOption : answerOptions) {
            if (answerOption == null) {
                continue;
            }
            // After the loop, only options equal to the chosen one are selected and all others are
            // cleared, which gives single-choice behaviour on the shared option objects.
            if (answerOption.equals(selectedOption)) {
                answerOption.setSelected(true);
                for (AnsweringOptionDto o : answerOptions) {
                    if (o != null && !o.equals(answerOption)) {
                        o.setSelected(false);
                    }
                }
            }
        }
    }

    /*
    * navigates back when the exam is finished
    * */
    private void finishedListener(Boolean finished) {
        if (finished) {
            // The flag is reset before navigating, because LiveData redelivers its last value to a
            // new observer and a stale true would navigate away again.
            examSessionViewModel.setFinished(false);
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            navController.navigateUp();
        }
    }

    /*
    * updates the question layout when the current question changes
    * */
    private void currentQuestionListener(Integer questionNo) {
        // The value is null until the join result sets it to 1, so nothing is drawn before the
        // paper loads.
        if (questionNo != null) {
            initializeQuestionLayout(questionNo);
            addDataToRecyclerView(questionNo);
            setEnableSwipeButtons(questionNo);
        }
    }

    /*
    * enable/disable next and previous buttons by their question number
    * */
    private void setEnableSwipeButtons(int questionNo) {
        // Example: with five questions, number 1 disables previous and enables next, and number 5
        // disables next.
        mBinding.setHasPrevious(questionNo > 1);
        mBinding.setHasNext(questionNo < examSessionViewModel.getQuestionsBySeq().size());
    }

    /**
     * Initializing question layout
     */
    private void initializeQuestionLayout(Integer questionNo) {
        // Clearing first keeps exactly one question on screen. The question map is keyed by the
        // same 1-based number.
        mBinding.llQuestion.removeAllViews();
        if (questionNo == null) {
            return;
        }
        AnsweringQuestionDto question = examSessionViewModel.getQuestionsBySeq().get(questionNo);
        if (question == null) {
            return;
        }
        examSessionViewModel.setQuestionNumber(question.getMarks());
        final String questionTypeName = question.getQuestionType();
        final AnsweringQuestionLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.answering_question_layout, mBinding.llQuestion, false);
        binding.setQuestion(question);
        // A question type matching none of the three names gets an empty options area.
        if (CommonUtils.isEqual(questionTypeName, QuestionType.RADIO_BUTTON.getName())) {
            showRadioBox(binding.llOptions, question.getAnswerOptions());
        } else if (CommonUtils.isEqual(questionTypeName, QuestionType.CHECK_BOX.getName())) {
            showCheckBox(binding.llOptions, question.getAnswerOptions());
        } else if (CommonUtils.isEqual(questionTypeName, QuestionType.TEXT_INPUT.getName())) {
            showTextInput(binding.llOptions, question.getAnswerOptions());
        }
        mBinding.llQuestion.addView(binding.getRoot());
    }

    /**
     * Prefilling check box options
     */
    private void showCheckBox(LinearLayout rootView, List<AnsweringOptionDto> answerOptions) {
        rootView.removeAllViews();
        // A null or empty option list shows no check boxes.
        if (!CommonUtils.isNotEmpty(answerOptions)) {
            return;
        }
        for (AnsweringOptionDto answerOption : answerOptions) {
            if (answerOption == null) {
                continue;
            }
            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
            // getDimension returns pixels, and the cast truncates any fraction.
            int marginDPInt = (int) getResources().getDimension(R.dimen.component_margin);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(marginDPInt);
            appCompatCheckBox.setLayoutParams(params);
            String questionText = UiUtils.dummyIfEmpty(context, answerOption.getOptionText());
            appCompatCheckBox.setText(questionText);
            // The box is pre-checked from the stored selection, so returning to a question shows
            // earlier choices.
            final boolean selected = CommonUtils.isTrue(answerOption.getSelected());
            appCompatCheckBox.setChecked(selected);
            rootView.addView(appCompatCheckBox);
            // The listener is attached after setChecked, and selectAnswerOption also ignores
            // unpressed changes, so prefilling never writes back into the model.
            appCompatCheckBox.setOnCheckedChangeListener((button, checked)
                    -> selectAnswerOption(answerOption, button, checked));
        }
    }

    /**
     * Prefilling radio button options
     */
    private void showRadioBox(LinearLayout rootView, List<AnsweringOptionDto> answerOptions) {
        rootView.removeAllViews();
        Map<Integer, AnsweringOptionDto> answerOptionMap = new HashMap<>();
        final RadioGroup radioGroup = new RadioGroup(context);
        if (CommonUtils.isNotEmpty(answerOptions)) {
            // Ids run from 0 and skip null options. Example: options A, null, B give A id 0 and B
            // id 1, and the map resolves a checked id back to its option.
            int optionId = 0;
            for (AnsweringOptionDto answerOption : answerOptions) {
                if (answerOption == null) {
                    continue;
                }
                RadioButton appCompatRadioButton = new RadioButton(context);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    appCompatRadioButton.setTextAppearance(R.style.RadioButtonTextStyle);
                } else {
                    appCompatRadioButton.setTextAppearance(context, R.style.RadioButtonTextStyle);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixel values, unlike the dimension resource used for check
                // boxes.
                params.setMargins(8, 8, 0, 0);
                appCompatRadioButton.setLayoutParams(params);
                appCompatRadioButton.setId(optionId);
                answerOptionMap.put(optionId, answerOption);
                String questionText = UiUtils.dummyIfEmpty(context, answerOption.getOptionText());
                appCompatRadioButton.setText(questionText);
                final boolean selected = CommonUtils.isTrue(answerOption.getSelected());
                appCompatRadioButton.setChecked(selected);
                radioGroup.addView(appCompatRadioButton);
                optionId++;
            }
        }
        // The group listener is set after all buttons are added and pre-checked, so the prefilled
        // state does not trigger selectAnswerForRadioButton.
        radioGroup.setOnCheckedChangeListener((radioGrp, selectedOptionId)
                -> selectAnswerForRadioButton(answerOptionMap, answerOptions, radioGrp, selectedOptionId));
        rootView.addView(radioGroup);
    }

    /**
     * Adding text input option
     */
    private void showTextInput(LinearLayout rootView, List<AnsweringOptionDto> answerOptions) {
        if (answerOptions == null) {
            return;
        }
        final TextInputLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.text_input_layout, rootView, false);
        binding.editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        rootView.addView(binding.getRoot());
    }


    /**
     * initialize RecyclerView with the exam questions
     */
    private void initializeRecyclerView() {
        // The progress list scrolls horizontally and holds every question in the map's value
        // order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false);
        mBinding.rvQuestion.setLayoutManager(linearLayoutManager);
        adapter = new AnsweringQuestionAdapter(context);
        List<AnsweringQuestionDto> questionDtoList = new ArrayList<>(examSessionViewModel.getQuestionsBySeq().values());
        adapter.submitQuestions(questionDtoList);
        mBinding.rvQuestion.setAdapter(adapter);
    }

    /**
     * Updating exam duration
     */
    private void updateDuration() {

        // The duration is split as minutes. Example: 135 gives 2 and 15 and the hour-and-minute
        // string, 120 gives the hour-only string, and 45 gives the minutes string.
        final Integer duration = examSessionViewModel.getDuration();
        if (duration != null) {
            long hour = duration / 60;
            long minutes = duration % 60;
            String durationString;
            if (hour > 0) {
                if (minutes > 0) {
                    durationString = UiUtils.formatResourceWithStrings(context, R.string.exam_duration_hour_min,
                            CommonUtils.toText(hour), CommonUtils.toText(minutes));
                } else {
                    durationString = UiUtils.formatResourceWithString(context, R.string.exam_duration_hour, CommonUtils.toText(hour));
                }
            } else {
                durationString = UiUtils.formatResourceWithString(context, R.string.exam_duration_minutes, CommonUtils.toText(minutes));
            }
            mBinding.setDuration(durationString);

        }

        // The countdown needs the live-from time, the live-to time and remarks, which onResult
        // fills with the join timestamp.
        final boolean start = CommonUtils.isNotEmpty(examSessionViewModel.getExamLiveFrom());
        final boolean end = CommonUtils.isNotEmpty(examSessionViewModel.getExamLiveTo());
        final boolean joinedAt = CommonUtils.isNotEmpty(examSessionViewModel.getRemarks());
        if (start && end && joinedAt) {
            final Date startDate = DateUtils.toDate(examSessionViewModel.getRemarks());
            DateUtils.parseDate(examSessionViewModel.getExamLiveFrom());
            final Date endTime = DateUtils.toDate(examSessionViewModel.getExamLiveTo());
            // time passed since joining the exam
            long registerTime = new Date().getTime() - startDate.getTime();
            long activeTime = (endTime.getTime() - startDate.getTime()) - registerTime;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // If the end has already passed, no timer starts and the remaining-time text is left
            // unchanged.
            if (activeTime > 0) {
                countDownTimer = new CountDownTimer(activeTime, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 3,723,000 ms left gives 1 hour, 2 minutes and 3 seconds, shown
                        // as "01 Hr:02 min:03 sec". Under an hour the hour part is dropped.
                        long second = (millisUntilFinished / 1000) % 60;
                        long min = (millisUntilFinished / (60 * 1000)) % 60;
                        long hour = (millisUntilFinished / (60 * 60 * 1000));
                        if (hour > 0) {
                            mBinding.tvRemainingTime.setText(String.format("%02d Hr:%02d min:%02d sec", hour, min, second));
                        } else {
                            mBinding.tvRemainingTime.setText(String.format("%02d min:%02d sec", min, second));
                        }
                    }

                    public void onFinish() {
                        // When time runs out, the exam list is opened through the activity's nav
                        // host, and only if the context is an Activity.
                        if (context instanceof Activity) {
                            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                            navController.navigate(R.id.dest_exam_list_v2);
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Updating exam title
     */
    private void updateTitle() {

        if (CommonUtils.isNotEmpty(examSessionViewModel.getExamTitle())) {
            ((HomeActivity) requireActivity()).setActionBarTitle(examSessionViewModel.getExamTitle());
        }
    }

    /**
     * initializes progress list
     */
    private void initializeProgressList() {
        // Runs once from onActivityCreated with whatever session data exists, and again after a
        // successful join so the title, timer and list reflect the new paper.
        updateTitle();
        updateDuration();
        initializeRecyclerView();
    }

    /*
    * submit the current question's answer if any option is selected
    * */
    private void onSubmitAnswerClick() {
        // validateCurrentAnswer shows a toast when nothing is selected. The request carries every
        // option of the current question with its selected flag, plus the session's answering
        // paper id.
        if (validateCurrentAnswer() && examSessionViewModel.getQuestionsBySeq().get(examSessionViewModel.getRemainingTime().getValue()) != null) {
            AnsweringQuestionDto selectedQuestion = examSessionViewModel.getQuestionsBySeq().get(examSessionViewModel.getRemainingTime().getValue());
            if (selectedQuestion != null) {
                final SubmitAnswerRequest submitAnswerRequest = new SubmitAnswerRequest();
                if (selectedQuestion.getAnswerOptions() != null) {
                    submitAnswerRequest.setAnsweringQuestionId(selectedQuestion.getId());
                    submitAnswerRequest.setAnsweredOptions(selectedQuestion.getAnswerOptions());
                }
                submitAnswerRequest.setAnswerPaperId(examSessionViewModel.getAnsweringPaperId());
                final SubmitAnswerTask task = new SubmitAnswerTask(context, this);
                task.submitAnswers(submitAnswerRequest);
            }
        }
    }

    /**
     * Updating data on recycler view
     */
    private void addDataToRecyclerView(int position) {
        if (adapter != null) {
            // The question number is 1-based while adapter positions are 0-based, so number 3
            // scrolls to position 2.
            mBinding.rvQuestion.scrollToPosition(position - 1);
            adapter.setTotalCount(position);
        }
    }

    /**
     * Setting listeners to view model
     */
    private void addListener() {
        // Both observers use the view lifecycle, so a re-created view does not keep observers from
        // the old one.
        onRemainingTimeReceived(examSessionViewModel.getRemainingTime());
        onFinishedReceived(examSessionViewModel.getFinished());
    }

    /**
     * Observing for updated data for finished
     */
    private void onFinishedReceived(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::finishedListener);
    }

    /*
    * Observing for updated current question number
    * */
    private void onRemainingTimeReceived(LiveData<Integer> data) {
        data.observe(getViewLifecycleOwner(), this::currentQuestionListener);
    }

    /**
     * Validating the current question's options are valid or not
     */
    private boolean validateCurrentAnswer() {
        if (checkIfAnyAnswerOptionSelected()) {
            return true;
        } else {
            UiUtils.toastResource(context, R.string.exam_answer_submit_validation);
            return false;
        }
    }

    /*
    * Submits the current answer if any option is selected, else navigates back
    * */
    private void finishExam() {
        // With nothing selected, finishing leaves without a submit. Otherwise onNextPressed makes
        // onResult show the completion dialog once the submit succeeds.
        if (checkIfAnyAnswerOptionSelected()) {
            onNextPressed = true;
            submitAnswer();
        } else {
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            navController.navigateUp();
        }
    }

    /**
     * Submits the last answer or goes to exam progress list
     */
    private void goToExamProgressList() {
        // A submit happens first only on the last question with a selection. Example: ten
        // questions at number 10 with an option chosen submits, and onResult then opens the
        // progress list. Any other case navigates straight away.
        if (examSessionViewModel.getRemainingTime().getValue() != null
                && examSessionViewModel.getRemainingTime().getValue() == examSessionViewModel.getQuestionsBySeq().size()
                && checkIfAnyAnswerOptionSelected()) {
            flag = true;
            submitAnswer();
        } else {
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_exam_progress_list);
        }
    }

    /*
    * moves to the previous question
    * */
    private void showPreviousQuestion() {
        // Stops at question 1. The swipe-right handler applies the same bound.
        if (examSessionViewModel.getRemainingTime().getValue() != null && examSessionViewModel.getRemainingTime().getValue() > 1) {
            examSessionViewModel.setRemainingTime(examSessionViewModel.getRemainingTime().getValue() - 1);
        }
    }

    /*
    * submits the current answer
    * */
    private void submitAnswer() {
        onSubmitAnswerClick();
    }

    /*
    * moves to the next question
    * */
    private void showNextQuestion() {
        if (examSessionViewModel.getRemainingTime().getValue() != null) {
            // Stops at the last question, whose number equals the map size.
            if (examSessionViewModel.getRemainingTime().getValue() != examSessionViewModel.getQuestionsBySeq().size()) {
                examSessionViewModel.setRemainingTime(examSessionViewModel.getRemainingTime().getValue() + 1);
            }
        }
    }

    /**
     * Gets exam parameters from bundle
     */
    private void getExamParameters() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, and that value is stored as the
            // exam id.
            Long positionKey = bundle.getLong("POSITION_KEY");
            bundle.getBoolean("FROM_QUESTION_PREVIEW", false);
            examSessionViewModel.setExamId(positionKey);
        }
    }

    /**
     * Sets listeners to event
     */
    private void setEventListeners() {
        mBinding.btnSubmit.setOnClickListener(this::onSubmitClicked);
        mBinding.btnPrevious.setOnClickListener(this::onPreviousClicked);
        mBinding.btnNext.setOnClickListener(this::onNextClicked);
        mBinding.btnFinish.setOnClickListener(this::onFinishClicked);
        mBinding.btnQuestionList.setOnClickListener(this::onQuestionListViewClicked);
    }

    /**
     * Join exam test
     */
    private void joinExamTest() {
        // The join reply comes back in onResult under ExamJoinTask.requestId.
        final ExamJoinTask task = new ExamJoinTask(context, this);
        task.setExamId(examSessionViewModel.getExamId());
        task.execute();
    }

    /**
     * Checks if any answer options are selected or not
     */
    private boolean checkIfAnyAnswerOptionSelected() {

        // Returns false when the map has no entry for the current number or the question has no
        // option list.
        if (examSessionViewModel.getQuestionsBySeq().get(examSessionViewModel.getRemainingTime().getValue()) == null) {
            return false;
        }
        AnsweringQuestionDto selectedQuestion = examSessionViewModel.getQuestionsBySeq().get(examSessionViewModel.getRemainingTime().getValue());
        if (selectedQuestion == null) {
            return false;
        }
        List<AnsweringOptionDto> answerOptions = selectedQuestion.getAnswerOptions();
        if (answerOptions == null) {
            return false;
        }
        for (AnsweringOptionDto answerOption : answerOptions) {
            // A single selected option is enough for the answer to count as given.
            if (CommonUtils.isTrue(answerOption.getSelected())) {
                return true;
            }
        }
        return false;
    }

    /*
    * click listener for question list button
    * */
    private void onQuestionListViewClicked(View view) {
        goToExamProgressList();
    }

    @Override
    public void onSwipeRight() {
        // A right swipe acts like the previous button.
        if (examSessionViewModel.getRemainingTime().getValue() != null && examSessionViewModel.getRemainingTime().getValue() > 1) {
            examSessionViewModel.setRemainingTime(examSessionViewModel.getRemainingTime().getValue() - 1);
        }
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe acts like the next button.
        if (examSessionViewModel.getRemainingTime().getValue() != null) {
            if (examSessionViewModel.getRemainingTime().getValue() != examSessionViewModel.getQuestionsBySeq().size()) {
                examSessionViewModel.setRemainingTime(examSessionViewModel.getRemainingTime().getValue() + 1);
            }
        }
    }


    @Override
    public void onResult(TaskResult result) {
        if (result == null) {
            return;
        }
        if (CommonUtils.isEqual(result.getTag(), ExamJoinTask.requestId)) {
            try {
                if (result.getData() instanceof EmptyResult) {
                    throw new Exception();
                }
                final AnswerJoinResponseData responseData = (AnswerJoinResponseData) result.getData();
                // The join time is kept in remarks. updateDuration reads it back as the
                // countdown's start.
                examSessionViewModel.setRemarks(DateUtils.formatDate(Calendar.getInstance()));
                final AnsweringPaperDTO paper = responseData.getContent();
                examSessionViewModel.applyPaper(paper);
                examSessionViewModel.setQuestions(paper.getAnsweredQuestions());
                // Setting question 1 fires currentQuestionListener, which draws the first
                // question.
                examSessionViewModel.setRemainingTime(1);
                initializeProgressList();
            } catch (Exception e) {
                // Clearing initialized lets a later onActivityCreated try the join again.
                initialized = false;
                e.printStackTrace();
            }
        } else if (CommonUtils.isEqual(result.getTag(), SubmitAnswerTask.requestId)) {
            try {
                // Branch order matters. A submit from the question-list button wins over one from
                // finish, and finish and plain submits check saveResult. Each flag is cleared once
                // its branch runs, so later submits take the plain branch.
                boolean saveResult = (boolean) result.getData();
                if (flag) {
                    flag = false;
                    if (context instanceof Activity) {
                        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
                        navController.navigate(R.id.dest_exam_progress_list);
                    }
                } else if (onNextPressed) {
                    onNextPressed = false;
                    if (saveResult) {
                        UiUtils.showDialogAndNavigateUp(context, mBinding.getRoot(), R.string.submit_successful, R.string.exam_completed_successfully);
                    }
                } else if (saveResult) {
                    // A plain successful submit moves to the next question. On the last question
                    // it shows the completion dialog and navigates up.
                    if (examSessionViewModel.getRemainingTime().getValue() == null) {
                        return;
                    }
                    if (examSessionViewModel.getRemainingTime().getValue() != examSessionViewModel.getQuestionsBySeq().size()) {
                        this.examSessionViewModel.setRemainingTime(examSessionViewModel.getRemainingTime().getValue() + 1);
                    } else {
                        UiUtils.showDialogAndNavigateUp(context, mBinding.getRoot(), R.string.submit_successful, R.string.exam_completed_successfully);
                    }
                }
            } catch (Exception e) {
                // An EmptyResult (failed submit) lands here; the flags are cleared all the same.
                flag = false;
                onNextPressed = false;
                e.printStackTrace();
            }
        }
    }

    /*
    * Initializing view model, listeners and exam data
    * */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity scope is what lets the session survive view re-creation alongside the
        // initialized flag.
        examSessionViewModel = new ViewModelProvider(requireActivity()).get(ExamSessionViewModel.class);
        mBinding.setViewModel(examSessionViewModel);
        // The swipe detector is bound to the swipe layout with this fragment as its SwipeListener,
        // which receives onSwipeLeft and onSwipeRight.
        new SwipeTouchListener(context, mBinding.layoutSwipe, this);
        getExamParameters();
        // initialized lives on this fragment instance across view re-creation, so the exam is
        // joined only once unless the join fails. Later passes reuse the session data.
        if (!initialized) {
            joinExamTest();
        }
        setEventListeners();
        // This runs before any join reply arrives, using the session data already held by the
        // activity-scoped view model.
        initializeProgressList();
        addListener();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.exam_v2_add_fragment, container, false);
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks writing to a destroyed binding and stops onFinish navigating
        // after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomBar();
    }
}
