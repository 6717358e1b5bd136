/*
 * Shows the outcome of a finished exam: each answered question with its options colored by whether
 * they were chosen and correct, plus a pass, fail or pending status badge. The exam info, the
 * answer and two counts arrive as fragment arguments and are stored in a fragment-scoped
 * ExamResultViewModel. Rendering is driven by the answer LiveData, whose observer rebuilds the
 * question list and recomputes the status, reading the pass mark from the exam info stored
 * alongside it.
 */
package com.dalveno.generic.ui.examV2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.CustomCheckBoxBinding;
import app.ui.binding.CustomRadioButtonBinding;
import app.ui.binding.ExamResultFragmentBinding;
import app.ui.binding.QuestionOrAnswerListItemBinding;
import app.exam2.ExamResultViewModel;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.examV2.AnsweredOptionDto;
import com.dalveno.generic.dto.examV2.AnsweredQuestionDto;
import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;
import java.util.Set;

import enums.ExamStatus;
import enums.QuestionType;

public class ExamResultFragment extends Fragment {

  private Context context;
  private ExamResultViewModel resultViewModel;

  private ExamResultFragmentBinding binding;

  private boolean initialized = false;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.exam_result_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    resultViewModel = new ViewModelProvider(this).get(ExamResultViewModel.class);
    binding.setViewModel(resultViewModel);

    // Not guarded by initialized, so every view creation copies the arguments into the model
    // again.
    readArguments();
    if (!initialized) {
      onFirstLoad();
    }

    observeAnswer();
    initialized = true;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    super.onResume();

