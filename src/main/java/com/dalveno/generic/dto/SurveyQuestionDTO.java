package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a survey or exam: its text and type (QuestionType's names), the options offered
 * and, in an answer sheet, the answers given.
 */
public class SurveyQuestionDTO extends BaseEntityDTO implements Serializable {
    private String questionType;
    private String question;
    private List<SurveyOptionDTO> optionList;
    private List<SurveyAnswerDTO> answerList;

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestion() {
        return question;
    }

    public List<SurveyOptionDTO> getOptionList() {
        return optionList;
    }

    public List<SurveyAnswerDTO> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<SurveyAnswerDTO> answerList) {
        this.answerList = answerList;
    }
}
