package app.survey;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalveno.generic.dto.SurveyAnswerDTO;
import com.dalveno.generic.dto.SurveyOptionDTO;
import com.dalveno.generic.dto.SurveyQuestionDTO;

import java.util.ArrayList;
import java.util.List;

import enums.QuestionType;

/**
 * The options and answers of one question in the survey and exam (v1) forms, whose question
 * layouts hold the options in a RadioGroup and a text answer in an EditText.
 */
public final class QuestionForm {

    private QuestionForm() {
    }

    /** One check box (CHECK_BOX) or radio button (any other type) per option of the question. */
    public static void addOptions(Context context, SurveyQuestionDTO question, RadioGroup options) {
        if (question.getOptionList() == null) return;
        for (SurveyOptionDTO option : question.getOptionList()) {
            CompoundButton button = QuestionType.CHECK_BOX.getName().equals(question.getQuestionType())
                    ? new CheckBox(context) : new RadioButton(context);
            button.setText(option.getOption());
            options.addView(button);
        }
    }

    /**
     * Gives the question its answers: the text typed for TEXT_INPUT, else each option with whether
     * it was chosen.
     */
    public static SurveyQuestionDTO answer(SurveyQuestionDTO question, RadioGroup options, EditText text) {
        List<SurveyAnswerDTO> answers = new ArrayList<>();
        if (QuestionType.TEXT_INPUT.getName().equals(question.getQuestionType())) {
            SurveyAnswerDTO answer = new SurveyAnswerDTO();
            answer.setAnswer(text.getText().toString());
            answers.add(answer);
        } else if (question.getOptionList() != null) {
            for (int i = 0; i < question.getOptionList().size(); i++) {
                SurveyAnswerDTO answer = new SurveyAnswerDTO();
                answer.setOption(question.getOptionList().get(i));
                answer.setSelected(((CompoundButton) options.getChildAt(i)).isChecked());
                answers.add(answer);
            }
        }
        question.setAnswerList(answers);
        return question;
    }
}