    ((HomeActivity) requireActivity()).showBottomBar();
  }

  /**
   * Each key is optional and handled on its own, so a missing key leaves that model value unset.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("EXAM_INFO")) {
        ExamInfoDTO examInfo = (ExamInfoDTO) arguments.getSerializable("EXAM_INFO");
        resultViewModel.setExamInfo(examInfo);
      }
      if (arguments.containsKey("EXAM_ANSWER")) {
        ExamAnswerDto answer =
            (ExamAnswerDto) arguments.getSerializable("EXAM_ANSWER");
        resultViewModel.setAnswer(answer);

        // The title is the formatted duration between the answer's joined and finished times.
        resultViewModel.setExamTitle(
            DateUtils.formatDuration(context, answer.getJoinedAt(), answer.getFinishedAt()));
      }

      if (arguments.containsKey("TOTAL_QUESTION")) {
        // TOTAL_QUESTION goes to setTotalMarks and ANSWERED_QUESTION to setQuestionCount.
        resultViewModel.setTotalMarks(arguments.getInt("TOTAL_QUESTION"));
      }
      if (arguments.containsKey(("ANSWERED_QUESTION"))) {
        resultViewModel.setQuestionCount(arguments.getInt("ANSWERED_QUESTION"));
      }
    }
  }

  private void onFirstLoad() {}

  private void observeAnswer() {
    observeAnswerData(resultViewModel.getAnswer());
  }

  private void observeAnswerData(LiveData<ExamAnswerDto> answer) {
    // Delivery waits until the view lifecycle starts, after readArguments has stored the exam
    // info, so renderStatus can read the pass mark.
    answer.observe(getViewLifecycleOwner(), this::bindAnswer);
  }

  private void bindAnswer(ExamAnswerDto answer) {
    renderQuestions(answer);
    renderStatus(answer);
  }

  private void renderQuestions(ExamAnswerDto answer) {
    // Clearing first keeps a re-delivered answer from adding a second copy of every question.
    binding.questionList.removeAllViews();
    if (answer == null) {
      return;
    }
    Set<AnsweredQuestionDto> questions = answer.getAnsweredQuestions();
    if (questions == null) {
      return;
    }
    // The number is advanced before the null check, so questions [A, null, C] are numbered 1 and
    // 3. The order is the Set's iteration order.
    int number = 1;
    for (AnsweredQuestionDto question : questions) {
      final int questionNumber = number;
      number++;
      if (question == null) {
        continue;
      }
      QuestionOrAnswerListItemBinding questionBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context), R.layout.question_or_answer_list_item, null, false);
      questionBinding.setAnswer(answer);
      questionBinding.setQuestion(question);
      questionBinding.questionNumber.setText(questionNumber + "");

      // Options are rendered as check boxes or radio buttons according to the question's type
      // string.
      renderOptions(
          question.getQuestionType(),
          questionBinding.optionList,
          question.getAnsweredOptions());

      binding.questionList.addView(questionBinding.getRoot());
    }
  }

  /**
   * Selected and correct gives light green, correct but explicitly not selected gives dark title
   * text, and anything else stays light gray, so a wrong choice looks the same as an untouched
   * one.
   */
  private View createCheckBoxOption(AnsweredOptionDto option) {
    CustomCheckBoxBinding optionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.custom_check_box, null, false);
    optionBinding.setOption(option);
    if (option != null) {
      int optionTextColor = ContextCompat.getColor(context, R.color.colorGrayLight);
      if (CommonUtils.isTrue(option.getSelected())
          && CommonUtils.isTrue(option.getCorrect())) {
        optionTextColor = ContextCompat.getColor(context, R.color.colorGreenLight);
      } else if (CommonUtils.isFalse(option.getSelected())
          && CommonUtils.isTrue(option.getCorrect())) {
        optionTextColor = ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack);
      }
      optionBinding.optionText.setTextColor(optionTextColor);
    }
    return optionBinding.getRoot();
  }

  /**
   * Uses the same coloring rule as createCheckBoxOption, with a radio button layout.
   */
  private View createRadioOption(AnsweredOptionDto option) {
    CustomRadioButtonBinding optionBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.custom_radio_button, null, false);
    optionBinding.setOption(option);
    if (option != null) {
      int optionTextColor = ContextCompat.getColor(context, R.color.colorGrayLight);
      if (CommonUtils.isTrue(option.getSelected())
          && CommonUtils.isTrue(option.getCorrect())) {
        optionTextColor = ContextCompat.getColor(context, R.color.colorGreenLight);
      } else if (CommonUtils.isFalse(option.getSelected())
          && CommonUtils.isTrue(option.getCorrect())) {
        optionTextColor = ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack);
      }
      optionBinding.optionText.setTextColor(optionTextColor);
    }
    return optionBinding.getRoot();
  }

  /**
   * The type is compared against the CHECK_BOX and RADIO_BUTTON names; any other type, and any
   * null option, adds no view.
   */
  private void renderOptions(
      String type, LinearLayout optionList, List<AnsweredOptionDto> options) {
    optionList.removeAllViews();
    if (options == null) {
      return;
    }
    for (AnsweredOptionDto option : options) {
      if (option == null) {
        continue;
      }
      View view = null;
      if (CommonUtils.isEqual(type, QuestionType.CHECK_BOX.getName())) {
        view = createCheckBoxOption(option);
      } else if (CommonUtils.isEqual(type, QuestionType.RADIO_BUTTON.getName())) {
        view = createRadioOption(option);
      }
      if (view != null) {
        optionList.addView(view);
      }
    }
  }

  /**
   * The defaults give the not-evaluated text in rejected color on the passed background; they stay
   * in place when the answer is null or its status is neither NOT_EVALUATED nor EVALUATED.
   */
  private void renderStatus(ExamAnswerDto answer) {
    int statusTextColor = ContextCompat.getColor(context, R.color.colorRejected);
    int statusBackgroundColor =
        ContextCompat.getColor(context, R.color.colorPassedBackground);
    String statusText = ExamStatus.NOT_EVALUATED.getDisplayName();
    if (answer != null) {
      if (CommonUtils.isEqual(answer.getStatus(), ExamStatus.NOT_EVALUATED.getName())) {
        statusText = ExamStatus.NOT_EVALUATED.getDisplayName();
        statusBackgroundColor = ContextCompat.getColor(context, R.color.colorPending);
        statusTextColor = ContextCompat.getColor(context, R.color.colorTextWhite);
      } else if (CommonUtils.isEqual(answer.getStatus(), ExamStatus.EVALUATED.getName())) {
        ExamInfoDTO examInfo = resultViewModel.getExamInfo().getValue();

        // Without exam info the pass mark is 0. With a pass mark of 40, marks of 40 pass and 39
        // fail.
        int passMark = 0;
        if (examInfo != null) {
          passMark = examInfo.getPassMark();
        }
        if (answer.getMarks() >= passMark) {
          statusText = context.getString(R.string.passed);
          statusBackgroundColor =
              ContextCompat.getColor(context, R.color.colorPassedBackground);
          statusTextColor = ContextCompat.getColor(context, R.color.colorPassed);
        } else {
          statusText = context.getString(R.string.failed);
          statusBackgroundColor = ContextCompat.getColor(context, R.color.colorRejected);
          statusTextColor = ContextCompat.getColor(context, R.color.colorTextWhite);
        }
      }
    }
    // The text goes to the model while the colors are set on the view directly; the background is
    // applied as a tint, so the view keeps its background drawable.
    resultViewModel.setMessage(statusText);
    binding.statusText.setTextColor(statusTextColor);
    ColorStateList statusBackgroundColorState =
        ColorStateList.valueOf(statusBackgroundColor);
    ViewCompat.setBackgroundTintList(binding.statusText, statusBackgroundColorState);
  }
}
