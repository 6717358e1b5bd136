package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * Data block of the ExamRespondentDetails reply: the exam respondent asked for.
 */
public class ExamRespondentDetailsResponseData {
    private SurveyRespondentDTO surveyRespondent;

    public SurveyRespondentDTO getSurveyRespondent() {
        return surveyRespondent;
    }

    public void setSurveyRespondent(SurveyRespondentDTO surveyRespondent) {
        this.surveyRespondent = surveyRespondent;
    }
}
