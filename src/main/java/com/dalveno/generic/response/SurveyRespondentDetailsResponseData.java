package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * Data block of the SurveyRespondentDetails reply: the survey respondent asked for.
 */
public class SurveyRespondentDetailsResponseData {
    private SurveyRespondentDTO surveyRespondent;

    public SurveyRespondentDTO getSurveyRespondent() {
        return surveyRespondent;
    }

    public void setSurveyRespondent(SurveyRespondentDTO surveyRespondent) {
        this.surveyRespondent = surveyRespondent;
    }
}
