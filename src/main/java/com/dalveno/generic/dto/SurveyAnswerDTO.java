package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One answer to a survey or exam question: an option and whether it was chosen, or a text answer.
 */
public class SurveyAnswerDTO extends BaseEntityDTO implements Serializable {
    private SurveyOptionDTO option;
    private Boolean selected;
    private String answer;

    public void setOption(SurveyOptionDTO option) {
        this.option = option;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
